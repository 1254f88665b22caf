/*
 * Builds a two-way choice panel: two option labels, each given as a string resource id with a
 * bitmap, plus set and cancel buttons. The constructor stores the four choice arguments first,
 * because createSelectDialog reads them. It then scales all sizes with resize, hands the scaled
 * panel to the base class and registers the options through the base class chooser calls.
 * setSelect and getSelct pass the chosen option straight to and from the base class.
 */
package info.velrenex.android.doran.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import info.velrenex.android.cpack.R;
import info.velrenex.android.doran.app.Image;
import info.velrenex.android.doran.component.ButtonEvent;
import info.velrenex.android.doran.component.Dialog;

/**
 * 選択ダイアログ表示<br>
 */
public class SelectDialog extends Dialog {

	/**
	 * Ids of the set and cancel buttons and of the chooser that holds the two options.
	 */
	public static final int SELECT_SET = 1;
	public static final int SELECT_CANCEL = 2;
	public static final int CHOOSER = 3;
	/**
	 * Panel 250 by 280 (35 to 285, 75 to 355), with the two option rows at 20 to 70 and 70 to 120
	 * above the buttons.
	 */
	private RectF _rect_selectDialog = new RectF(35, 75, 285, 355);
	private RectF _rect_selectText1 = new RectF(20, 20, 230, 70);
	private RectF _rect_selectText2 = new RectF(20, 70, 230, 120);
	private RectF _rect_setButton = new RectF(20, 140, 230, 190);
	private RectF _rect_cancelButton = new RectF(20, 200, 230, 250);
	private int _selectTextSize = 20;
	private int _scoreSize = 40;
	private int _buttonTextSize = 26;

	/**
	 * Index 0 holds the first option and index 1 the second, for both the resource ids and the
	 * bitmaps.
	 */
	private int[] _choose = new int[2];
	private Bitmap[] _chooseBmp = new Bitmap[2];

	public SelectDialog(final Image image, final ButtonEvent event, final int choose1, final int choose2, final Bitmap chooseBmp1, final Bitmap chooseBmp2) {
		super(event);

		_choose[0] = choose1;
		_choose[1] = choose2;
		_chooseBmp[0] = chooseBmp1;
		_chooseBmp[1] = chooseBmp2;

		// 解像度によるサイズ変更
		this.resize(image);

		// バックパネル設定
		super._dialog = image.getImg_Dialog();
		super._rect = _rect_selectDialog;

		// 各パーツの追加
		this.createSelectDialog(image);
	}

	private void resize(final Image image) {
		this._rect_selectDialog = image.getRect(this._rect_selectDialog);
		this._rect_selectText1 = image.getRectRelative(this._rect_selectText1);
		this._rect_selectText2 = image.getRectRelative(this._rect_selectText2);
		this._rect_setButton = image.getRectRelative(this._rect_setButton);
		this._rect_cancelButton = image.getRectRelative(this._rect_cancelButton);

		this._selectTextSize = image.getInt(this._selectTextSize);
		this._scoreSize = image.getInt(this._scoreSize);
		this._buttonTextSize = image.getInt(this._buttonTextSize);
	}

	/*************************************************************
	 * 選択ダイアログ作成<br>
	 *
	 * @param image
	 *            : 画像情報
	 **************************************************************/
	private void createSelectDialog(final Image image) {
		// ダイアログ情報設定
		Paint pLabelText = new Paint();
		pLabelText.setColor(Color.YELLOW);
		pLabelText.setTextSize(this._selectTextSize);
		pLabelText.setStyle(Paint.Style.FILL);
		pLabelText.setAntiAlias(true);

		// テキスト情報の追加
		super.setChooser(SelectDialog.CHOOSER, image.getContext().getString(_choose[0]), this._rect_selectText1, pLabelText);
		super.addChooser(image.getContext().getString(_choose[1]), this._rect_selectText2, pLabelText);
		super.setChooserBitmap(_chooseBmp[0], _chooseBmp[1]);

		// ダイアログ情報設定
		Paint pText = new Paint();
		pText.setColor(Color.RED);
		pText.setTextSize(this._buttonTextSize);
		pText.setStyle(Paint.Style.FILL);
		pText.setAntiAlias(true);

		// ボタン情報の追加
		super.addButton(SelectDialog.SELECT_SET, image.getImg_Button(), this._rect_setButton, image.getContext().getString(R.string.set), pText);

		pText.setColor(Color.WHITE);
		// ボタン情報の追加
		super.addButton(SelectDialog.SELECT_CANCEL, image.getImg_Button(), this._rect_cancelButton, image.getContext().getString(R.string.cancel), pText);
	}

	public void setSelect(final int select) {
		super.setSelectChooser(select);
	}

	public int getSelct() {
		return super.getSelectChooser();
	}
}
