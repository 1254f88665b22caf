/*
 * Builds the quit confirmation as a Dialog with a yellow question label over two stacked buttons,
 * yes and no, that share one white Paint. As in the other panels, resize must run first, so that
 * the rectangle handed to the base class and the sizes read by createQuitDialog are the scaled
 * ones.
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
 * 終了ダイアログ表示<br>
 */
public class QuitDialog extends Dialog {

	/**
	 * Button ids; yes is registered first in the upper slot and no second in the lower one.
	 */
	public static final int QUIT_YES = 1;
	public static final int QUIT_NO = 2;
	/**
	 * The panel is 250 tall (115 to 365), 80 taller than the single-button panels, to fit the
	 * second button at 180 to 230 below the first at 100 to 150.
	 */
	private RectF _rect_quitDialog = new RectF(35, 115, 285, 365);
	private RectF _rect_quitText = new RectF(20, 20, 230, 70);
	private RectF _rect_quitButton1 = new RectF(20, 100, 230, 150);
	private RectF _rect_quitButton2 = new RectF(20, 180, 230, 230);
	private int _quitTextSize = 20;
	private int _buttonTextSize = 26;

	public QuitDialog(final Image image, final ButtonEvent event) {
		super(event);

		// 解像度によるサイズ変更
		this.resize(image);

		// バックパネル設定
		super._dialog = image.getImg_Dialog();
		// Assigned after resize so the base class holds the scaled panel rectangle.
		super._rect = _rect_quitDialog;

		// 各パーツの追加
		this.createQuitDialog(image);
	}

	private void resize(final Image image) {
		this._rect_quitDialog = image.getRect(this._rect_quitDialog);
		this._rect_quitText = image.getRectRelative(this._rect_quitText);
		this._rect_quitButton1 = image.getRectRelative(this._rect_quitButton1);
		this._rect_quitButton2 = image.getRectRelative(this._rect_quitButton2);
		this._quitTextSize = image.getInt(this._quitTextSize);
		this._buttonTextSize = image.getInt(this._buttonTextSize);
	}

	/*************************************************************
	 * 終了ダイアログの作成<br>
	 * 
	 * @param image
	 *            : 画像情報
	 **************************************************************/
	public void createQuitDialog(final Image image) {

		// ダイアログ情報設定
		Paint pLabelText = new Paint();
		pLabelText.setColor(Color.YELLOW);
		pLabelText.setTextSize(this._quitTextSize);
		pLabelText.setStyle(Paint.Style.FILL);
		pLabelText.setAntiAlias(true);

		// テキスト情報の追加
		super.addText(image.getContext().getString(R.string.quit), this._rect_quitText, pLabelText);

		// ダイアログ情報設定
		Paint pText = new Paint();
		pText.setColor(Color.WHITE);
		pText.setTextSize(this._buttonTextSize);
		pText.setStyle(Paint.Style.FILL);
		pText.setAntiAlias(true);

		// ボタン情報の追加
		super.addButton(QuitDialog.QUIT_YES, image.getImg_Button(), this._rect_quitButton1, image.getContext().getString(R.string.yes), pText);
		// ボタン情報の追加
		super.addButton(QuitDialog.QUIT_NO, image.getImg_Button(), this._rect_quitButton2, image.getContext().getString(R.string.no), pText);
	}
}
