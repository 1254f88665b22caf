/*
 * Plays the logo frames on white, FRAME_LOOP loop steps each, then switches to the init screen.
 * Each frame is centered on the canvas.
 */
package info.velrenex.android.doran.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import info.velrenex.android.doran.app.ScreenInfo;
import info.velrenex.android.doran.util.UtilDraw;

/**
 * ロゴ画面: ロゴのコマを順に見せて初期化画面へ
 */
public class Screen_Logo extends Screen {
	private final int ID = ScreenInfo.SCREEN_LOGO;
	// 1コマの表示ループ数
	private final int FRAME_LOOP = 2;
	private int _count = 0;

	@Override
	protected void onStart() {
		_count = 0;
	}

	@Override
	protected boolean execLoopEvent() {
		_count++;
		// For example, with 5 frames the screen leaves when the count reaches 10. Since the count
		// rises before each draw, frame 0 shows for one step and each later frame for two.
		if (_count / FRAME_LOOP >= _image.getInit().getNumLogo()) {
			_screenType = ScreenInfo.SCREEN_INIT;
		}
		return true;
	}

	@Override
	protected void draw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		// The clamp keeps the index within the frames.
		Bitmap logo = _image.getInit().getLogo(Math.min(_count / FRAME_LOOP, _image.getInit().getNumLogo() - 1));
		RectF screen = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
		UtilDraw.drawBitmap(canvas, logo, new PointF((screen.width() - logo.getWidth()) / 2, (screen.height() - logo.getHeight()) / 2), screen);
	}

	@Override
	protected int getMyScreenID() {
		return ID;
	}
}
