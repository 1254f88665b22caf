/*
 * Draws a panel bitmap with text, buttons and a chooser placed on it, and turns touches into calls
 * on a ButtonEvent. Each part's rect is relative to _rect. Touches are shifted into panel space
 * before hit tests, and place shifts rects back to screen space before drawing. _rect and _dialog
 * are filled in by a subclass, and _rect must be set before draw or doTouchEvent is called.
 */
package info.velrenex.android.doran.component;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;

import info.velrenex.android.doran.util.UtilDrawText;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel with texts, buttons and a chooser. The parts' rects are relative to the panel (_rect).
 */
public class Dialog {
	/**
	 * The actionType passed to ButtonEvent for a completed press or a chooser pick.
	 */
	private final int ACTION_PUSH = 1;
	// 無効ボタンの透明度
	private final int DISABLE_ALPHA = 90;

	protected Bitmap _dialog = null;
	protected RectF _rect = null;

	private ButtonEvent _event = null;
	private List<Part> _text = new ArrayList<Part>();
	private List<Part> _button = new ArrayList<Part>();
	private List<Part> _chooser = new ArrayList<Part>();
	/**
	 * Reported as the id of a chooser pick. It stays -1 until setChooser.
	 */
	private int _chooserID = -1;
	/**
	 * Holds a chooser id, which is that chooser's position in _chooser.
	 */
	private int _select = 0;
	/**
	 * Id of the enabled button pressed on ACTION_DOWN, or -1 when no such press is in progress.
	 */
	private int _push = -1;

	/***********************************************************************
	 * 部品(テキスト、ボタン、選択肢)
	 ***********************************************************************/
	protected static class Part {
		int id;
		String text;
		Bitmap bmp;
		RectF rect;
		Paint paint;
		int gravity = Gravity.CENTER;
		/**
		 * Read only for buttons, both by touch handling and by draw.
		 */
		boolean enable = true;

		Part(int id, String text, Bitmap bmp, RectF rect, Paint paint) {
			this.id = id;
			this.text = text;
			this.bmp = bmp;
			this.rect = rect;
			this.paint = paint;
		}
	}

	public Dialog(ButtonEvent event) {
		_event = event;
	}

	/*****************************************************************************************
	 * テキストの追加(同じidは置き換え)
	 ****************************************************************************************/
	public void addText(String text, RectF rect, Paint paint) {
		addText(-1, text, rect, paint);
	}

	public void addText(String text, RectF rect, Paint paint, int gravity) {
		addText(text, rect, paint);
		// Relies on the three-argument addText appending at the end of _text.
		_text.get(_text.size() - 1).gravity = gravity;
	}

	public void addText(int id, String text, RectF rect, Paint paint) {
		// When no text has the id, find returns null and the remove call changes nothing. A
		// replaced text moves to the end of the list, so it draws last.
		if (id >= 0) _text.remove(find(_text, id));
		// The Paint is copied, so later changes to the caller's Paint do not reach this part.
		_text.add(new Part(id, text, null, rect, new Paint(paint)));
	}

	/*****************************************************************************************
	 * ボタンの追加
	 ****************************************************************************************/
	public void addButton(int id, Bitmap bmp, RectF rect, String label, Paint paint) {
		// Each button gets its own Paint, because draw changes the alpha on it.
		_button.add(new Part(id, label, bmp, rect, new Paint(paint)));
	}

	public void setButtonEnable(int id, boolean enable) {
		Part button = find(_button, id);
		// An unknown id is ignored.
		if (button != null) button.enable = enable;
	}

	/*****************************************************************************************
	 * 選択肢
	 ****************************************************************************************/
	public void setChooser(int id, String text, RectF rect, Paint paint) {
		_chooserID = id;
		// Clears the old choices, so chooser ids count again from 0.
		_chooser.clear();
		addChooser(text, rect, paint);
	}

	public void addChooser(String text, RectF rect, Paint paint) {
		_chooser.add(new Part(_chooser.size(), text, null, rect, new Paint(paint)));
	}

