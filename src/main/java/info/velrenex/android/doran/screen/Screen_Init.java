/*
 * Shows the title with a disabled LOADING button while the game images load, then goes to the main
 * screen. Loading waits one loop step so LOADING is drawn first. drawTitle is shared with
 * Screen_Main, which subclasses this screen.
 */
package info.velrenex.android.doran.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.Gravity;

import info.velrenex.android.doran.app.MyResource;
import info.velrenex.android.doran.app.ScreenInfo;
import info.velrenex.android.doran.util.UtilDraw;
import info.velrenex.android.doran.util.UtilDrawText;

/**
 * 初期化画面: タイトルとLOADINGのボタンを見せてゲームの画像を読み込む
 */
public class Screen_Init extends Screen {
	private final int ID = ScreenInfo.SCREEN_INIT;
	/**
	 * Coordinates are in base size and are mapped to the screen through _image.getRect and
	 * getPoint.
	 */
	private final RectF _rect_sub = new RectF(20, 230, 300, 280);
	private final RectF _rect_button = new RectF(55, 380, 265, 430);
	private final PointF _point_title = new PointF(160, 100);
	/**
	 * Reset on each entry so the first loop step never loads before a draw.
	 */
	private boolean _drawn = false;

	@Override
	protected void onStart() {
		_drawn = false;
	}

	@Override
	protected boolean execLoopEvent() {
		// 一度LOADINGを描いてから読み込む
		if (_drawn) {
			_image.loadImage();
			// On the first step _drawn is still false. draw then sets it, and the second step's
			// execLoopEvent loads and switches.
			_screenType = ScreenInfo.SCREEN_MAIN;
		}
		return true;
	}

	@Override
	protected void draw(Canvas canvas) {
		drawTitle(canvas, null, MyResource.LOADING, false);
		_drawn = true;
	}

	/*****************************************************************************************
	 * タイトル、サブタイトル、ボタンを描画
	 ****************************************************************************************/
	protected void drawTitle(Canvas canvas, String sub, int button, boolean enable) {
		canvas.drawColor(Color.rgb(20, 20, 40));
		RectF screen = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
		Bitmap title = _image.getInit().getTitle();
		PointF center = _image.getPoint(_point_title);
		// Places the title image so that its center falls on the mapped title point.
		UtilDraw.drawBitmap(canvas, title, new PointF(center.x - title.getWidth() / 2, center.y - title.getHeight() / 2), screen);
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		// The base size of 24 is scaled like the layout coordinates.
		paint.setTextSize(_image.getInt(24));
		paint.setAntiAlias(true);
		if (sub != null) UtilDrawText.drawText(canvas, sub, paint, _image.getRect(_rect_sub), Gravity.CENTER);
		RectF rect = _image.getRect(_rect_button);
		canvas.drawBitmap(_image.getInit().getButton(enable), null, rect, null);
		// The button text is dimmed to light gray only when the button is disabled.
		if (!enable) paint.setColor(Color.LTGRAY);
		UtilDrawText.drawText(canvas, _image.getContext().getString(button), paint, rect, Gravity.CENTER);
	}

	@Override
	protected int getMyScreenID() {
		return ID;
	}
}
