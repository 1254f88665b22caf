/*
 * Works out one scale and two centring offsets in the constructor. The getters then convert base
 * values: absolute points and rects are scaled and shifted, while relative ones and sizes are only
 * scaled.
 */
package info.velrenex.android.doran.util;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Maps the base area (baseW by baseH) onto the screen with one scale, centred on the screen.
 */
public class Resize {
	// 広告領域の基準の高さ
	private final float AD_HEIGHT = 50f;

	private float _scale = 1f;
	private float _offsetX = 0f;
	private float _offsetY = 0f;

	public Resize(int baseW, int baseH, int width, int height) {
		// The smaller ratio keeps the whole base area visible. For base 320 x 528 on 640 x 1200
		// the ratios are 2 and about 2.27, so the scale is 2.
		_scale = Math.min((float) width / baseW, (float) height / baseH);
		_offsetX = (width - baseW * _scale) / 2;
		// The leftover space is split evenly: (1200 - 1056) / 2 = 72 on each side.
		_offsetY = (height - baseH * _scale) / 2;
	}

	// 画面上の位置(中央寄せのずれを含む)
	public RectF getRect(final RectF r) {
		RectF ret = getRectRelative(r);
		ret.offset(_offsetX, _offsetY);
		return ret;
	}

	public PointF getPoint(final PointF p) {
		return new PointF(p.x * _scale + _offsetX, p.y * _scale + _offsetY);
	}

	public Point getPoint(final Point p) {
		// The int cast truncates toward zero after scaling and shifting.
		return new Point((int) (p.x * _scale + _offsetX), (int) (p.y * _scale + _offsetY));
	}

	// 親からの相対位置(拡大縮小のみ)
	public RectF getRectRelative(final RectF r) {
		return new RectF(r.left * _scale, r.top * _scale, r.right * _scale, r.bottom * _scale);
	}

	public PointF getPointRelative(final PointF p) {
		return new PointF(p.x * _scale, p.y * _scale);
	}

	public Point getPointRelative(final Point p) {
		return new Point((int) (p.x * _scale), (int) (p.y * _scale));
	}

	public int getInt(final int i) {
		return (int) (i * _scale);
	}

	public float getFloat(final float f) {
		return f * _scale;
	}

	public float getAdSize() {
		return AD_HEIGHT * _scale;
	}
}
