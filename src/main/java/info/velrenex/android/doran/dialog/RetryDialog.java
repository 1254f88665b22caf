/*
 * Builds the retry panel, a Dialog with two stacked white-labelled buttons, retry above end, and
 * no text label. resize scales the panel with getRect, the two button rectangles with
 * getRectRelative and both font sizes with getInt. The constructor then passes the scaled panel
 * and the dialog bitmap to the base class, and createRetryDialog adds the buttons.
 */
package info.velrenex.android.doran.dialog;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import info.velrenex.android.cpack.R;
import info.velrenex.android.doran.app.Image;
import info.velrenex.android.doran.component.ButtonEvent;
import info.velrenex.android.doran.component.Dialog;

/**
 * リトライダイアログ表示<br>
 */
public class RetryDialog extends Dialog {

	/**
	 * Button ids passed to addButton: retry for the upper button, end for the lower.
	 */
	public static final int RETRY_RETRY = 1;
	public static final int RETRY_END = 2;
	/**
	 * Panel 250 by 210 (35 to 285, 120 to 330); the buttons start at 40 rather than 100, as there
	 * is no label above them.
	 */
	private RectF _rect_Dialog = new RectF(35, 120, 285, 330);
	private RectF _rect_Button1 = new RectF(20, 40, 230, 90);
	private RectF _rect_Button2 = new RectF(20, 120, 230, 170);
	private int _retryTextSize = 20;
	private int _buttonTextSize = 26;

	public RetryDialog(final Image image, final ButtonEvent event) {
		super(event);

		// 解像度によるサイズ変更
		this.resize(image);

		// バックパネル設定
		super._dialog = image.getImg_Dialog();
		// Taken after resize has replaced the field with the scaled rectangle.
		super._rect = _rect_Dialog;

		// 各パーツの追加
		this.createRetryDialog(image);
	}

	/**
	 * Scales every size before createRetryDialog reads them.
	 */
	private void resize(final Image image) {
		this._rect_Dialog = image.getRect(this._rect_Dialog);
		this._rect_Button1 = image.getRectRelative(this._rect_Button1);
		this._rect_Button2 = image.getRectRelative(this._rect_Button2);
		this._retryTextSize = image.getInt(this._retryTextSize);
		this._buttonTextSize = image.getInt(this._buttonTextSize);
	}

	/*************************************************************
	 * リトライダイアログの作成<br>
	 * 
	 * @param image
	 *            : 画像情報
	 **************************************************************/
	public void createRetryDialog(final Image image) {

		// ダイアログ情報設定
		Paint pLabelText = new Paint();
		pLabelText.setColor(Color.YELLOW);
		pLabelText.setTextSize(this._retryTextSize);
		pLabelText.setStyle(Paint.Style.FILL);
		pLabelText.setAntiAlias(true);

		// ダイアログ情報設定
		Paint pText = new Paint();
		pText.setColor(Color.WHITE);
		pText.setTextSize(this._buttonTextSize);
		pText.setStyle(Paint.Style.FILL);
		pText.setAntiAlias(true);

		// ボタン情報の追加
		super.addButton(RetryDialog.RETRY_RETRY, image.getImg_Button(), this._rect_Button1, image.getContext().getString(R.string.score_retry), pText);
		// ボタン情報の追加
		super.addButton(RetryDialog.RETRY_END, image.getImg_Button(), this._rect_Button2, image.getContext().getString(R.string.score_end), pText);

	}
}
