/*
 * Shows a card-app screen: the trump picture is drawn at its natural pixel size over the
 * background, centred on a base point. The screen's app icons sit on a four-column grid below it.
 * layout turns each icon index into a Circle whose centre and radius come from base values scaled
 * by _image. drawApp stretches each icon into its circle's draw rect. loadImage and releaseImage
 * load and release the trump bitmap.
 */
package info.velrenex.android.doran.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import info.velrenex.android.cpack.Circle;
import info.velrenex.android.doran.app.Image;
import info.velrenex.android.doran.app.ScreenInfo;
import info.velrenex.android.doran.util.UtilDraw;

/**
 * トランプのアプリの画面: トランプの絵とアイコンの格子、タップで紹介ダイアログを開く
 */
public class Screen_Trump extends Screen_More {
	private final int COLS = 4;
	// 絵の中心とアイコンの格子の始まり、升目(基準サイズ)
	private final PointF _point_trump = new PointF(160, 60);
	private final PointF _point_grid = new PointF(0, 120);
	private final float CELL = 70;

	public Screen_Trump() {
		super(ScreenInfo.SCREEN_TRUMP, OtherAPL.TYPE.CARD, Image.BACK_TRUMP);
	}

	@Override
	protected void loadImage() {
		_image.loadTrumpImage();
	}

	@Override
	protected void releaseImage() {
		_image.releaseTrumpImage();
	}

	@Override
	protected Circle[] layout() {
		Circle ret[] = new Circle[_icon.length];
		PointF top = _image.getPoint(_point_grid);
		float cell = _image.getFloat(CELL);
		// The left margin centres the four cells across the real screen width. For example, on a
		// 320-wide screen at scale 1, left is (320 - 280) / 2 = 20.
		float left = (_image.getScreenWidth() - cell * COLS) / 2;
		for (int i = 0; i < ret.length; i++) {
			// Index i goes to column i % 4 and row i / 4. With left 20, cell 70 and top.y 120, i =
			// 5 centres at (125, 225).
			PointF p = new PointF(left + cell * (i % COLS + 0.5f), top.y + cell * (i / COLS + 0.5f));
			// The radius is 0.4 of a cell, so neighbouring circles keep a gap of 0.2 cell.
			ret[i] = new Circle(p, cell * 0.4f, 0);
		}
		return ret;
	}

	@Override
	protected void drawBack(Canvas canvas) {
		super.drawBack(canvas);
		Bitmap trump = _image.getImg_Trump();
		PointF p = _image.getPoint(_point_trump);
		// The top-left corner is shifted back by half the bitmap so the picture's centre lands on
		// p, and drawing is clipped to the screen size.
		UtilDraw.drawBitmap(canvas, trump, new PointF(p.x - trump.getWidth() / 2f, p.y - trump.getHeight() / 2f), _image.getScreenSize());
	}

	@Override
	protected void drawApp(Canvas canvas, int i) {
		canvas.drawBitmap(_icon[i], null, _circle[i].getDrawRect(), null);
	}
}
