/*
 * Lists ScreenInfo's menu entries down the screen from a top margin. A vertical drag scrolls the
 * list when APL.SELECT_SCROLL is 1, and a press that moves less than SELECT_GAP counts as a tap. A
 * tap either switches screen or opens the score page. _scroll is added to every menu position, so
 * drawing and hit tests agree.
 */
package info.velrenex.android.doran.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import info.velrenex.android.doran.app.APL;
import info.velrenex.android.doran.app.ScreenInfo;
import info.velrenex.android.doran.util.UtilBitmap;
import info.velrenex.android.doran.util.UtilDraw;
import info.velrenex.android.doran.util.WebUtil;

/**
 * 選択画面: メニューの葉を縦に並べ、スワイプでスクロール、タップで選ぶ
 */
public class Screen_Select extends Screen {
	private final int ID = ScreenInfo.SCREEN_SELECT;
	// 葉の間隔(基準サイズ)
	private final int SPACE = 20;

	private Bitmap _back = null;
	/**
	 * Always 0 or negative: how far the list is shifted up.
	 */
	private float _scroll = 0;
	/**
	 * A value of -1 means no press is in progress. Moves and releases are ignored until an
	 * ACTION_DOWN sets it.
	 */
	private float _downY = -1;
	private float _lastY = -1;

	@Override
	protected void onStart() {
		_back = _image.getImg_BackGround(APL.BACK_GROUND);
		_image.loadSelectImage();
		_scroll = 0;
		// _lastY needs no reset, because ACTION_DOWN always sets it along with _downY.
		_downY = -1;
	}

	@Override
	protected void onEnd() {
		UtilBitmap.recycle(_back);
		_back = null;
		_image.releaseSelectImage();
	}

	@Override
	protected boolean execLoopEvent() {
		return true;
	}

	@Override
	protected boolean doTouchEvent(MotionEvent event) {
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			_downY = y;
			_lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			if (APL.SELECT_SCROLL == 1 && _downY >= 0) {
				scroll(y - _lastY);
				_lastY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
			// SELECT_GAPより動いていなければタップ
			if (_downY >= 0 && Math.abs(y - _downY) < _image.getFloat(APL.SELECT_GAP)) {
				push(event.getX(), y);
			}
			_downY = -1;
			break;
		}
		return true;
	}

	private void scroll(float dy) {
		RectF screen = _image.getScreenSize();
		// The subtraction removes the current offset, so over is how far the last entry's bottom
		// would sit below the screen when unscrolled.
		float over = getMenuPoint(_info.getButtonNum() - 1).y + _image.getMenuHeight() - _scroll - screen.bottom;
		// This keeps _scroll between -over and 0. For example, with over 200 the range is -200 to
		// 0. When the list fits, over is negative and _scroll stays at 0.
		_scroll = Math.max(Math.min(0, -over), Math.min(0, _scroll + dy));
	}

	private void push(float x, float y) {
		for (int i = 0; i < _info.getButtonNum(); i++) {
			PointF p = getMenuPoint(i);
			if (UtilDraw.inRect(new RectF(p.x, p.y, p.x + _image.getMenuWidth(), p.y + _image.getMenuHeight()), x, y)) {
				// An id of 0 or more is a screen to switch to, and GOTO_RANK opens the score page.
				// Any other negative id does nothing.
				int id = _info.getPushButtonID(i);
				if (id >= 0) {
					_screenType = id;
				} else if (id == ScreenInfo.GOTO_RANK) {
					WebUtil.goToScorePage(_image.getContext(), _image.getScore(), APL.APP_NAME);
				}
				// Only the first entry hit is handled.
				return;
			}
		}
	}

	private PointF getMenuPoint(int i) {
		float x = (_image.getScreenWidth() - _image.getMenuWidth()) / 2;
		// Top margin is the scaled SPACE. Each entry adds the menu height plus the scaled SPACE,
		// and then the scroll offset is applied.
		float y = _image.getPoint(new PointF(0, SPACE)).y + i * (_image.getMenuHeight() + _image.getInt(SPACE)) + _scroll;
		return new PointF(x, y);
	}

	@Override
	protected void draw(Canvas canvas) {
		UtilDraw.drawBitmap(canvas, _back);
		RectF screen = _image.getScreenSize();
		for (int i = 0; i < _info.getButtonNum(); i++) {
			// Every entry is drawn, including those scrolled off screen; the screen rect is passed
			// along for the drawing.
			_image.drawMenu(canvas, i, getMenuPoint(i), screen);
		}
	}

	@Override
	protected int getMyScreenID() {
		return ID;
	}
}
