/*
 * Drives the app's screens. Once the view has a size, it builds the shared images, the screen list
 * and an off-screen bitmap, then enters the logo screen. A Runnable on the main looper then
 * repeats every LOOP_TIME ms. Each step advances the screen, switches screens when asked, draws
 * into the buffer, and invalidates so onDraw copies it. The _run flag and removeCallbacks let the
 * activity stop and restart the loop.
 */
package info.velrenex.android.doran.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import info.velrenex.android.doran.app.ImageApp;
import info.velrenex.android.doran.app.ScreenInfo;

/**
 * Runs the current screen: a loop on the main thread moves it, switches screens when it asks,
 * and draws it into an off-screen bitmap that onDraw shows.
 */
public class ScreenView extends View implements Runnable {
	/**
	 * Milliseconds between loop steps, which gives roughly 33 steps per second.
	 */
	private final int LOOP_TIME = 30;

	/**
	 * The main looper runs the loop on the same thread as touch and key events, so they never
	 * overlap.
	 */
	private Handler _handler = new Handler(Looper.getMainLooper());
	private ImageApp _image = null;
	private ScreenInfo _info = null;
	private Screen _screen = null;
	private Bitmap _buffer = null;
	private Canvas _canvas = null;
	private boolean _run = false;

	public ScreenView(Context context) {
		super(context);
	}

	/*****************************************************************************************
	 * 大きさが決まれば画像と画面を作り、ロゴから始める
	 ****************************************************************************************/
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only the first valid size builds anything. Later size changes keep the original buffer
		// and images.
		if (_image != null || w <= 0 || h <= 0) return;
		_image = new ImageApp(getContext(), w, h);
		_info = new ScreenInfo();
		for (Screen screen : _info.getScreenInfo()) {
			screen.setup(_image, _info);
		}
		_buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		_canvas = new Canvas(_buffer);
		change(ScreenInfo.SCREEN_LOGO);
		// Starts the loop here, because the activity's onResume came before a screen existed and
		// returned early.
		onResume();
	}

	private void change(int id) {
		// The top 8 bits of the id pick the Screen from ScreenInfo's array. The full id is stored
		// so that the screen's getMyScreenID matches it.
		_screen = _info.getScreenInfo()[id >> 24];
		_screen._screenType = id;
		// init runs on every entry, before onStart, not only once.
		_screen.init();
		_screen.onStart();
	}

	/*****************************************************************************************
	 * ループ
	 ****************************************************************************************/
	@Override
	public void run() {
		// Guards against a step that was already posted when the loop was paused.
		if (!_run) return;
		_screen.execLoopEvent();
		if (_screen._screenType != _screen.getMyScreenID()) {
			_screen.onEnd();
			// The switch happens before draw, so the new screen draws in the same step.
			change(_screen._screenType);
		}
		_screen.draw(_canvas);
		invalidate();
		// The loop re-posts itself and so continues until onPause removes it.
		_handler.postDelayed(this, LOOP_TIME);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (_buffer != null) canvas.drawBitmap(_buffer, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches before the view has a size are not consumed.
		return _screen != null && _screen.doTouchEvent(event);
	}

	public boolean doKeyDown(KeyEvent event) {
		return _screen != null && _screen.doKeyDown(event);
	}

	public void onPause() {
		_run = false;
		// Removes any step already queued, so no loop step runs once this returns.
		_handler.removeCallbacks(this);
		if (_screen != null) _screen.onPause();
	}

	public void onResume() {
		if (_screen == null || _run) return;
		_run = true;
		_handler.post(this);
	}

	// 終了時に画像を破棄する
	public void onDestroy() {
		// A view that never got a size has nothing to free.
		if (_screen == null) return;
		_screen.onDestroy();
		_image.release();
	}
}
