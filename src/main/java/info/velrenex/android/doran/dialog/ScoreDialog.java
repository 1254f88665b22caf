/*
 * Builds the end-of-game score panel: a yellow heading, a score line filled in later, and three
 * stacked buttons for register, retry and end. The constructor scales every size with resize,
 * hands the scaled panel and the dialog bitmap to the base class, and adds the heading and
 * buttons. The caller then passes the score to addScore, the only place here that shows the number
 * and enables the register button.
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
 * スコア登録ダイアログ表示<br>
 */
public class ScoreDialog extends Dialog {

	/**
	 * Button ids, listed top to bottom as they sit in the panel.
	 */
	public static final int SCORE_REGIST = 1;
	public static final int SCORE_RETRY = 2;
	public static final int SCORE_END = 3;

	/**
	 * Ids for the two texts added through the id-taking addText overload: the heading and the
	 * score value.
	 */
	private final int TEXT_SCORE = 0;
	private final int TEXT_DATA = 1;
	/**
	 * Panel 250 by 350 (35 to 285, 50 to 400); the heading, score line and three buttons stack
	 * down it, starting at 20, 50, 130, 200 and 270.
	 */
	private RectF _rect_scoreDialog = new RectF(35, 50, 285, 400);
	private RectF _rect_scoreText = new RectF(20, 20, 230, 50);
	private RectF _rect_score = new RectF(20, 50, 230, 100);
	private RectF _rect_scoreButton1 = new RectF(20, 130, 230, 180);
	private RectF _rect_scoreButton2 = new RectF(20, 200, 230, 250);
	private RectF _rect_scoreButton3 = new RectF(20, 270, 230, 320);
	private int _scoreTextSize = 20;
	private int _scoreSize = 40;
	private int _buttonTextSize = 26;
	private long _score = 0;

	public ScoreDialog(final Image image, final ButtonEvent event) {
		super(event);

		// 解像度によるサイズ変更
		this.resize(image);

		// バックパネル設定
		super._dialog = image.getImg_Dialog();
		super._rect = _rect_scoreDialog;

		// 各パーツの追加
		this.createScoreDialog(image);
	}

	private void resize(final Image image) {
		this._rect_scoreDialog = image.getRect(this._rect_scoreDialog);
		this._rect_scoreText = image.getRectRelative(this._rect_scoreText);
		this._rect_score = image.getRectRelative(this._rect_score);
		this._rect_scoreButton1 = image.getRectRelative(this._rect_scoreButton1);
		this._rect_scoreButton2 = image.getRectRelative(this._rect_scoreButton2);
		this._rect_scoreButton3 = image.getRectRelative(this._rect_scoreButton3);

		this._scoreTextSize = image.getInt(this._scoreTextSize);
		this._scoreSize = image.getInt(this._scoreSize);
		this._buttonTextSize = image.getInt(this._buttonTextSize);
	}

	/*************************************************************
	 * スコアダイアログ作成<br>
	 *
	 * @param image
	 *            : 画像情報
	 **************************************************************/
	private void createScoreDialog(final Image image) {
		// ダイアログ情報設定
		Paint pLabelText = new Paint();
		pLabelText.setColor(Color.YELLOW);
		pLabelText.setTextSize(this._scoreTextSize);
		pLabelText.setStyle(Paint.Style.FILL);
		pLabelText.setAntiAlias(true);

		// テキスト情報の追加
		super.addText(this.TEXT_SCORE, image.getContext().getString(R.string.score), this._rect_scoreText, pLabelText);

		// ダイアログ情報設定
		Paint pText = new Paint();
		// The register label is red; the same Paint is turned white afterwards for the retry and
		// end labels.
		pText.setColor(Color.RED);
		pText.setTextSize(this._buttonTextSize);
		pText.setStyle(Paint.Style.FILL);
		pText.setAntiAlias(true);

		// ボタン情報の追加
		super.addButton(ScoreDialog.SCORE_REGIST, image.getImg_Button(), this._rect_scoreButton1, image.getContext().getString(R.string.score_regist), pText);

		pText.setColor(Color.WHITE);
		// ボタン情報の追加
		super.addButton(ScoreDialog.SCORE_RETRY, image.getImg_Button(), this._rect_scoreButton2, image.getContext().getString(R.string.score_retry2), pText);
		// ボタン情報の追加
		super.addButton(ScoreDialog.SCORE_END, image.getImg_Button(), this._rect_scoreButton3, image.getContext().getString(R.string.score_end), pText);
	}

	/**
	 * スコアを設定する
	 *
	 * @param score
	 *            : 表示するスコア
	 */
	public void addScore(final long score) {
		// Stored even when the score is not shown, so getScore returns whatever was last passed
		// here.
		this._score = score;

		// ダイアログ情報設定
		Paint pScore = new Paint();
		pScore.setColor(Color.YELLOW);
		pScore.setTextSize(this._scoreSize);
		pScore.setStyle(Paint.Style.FILL);
		pScore.setAntiAlias(true);

		// ボタンの表示
		if (score > 0) {
			super.setButtonEnable(ScoreDialog.SCORE_REGIST, true);
			super.addText(this.TEXT_DATA, String.valueOf(this._score), this._rect_score, pScore);
		}
	}

	public long getScore() {
		return this._score;
	}
}