	public void setChooserBitmap(Bitmap bmp0, Bitmap bmp1) {
		Bitmap bmp[] = {bmp0, bmp1};
		// Only the first two choosers can receive a bitmap; any others keep theirs.
		for (int i = 0; i < _chooser.size() && i < bmp.length; i++) {
			_chooser.get(i).bmp = bmp[i];
		}
	}

	public void setSelectChooser(int select) {
		// Not range-checked. A value matching no chooser simply draws no frame.
		_select = select;
	}

	public int getSelectChooser() {
		return _select;
	}

	/*****************************************************************************************
	 * タッチ処理: ボタンの上で押して離せばButtonEventへ、選択肢は押せば選択
	 ****************************************************************************************/
	public boolean doTouchEvent(MotionEvent event) {
		// The part rects are panel-relative, so the touch is shifted into the same space.
		float x = event.getX() - _rect.left;
		float y = event.getY() - _rect.top;
		Part button = hit(_button, x, y);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Pressing a disabled button or empty space records -1, so the matching release does
			// nothing.
			_push = (button != null && button.enable) ? button.id : -1;
			Part chooser = hit(_chooser, x, y);
			if (chooser != null) {
				_select = chooser.id;
				// The chooser acts on press, not on release. The listener gets _chooserID and can
				// read getSelectChooser.
				_event.action(_chooserID, ACTION_PUSH);
			}
			break;
		case MotionEvent.ACTION_UP:
			// _push is cleared first so each press fires at most once. For example, pressing
			// button 2, sliding onto button 3 and releasing gives push 2 but button.id 3, so
			// nothing fires.
			int push = _push;
			_push = -1;
			if (button != null && button.enable && button.id == push) {
				_event.action(push, ACTION_PUSH);
			}
			break;
		}
		// Every touch is consumed, even one outside all parts.
		return true;
	}

	/*****************************************************************************************
	 * 描画
	 ****************************************************************************************/
	public void draw(Canvas canvas) {
		// The panel bitmap is stretched to fill _rect.
		if (_dialog != null) canvas.drawBitmap(_dialog, null, _rect, null);
		for (Part text : _text) {
			UtilDrawText.drawText(canvas, text.text, text.paint, place(text.rect), text.gravity);
		}
		for (Part button : _button) {
			// addButton gave each button its own Paint, so the alpha is set on it
			button.paint.setAlpha(button.enable ? 255 : DISABLE_ALPHA);
			// The same dimmed Paint is then used for the label, so a disabled button's text fades
			// too.
			canvas.drawBitmap(button.bmp, null, place(button.rect), button.paint);
			UtilDrawText.drawText(canvas, button.text, button.paint, place(button.rect), Gravity.CENTER);
		}
		for (Part chooser : _chooser) {
			RectF rect = place(chooser.rect);
			float left = rect.left;
			if (chooser.bmp != null) {
				// The bitmap sits at the left edge, centered vertically, and the text area starts
				// after its width.
				canvas.drawBitmap(chooser.bmp, rect.left, rect.centerY() - chooser.bmp.getHeight() / 2, null);
				left += chooser.bmp.getWidth();
			}
			UtilDrawText.drawText(canvas, chooser.text, chooser.paint, new RectF(left, rect.top, rect.right, rect.bottom), Gravity.CENTER);
			// The selected chooser gets a 3-pixel outline in its own text color.
			if (chooser.id == _select) {
				Paint frame = new Paint(chooser.paint);
				frame.setStyle(Paint.Style.STROKE);
				frame.setStrokeWidth(3);
				canvas.drawRect(rect, frame);
			}
		}
	}

	// パネル上の位置
	protected RectF place(RectF rect) {
		// Works on a copy so the stored panel-relative rect is never moved.
		RectF ret = new RectF(rect);
		ret.offset(_rect.left, _rect.top);
		return ret;
	}

	private static Part find(List<Part> parts, int id) {
		for (Part part : parts) {
			if (part.id == id) return part;
		}
		return null;
	}

	private static Part hit(List<Part> parts, float x, float y) {
		for (Part part : parts) {
			// Parts are tested in the order they were added, so the earliest of any overlapping
			// parts wins.
			if (part.rect.contains(x, y)) return part;
		}
		return null;
	}
}
