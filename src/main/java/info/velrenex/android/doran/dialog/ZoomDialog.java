/*
 * Extends Dialog with an open and close animation driven by the caller's loop. createDialog starts
 * OPENING. Each execLoopEvent call then steps _count toward _countMax (opening) or toward 0
 * (closing), and state changes at the ends. draw scales the whole panel by _count / _countMax
 * about its center. Touches reach the buttons only while OPEN.
 */
package info.velrenex.android.doran.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import info.velrenex.android.doran.component.ButtonEvent;
import info.velrenex.android.doran.component.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * ズームして開閉するダイアログ<br>
 */
public class ZoomDialog extends Dialog {

	public enum STATE {
		OPENING, OPEN, CLOSING, CLOSE
	}

	/**
	 * Number of loop steps a full open or close takes.
	 */
	private int _countMax = 10;
	private int _count = 0;
	private STATE _state = STATE.CLOSE;
	private List<Bitmap> _img = new ArrayList<Bitmap>();
	private List<RectF> _rect_img = new ArrayList<RectF>();

	public ZoomDialog(final Bitmap bmp, final RectF rect, final ButtonEvent event) {
		super(event);
		super._dialog = bmp;
		super._rect = rect;
	}

	public void setZoomCountMax(final int max) {
		_countMax = max;
	}

	public void addImage(final Bitmap bmp, final RectF rect) {
		_img.add(bmp);
		_rect_img.add(rect);
	}

	/**
	 * ズームして開き始める
	 */
	public boolean createDialog() {
		_count = 0;
		_state = STATE.OPENING;
		return true;
	}

	public void setState(final STATE state) {
		_state = state;
	}

	public STATE getState() {
		return _state;
	}

	/**
	 * 開くときは最大まで、閉じるときは0までカウントする
	 */
	public void execLoopEvent() {
		// With the default max of 10, opening reaches OPEN on the tenth call. The clamp also
		// covers a count that passed the max after setZoomCountMax lowered it.
		if (_state == STATE.OPENING && ++_count >= _countMax) {
			_count = _countMax;
			_state = STATE.OPEN;
		} else if (_state == STATE.CLOSING && --_count <= 0) {
			_count = 0;
			_state = STATE.CLOSE;
		}
	}

	/**
	 * 開いているときだけ受け付ける。パネルの外をタッチすると閉じる
	 */
	@Override
	public boolean doTouchEvent(final MotionEvent event) {
		// Touches during the animation, or while closed, are swallowed rather than passed on.
		if (_state != STATE.OPEN) return true;
		if (event.getAction() == MotionEvent.ACTION_DOWN && !_rect.contains(event.getX(), event.getY())) {
			// A press outside the panel starts closing and is not forwarded to the parts.
			_state = STATE.CLOSING;
			return true;
		}
		return super.doTouchEvent(event);
	}

	@Override
	public void draw(final Canvas canvas) {
		if (_state == STATE.CLOSE) return;
		// For example, count 5 of 10 draws the panel at half size.
		float zoom = (float) _count / _countMax;
		canvas.save();
		// Scaling about the panel's center makes the panel grow out from, and shrink into, that
		// point.
		canvas.scale(zoom, zoom, _rect.centerX(), _rect.centerY());
		super.draw(canvas);
		for (int i = 0; i < _img.size(); i++) {
			// Extra images use panel-relative rects like the other parts and are drawn on top of
			// them.
			canvas.drawBitmap(_img.get(i), null, place(_rect_img.get(i)), null);
		}
		canvas.restore();
	}

	/**
	 * 画像の参照を捨てて閉じる(画像は持ち主が破棄する)
	 */
	public void release() {
		// Only the references are dropped; this class never recycles the images. The dialog stops
		// drawing at once, without a closing animation.
		_img.clear();
		_rect_img.clear();
		_state = STATE.CLOSE;
	}
}
