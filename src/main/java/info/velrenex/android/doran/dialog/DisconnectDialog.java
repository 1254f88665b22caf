/*
 * Builds the disconnect notice as a Dialog panel holding one yellow label and one white-labelled
 * close button. The constructor runs in a fixed order. First, resize scales every stored rectangle
 * and text size through Image. Then the scaled panel rectangle and the dialog bitmap are handed to
 * the base class. Last, createDisconnectDialog registers the parts with addText and addButton.
 */
package info.velrenex.android.doran.dialog;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;

import info.velrenex.android.cpack.R;
import info.velrenex.android.doran.app.Image;
import info.velrenex.android.doran.component.ButtonEvent;
import info.velrenex.android.doran.component.Dialog;

/**
 * 切断ダイアログ表示<br>
 */
public class DisconnectDialog extends Dialog {

	/**
	 * Id that the close button is registered under in addButton.
	 */
	public static final int CLOSE = 1;
	/**
	 * Panel rectangle, 250 wide (35 to 285) and 170 tall (155 to 325); the text and button
	 * rectangles below all fit within those 250 by 170 bounds.
	 */
	private RectF _rect_Dialog = new RectF(35, 155, 285, 325);
	private RectF _rect_Text = new RectF(20, 20, 230, 70);
	private RectF _rect_Button = new RectF(20, 100, 230, 150);
	private int _disconnectTextSize = 24;
	private int _buttonTextSize = 26;

	public DisconnectDialog(final Image image, final ButtonEvent event) {
		super(event);

		// 解像度によるサイズ変更
		this.resize(image);

		// バックパネル設定
		super._dialog = image.getImg_Dialog();
		// This must follow resize, which replaces _rect_Dialog with the object getRect returns;
		// assigned earlier, the base class would keep the unscaled rectangle.
		super._rect = _rect_Dialog;

		// 各パーツの追加
		this.createDisconnectDialog(image);
	}

	/**
	 * Must run before createDisconnectDialog reads these fields. The panel is scaled with getRect and
	 * its parts with getRectRelative.
	 */
	private void resize(final Image image) {
		this._rect_Dialog = image.getRect(this._rect_Dialog);
		this._rect_Text = image.getRectRelative(this._rect_Text);
		this._rect_Button = image.getRectRelative(this._rect_Button);
		this._disconnectTextSize = image.getInt(this._disconnectTextSize);
		this._buttonTextSize = image.getInt(this._buttonTextSize);
	}

	/*************************************************************
	 * 切断ダイアログの作成<br>
	 * 
	 * @param image
	 *            : 画像情報
	 **************************************************************/
	private void createDisconnectDialog(final Image image) {

		// ダイアログ情報設定
		Paint pLabelText = new Paint();
		pLabelText.setColor(Color.YELLOW);
		pLabelText.setTextSize(this._disconnectTextSize);
		pLabelText.setStyle(Paint.Style.FILL);
		pLabelText.setAntiAlias(true);

		// テキスト情報の追加
		super.addText(image.getContext().getString(R.string.disconnect), this._rect_Text, pLabelText, Gravity.CENTER_HORIZONTAL);

		// ダイアログ情報設定
		Paint pButtonText = new Paint();
		pButtonText.setColor(Color.WHITE);
		pButtonText.setTextSize(this._buttonTextSize);
		pButtonText.setStyle(Paint.Style.FILL);
		pButtonText.setAntiAlias(true);

		// ボタン情報の追加
		super.addButton(DisconnectDialog.CLOSE, image.getImg_Button(), this._rect_Button, image.getContext().getString(R.string.close), pButtonText);
	}
}
