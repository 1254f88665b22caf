/*
 * Wraps a ZoomDialog that shows one entry from OtherAPL: its name as a title, an icon, a message
 * and a single button. The constructor only stores the Image, type and event and scales the sizes.
 * No dialog exists until createDialog builds one centred on the screen, releasing any earlier one
 * first. The touch, draw, state, loop and release methods forward to that dialog and do nothing
 * while none has been created; in that state isClose reports true and isOpen false.
 */
package info.velrenex.android.doran.dialog;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;

import info.velrenex.android.doran.app.Image;
import info.velrenex.android.doran.component.ButtonEvent;
import info.velrenex.android.doran.screen.OtherAPL;

public class ZoomOtherAppDialog {

	/**
	 * Passed to each new ZoomDialog through setZoomCountMax.
	 */
	private final int SELECT_COUNT_MAX = 20;
	private ZoomDialog _dialog = null;

	private int _width_dialog = 260;
	private int _height_dialog = 400;
	private int _font_title = 20;
	private int _font_msg = 18;
	private int _font_button = 24;

	private RectF _rect_title = new RectF(5, 20, 250, 70);
	/**
	 * The icon square is 83 wide (88 to 171); its centre, at about 129.5, sits near the middle of
	 * the 260-wide panel.
	 */
	private RectF _rect_icon = new RectF(88, 80, 171, 163);
	private RectF _rect_msg = new RectF(20, 173, 240, 313);
	private RectF _rect_button = new RectF(25, 323, 235, 373);

	private OtherAPL.TYPE _type;
	private Image _image = null;
	private ButtonEvent _event = null;

	public ZoomOtherAppDialog(final Image image, final OtherAPL.TYPE type, final ButtonEvent event) {
		_image = image;
		_event = event;
		_type = type;
		this.resize();

	}

	private void resize() {
		// Width and height are scaled as plain numbers with getInt, since the panel's screen
		// position is worked out in createDialog rather than through getRect.
		_width_dialog = _image.getInt(_width_dialog);
		_height_dialog = _image.getInt(_height_dialog);
		_font_title = _image.getInt(_font_title);
		_font_msg = _image.getInt(_font_msg);
		_font_button = _image.getInt(_font_button);

		_rect_title = _image.getRectRelative(_rect_title);
		_rect_icon = _image.getRectRelative(_rect_icon);
		_rect_msg = _image.getRectRelative(_rect_msg);
		_rect_button = _image.getRectRelative(_rect_button);
	}

	/**
	 * ダイアログの作成
	 *
	 * @param index
	 *            アプリ種別のインデックス
	 * @param icon
	 *            アイコン
	 * @return true:ダイアログが作成された
	 */
	public boolean createDialog(final int index, final Bitmap icon) {
		// Centres the panel: on a 480 by 800 screen with the unscaled 260 by 400 panel, the
		// top-left corner is (110, 200) and the bottom-right is (370, 600).
		final float rect_lt_x = (_image.getScreenWidth() - _width_dialog) / 2;
		final float rect_lt_y = (_image.getScreenHeight() - _height_dialog) / 2;

		// ダイアログ作成
		this.release();
		_dialog = new ZoomDialog(_image.getImg_Dialog(), new RectF(rect_lt_x, rect_lt_y, rect_lt_x + _width_dialog, rect_lt_y + _height_dialog), _event);
		_dialog.setZoomCountMax(SELECT_COUNT_MAX);

		// ダイアログ情報設定
		Paint pTitle = new Paint();
		pTitle.setColor(Color.YELLOW);
		pTitle.setTextSize(_font_title);
		pTitle.setStyle(Paint.Style.FILL);
		pTitle.setAntiAlias(true);

		Paint pMsg = new Paint();
		pMsg.setColor(Color.WHITE);
		pMsg.setTextSize(_font_msg);
		pMsg.setStyle(Paint.Style.FILL);
		pMsg.setAntiAlias(true);

		Resources resource = _image.getContext().getResources();
		// index must lie within the array getResType returns for this type, or this throws
		// ArrayIndexOutOfBoundsException; the one value then picks the title, the message and the
		// button label.
		final int message = OtherAPL.getResType(this._type)[index];

		_dialog.addText(OtherAPL.getAppName(resource, message), _rect_title, pTitle, 272);
		_dialog.addText(OtherAPL.getAppMsg(resource, message), _rect_msg, pMsg, Gravity.CENTER_HORIZONTAL);
		_dialog.addImage(icon, _rect_icon);

		// フォント情報
		Paint pText = new Paint();
		pText.setColor(Color.WHITE);
		pText.setTextSize(_font_button);
		pText.setStyle(Paint.Style.FILL);
		pText.setAntiAlias(true);

		// ボタン情報の追加
		_dialog.addButton(0, _image.getImg_Button(), _rect_button, _image.getContext().getString(OtherAPL.getTypeMsgID(message)), pText);

		return _dialog.createDialog();
	}

	/**
	 * タッチ処理
	 *
	 * @param event
	 *            イベント情報
	 */
	public void doTouchEvent(final MotionEvent event) {
		// Touches are ignored until createDialog has run.
		if (_dialog != null) {
			_dialog.doTouchEvent(event);
		}
	}

	/**
	 * 描画処理
	 *
	 * @param canvas
	 *            キャンバス
	 */
	public void draw(final Canvas canvas) {
		if (_dialog != null) {
			_dialog.draw(canvas);
		}
	}

	/**
	 * ダイアログの状態設定
	 *
	 * @param state
	 *            : ダイアログの状態
	 */
	public void setState(final ZoomDialog.STATE state) {
		if (_dialog != null) {
			_dialog.setState(state);
		}
	}

	/**
	 * ダイアログがCLOSE状態かを取得する
	 *
	 * @return true:Closeになった false:ダイアログオープン中
	 */
	public boolean isClose() {
		// Defaults to true so that, before createDialog, the dialog counts as closed.
		boolean ret = true;
		if (_dialog != null) {
			ret = _dialog.getState() == ZoomDialog.STATE.CLOSE;
		}
		return ret;
	}

	/**
	 * ダイアログがOpen状態かを取得する
	 *
	 * @return true:Openになった false:ダイアログOpen中ではない
	 */
	public boolean isOpen() {
		// Returns false when no dialog has been created yet.
		boolean ret = false;
		if (_dialog != null) {
			ret = _dialog.getState() == ZoomDialog.STATE.OPEN;
		}
		return ret;
	}

	/**
	 * 画像の破棄
	 */
	public void release() {
		if (_dialog != null) {
			_dialog.release();
		}
	}

	/**
	 * ダイアログ表示ループプログラム<br>
	 * (Loopで処理の繰り返し)
	 */
	public void execLoopEvent() {
		if (_dialog != null) {
			_dialog.execLoopEvent();
		}
	}
}
