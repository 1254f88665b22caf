/*
 * Builds the pause panel, a Dialog with a yellow label and one white-labelled restart button, laid
 * out like the disconnect panel. The constructor scales all sizes with resize first, then gives
 * the base class the dialog bitmap and the scaled panel rectangle, then adds the label and button
 * in createPauseDialog.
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
 * 一時停止ダイアログ表示<br>
 */
public class PauseDialog extends Dialog {

	/**
	 * Id of the restart button, passed to addButton.
	 */
	public static final int RESTART = 1;
	private RectF _rect_pauseDialog = new RectF(35, 155, 285, 325);
	private RectF _rect_pauseText = new RectF(20, 20, 230, 70);
	private RectF _rect_pauseButton = new RectF(20, 100, 230, 150);
	private int _pauseTextSize = 24;
	private int _buttonTextSize = 26;

	public PauseDialog(final Image image, final ButtonEvent event) {
		super(event);

		// 解像度によるサイズ変更
		this.resize(image);

		// バックパネル設定
		super._dialog = image.getImg_Dialog();
		// Reads the field after resize has reassigned it to the scaled rectangle; moving this
		// above resize would give the base class the unscaled one.
		super._rect = _rect_pauseDialog;

		// 各パーツの追加
		this.createPauseDialog(image);
	}

	/**
	 * Scales the 250 by 170 panel with getRect, the label and button rectangles with
	 * getRectRelative and both text sizes with getInt, before createPauseDialog reads any of them.
	 */
	private void resize(final Image image) {
		this._rect_pauseDialog = image.getRect(this._rect_pauseDialog);
		this._rect_pauseText = image.getRectRelative(this._rect_pauseText);
		this._rect_pauseButton = image.getRectRelative(this._rect_pauseButton);
		this._pauseTextSize = image.getInt(this._pauseTextSize);
		this._buttonTextSize = image.getInt(this._buttonTextSize);
	}

	/*************************************************************
	 * ポーズダイアログ<br>
	 * 
	 * @param image
	 *            : 画像情報
	 **************************************************************/
	private void createPauseDialog(final Image image) {

		// ダイアログ情報設定
		Paint pLabelText = new Paint();
		pLabelText.setColor(Color.YELLOW);
		pLabelText.setTextSize(this._pauseTextSize);
		pLabelText.setStyle(Paint.Style.FILL);
		pLabelText.setAntiAlias(true);

		// テキスト情報の追加
		super.addText(image.getContext().getString(R.string.pause), this._rect_pauseText, pLabelText);

		// ダイアログ情報設定
		Paint pButtonText = new Paint();
		pButtonText.setColor(Color.WHITE);
		pButtonText.setTextSize(this._buttonTextSize);
		pButtonText.setStyle(Paint.Style.FILL);
		pButtonText.setAntiAlias(true);

		// ボタン情報の追加
		super.addButton(PauseDialog.RESTART, image.getImg_Button(), this._rect_pauseButton, image.getContext().getString(R.string.restart), pButtonText);
	}
}
