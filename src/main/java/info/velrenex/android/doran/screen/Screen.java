/*
 * Base type of every screen run by ScreenView. The view calls setup once, then init and onStart on
 * entry, execLoopEvent and draw each loop step, and onEnd on exit. A screen asks to leave by
 * writing another id into _screenType. The view compares that with getMyScreenID after each
 * execLoopEvent.
 */
package info.velrenex.android.doran.screen;

import android.graphics.Canvas;
import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import info.velrenex.android.doran.app.ImageApp;
import info.velrenex.android.doran.app.ScreenInfo;

/**
 * One screen of the app. A screen asks for a change by setting _screenType to another screen id.
 */
public abstract class Screen {
	protected ImageApp _image = null;
	protected ScreenInfo _info = null;
	/**
	 * Written by ScreenView with the entry id on each change. A screen overwrites it to request a
	 * switch.
	 */
	protected int _screenType = 0;

	/**
	 * Called for every screen before any of them starts, so all screens share one ImageApp and one
	 * ScreenInfo.
	 */
	void setup(ImageApp image, ScreenInfo info) {
		_image = image;
		_info = info;
	}

	protected void init() {
	}

	protected void dnSensor(SensorEvent event) {
	}

	// 受け取ったキーならtrue(falseはActivityへ)
	protected boolean doKeyDown(KeyEvent event) {
		return false;
	}

	protected boolean doTouchEvent(MotionEvent event) {
		// By default a touch is consumed and ignored.
		return true;
	}

	protected abstract void draw(Canvas canvas);

	/**
	 * ScreenView.run does not read the returned value.
	 */
	protected abstract boolean execLoopEvent();

	protected void onPause() {
	}

	protected void onDestroy() {
	}

	protected void onStart() {
	}

	protected void onEnd() {
	}

	protected abstract int getMyScreenID();
}
