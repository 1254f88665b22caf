/*
 * Title screen after loading, reusing drawTitle with an enabled START button. Lifting a finger
 * anywhere goes to the select screen. Leaving frees the init images.
 */
package info.velrenex.android.doran.screen;

import android.graphics.Canvas;
import android.view.MotionEvent;

import info.velrenex.android.doran.app.MyResource;
import info.velrenex.android.doran.app.ScreenInfo;

/**
 * タイトル画面: タッチで選択画面へ
 */
public class Screen_Main extends Screen_Init {
	/**
	 * Its own id, so that the inherited screen logic compares against this screen.
	 */
	private final int ID = ScreenInfo.SCREEN_MAIN;

	@Override
	protected boolean execLoopEvent() {
		// Nothing animates here; only touch changes the screen.
		return true;
	}

	@Override
	protected boolean doTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The switch waits for the finger to lift, so a press alone does nothing.
			_screenType = ScreenInfo.SCREEN_SELECT;
		}
		return true;
	}

	@Override
	protected void draw(Canvas canvas) {
		drawTitle(canvas, _image.getContext().getString(MyResource.MAIN_SUB), MyResource.START, true);
	}

	@Override
	protected void onEnd() {
		// Safe to free here because this screen can only go on to select, which does not draw the
		// title.
		_image.releaseInitImage();
	}

	@Override
	protected int getMyScreenID() {
		return ID;
	}
}
