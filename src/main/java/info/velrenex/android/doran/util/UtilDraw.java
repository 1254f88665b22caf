/*
 * Draws bitmaps stretched over the whole canvas or clipped at a point, and tests points and rects
 * for overlap.
 */
package info.velrenex.android.doran.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class UtilDraw {
	// キャンバス全体に描画(背景)
	public static void drawBitmap(Canvas canvas, Bitmap bmp) {
		if (bmp == null) return;
		canvas.drawBitmap(bmp, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
	}

	// 指定位置に元の大きさで描画(fieldの外は描かない)
	public static void drawBitmap(Canvas canvas, Bitmap bmp, PointF point, RectF field) {
		if (bmp == null) return;
		// save and restore keep the clip from lasting past this call.
		canvas.save();
		canvas.clipRect(field);
		canvas.drawBitmap(bmp, point.x, point.y, null);
		canvas.restore();
	}

	public static boolean inRect(RectF rect, float x, float y) {
		// A null rect counts as not containing the point.
		return rect != null && rect.contains(x, y);
	}

	// aの一部でもbに入っていればtrue
	public static boolean inRect(RectF a, RectF b) {
		return RectF.intersects(a, b);
	}
}
