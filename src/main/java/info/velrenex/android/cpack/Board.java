/*
 * Lays out and draws the play screen's board, its two turn buttons and the top info strip, and
 * keeps the level, score, line count and next-block ids shown there. The constructor works out the
 * grid position and the button areas once, from the image sizes. GameControl passes touches
 * through tuch and releaseButton and reports progress through addScore, addLV, addLine and
 * setNext. On each frame the caller draws the stage and the info strip. During the intro or
 * game-over phase it also calls drawStageStart or drawGameOver, each of which advances its own
 * frame counter and returns true once its animation has run out.
 */
package info.velrenex.android.cpack;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import info.velrenex.android.doran.app.ImageApp;
import info.velrenex.android.doran.util.UtilDraw;
import info.velrenex.android.doran.util.UtilDrawText;

public class Board {
	// ボタンタッチ状態------------------------------------------------------------
	public static final int TUCH_NONE = 0;
	/**
	 * These codes are what _isPush holds. GameControl hands the value from getPush to
	 * Marbles.turn, and drawStage uses it to pick the pressed bitmap (index 1) for the matching
	 * side.
	 */
	public static final int TUCH_LEFT = 1;
	public static final int TUCH_RIGHT = 2;
	// フォントサイズ------------------------------------------------------------
	private int _font = 20;

	/**
	 * Default text boxes for level, lines, score and next blocks. The constructor replaces each
	 * one with what image.getRect returns for it.
	 */
	private RectF _rect_lv = new RectF(44, 9, 89, 29);
	private RectF _rect_line = new RectF(44, 43, 89, 65);
	private RectF _rect_score = new RectF(153, 9, 311, 29);
	private RectF _rect_next = new RectF(163, 43, 311, 65);

	// 情報座標------------------------------------------------------------
	private RectF _infoRec = new RectF(0, 0, 320, 72);
	// ステージ座標------------------------------------------------------------
	private RectF _stage = null;
	/**
	 * _board is the top-left corner of the 10x20 marble grid on screen, and GameControl passes it
	 * to Marbles.draw as the drawing origin. _stage is the same grid as a rectangle.
	 */
	private PointF _board = null;
	// 操作ボタン座標------------------------------------------------------------
	private RectF _turn_left = null;
	/**
	 * The turn buttons fill the screen margins left and right of the grid, at the grid's height,
	 * so a touch beside the grid counts as a turn.
	 */
	private RectF _turn_right = null;

	// 現在のレベル------------------------------------------------------------
	private int _lv = 0;
	// スコア------------------------------------------------------------
	private long _score = 0;
	// 消したライン数------------------------------------------------------------
	private int _line = 0;
	// 次のブロック------------------------------------------------------------
	private int[] _next = new int[3];

	// 画像------------------------------------------------------------
	private ImageApp _image = null;

	// ボタンタッチ状態------------------------------------------------------------
	private int _isPush = TUCH_NONE;

	// ステージクリア時間------------------------------------------------------------
	private final int CLEAR_COUNT_MAX = 150;
	private int _count_clear = 0;

	// ステージ開始時間------------------------------------------------------------
	private final int START_COUNT_MAX = 100;
	private int _count_start = 0;

	/*****************************************************************************************
	 * コンストラクタ
	 ****************************************************************************************/
	public Board(ImageApp image) {
		_image = image;
		_font = image.getInt(_font);

		_rect_lv = image.getRect(_rect_lv);
		_rect_score = image.getRect(_rect_score);
		_rect_line = image.getRect(_rect_line);
		_rect_next = image.getRect(_rect_next);
		_infoRec = image.getRect(_infoRec);

		Bitmap info = _image.getImg_Info();
		Bitmap boad = _image.getImg_Board();

		float sw = boad.getWidth();
		float sh = boad.getHeight();
		float sx = (_image.getScreenWidth() - sw) / 2;
		float sy = info.getHeight() + (_image.getScreenHeightAdSize() - info.getHeight() - sh) / 2;
		// 盤面は横10個、縦20個分
		sx += (sw - (_image.getSizeMarble() * 10)) / 2;
		sy += (sh - (_image.getSizeMarble() * 20)) / 2;
		// The two offsets above centre the grid inside the board bitmap. With a 480 px screen, a
		// 400 px bitmap and 36 px marbles, sx = (480 - 400) / 2 = 40, then 40 + (400 - 360) / 2 =
		// 60.
		_board = new PointF(sx, sy);

		sw = _image.getSizeMarble() * 10;
		sh = _image.getSizeMarble() * 20;
		// drawStage stretches the board bitmap into this grid-sized rectangle rather than into its
		// own bounds.
		_stage = new RectF(sx, sy, sx + sw, sy + sh);

		_turn_left = new RectF(0, sy, sx, sy + sh);
		_turn_right = new RectF(sx + sw, sy, _image.getScreenWidth(), sy + sh);
	}

	/********************************************************************************************************************************
	 * 操作ボタンをタッチ
	 ********************************************************************************************************************************/
	public boolean tuch(float x, float y) {
		// Left is tested before right, and a touch outside both clears _isPush. The return value
		// tells GameControl to treat the touch as a turn instead of the start of a swipe.
		boolean ret = false;
		if (UtilDraw.inRect(_turn_left, x, y)) {
			_isPush = TUCH_LEFT;
			ret = true;
		} else if (UtilDraw.inRect(_turn_right, x, y)) {
			_isPush = TUCH_RIGHT;
			ret = true;
		} else {
			_isPush = TUCH_NONE;
		}
		return ret;
	}

	public void onEnd() {
	}

	/*****************************************************************************************
	 * ボードの情報を初期化する
	 ****************************************************************************************/
	public void init() {
		_count_clear = 0;
		_score = 0;
		_lv = 0;
		_line = 0;
	}

	/********************************************************************************************************************************
	 * 情報表示領域を取得
	 ********************************************************************************************************************************/
	public RectF getInfoRec() {
		return _infoRec;
	}

	/*****************************************************************************************
	 * 情報取得
	 ****************************************************************************************/
	public int getPush() {
		return _isPush;
	}

	public void releaseButton() {
		_isPush = TUCH_NONE;
	}

	public void addScore(int score) {
		// Points scale with the level. At level index 2 the multiplier is 3, so the 50 points
		// GameControl gives for two lines become 150.
		_score += (score * (_lv + 1));
	}

	public long getScore() {
		return _score;
	}

	public void addLV() {
		_lv += 1;
	}

	public void addLine(int delNum) {
		_line += delNum;
	}

	public void setNext(int[] next) {
		// Keeps the array it is given rather than a copy, so later changes to that array show up
		// in drawText.
		_next = next;
	}

	public PointF getBoardPoint() {
		return _board;
	}

	/*****************************************************************************************
	 * 情報を描画
	 ****************************************************************************************/
	public void drawInfo(Canvas canvas) {
		Bitmap info = _image.getImg_Info();
		canvas.drawBitmap(info, new Rect(0, 0, info.getWidth(), info.getHeight()),
				getInfoRec(), null);

		drawText(canvas);
	}

	private void drawText(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setTextSize(_font);
		paint.setAntiAlias(true);
		UtilDrawText.drawText(canvas, String.valueOf(_lv + 1), paint, _rect_lv,
				272);
		long score = _score;
		// These are display caps only: the score is shown as at most 9999999999 and the line count
		// as at most 999, while the stored values keep growing.
		if (_score > 9999999999L) {
			score = 9999999999L;
		}
		UtilDrawText.drawText(canvas, String.valueOf(score), paint, _rect_score,
				272);
		int line = _line;
		if (line > 999) {
			line = 999;
		}
		UtilDrawText.drawText(canvas, String.valueOf(line), paint, _rect_line,
				272);

		// Next blocks are drawn at their own bitmap size, starting at the top-left of _rect_next
		// and running left to right with a 10 px gap. The right and bottom edges of that rectangle
		// do not limit them.
		float x = _rect_next.left;
		float y = _rect_next.top;
		for (int i = 0; i < _next.length; i++) {
			Bitmap bmp = _image.getImg_Block(_next[i]);
			canvas.drawBitmap(
					bmp,
					new Rect(0, 0, bmp.getWidth(), bmp.getHeight()),
					new RectF(x, y, bmp.getWidth() + x, bmp.getHeight() + y),
					null);
			x += bmp.getWidth() + 10;
		}
	}

	/*****************************************************************************************
	 * ステージを描画
	 ****************************************************************************************/
	public void drawStage(Canvas canvas) {
		Bitmap boad = _image.getImg_Board();
		canvas.drawBitmap(boad, new Rect(0, 0, boad.getWidth(), boad.getHeight()), _stage, null);

		Bitmap left = _image.getImg_ButtonLeft(_isPush == TUCH_LEFT ? 1 : 0);
		canvas.drawBitmap(left, new Rect(0, 0, left.getWidth(), left.getHeight()),
				_turn_left, null);
		Bitmap right = _image.getImg_ButtonRight(_isPush == TUCH_RIGHT ? 1 : 0);
		canvas.drawBitmap(right, new Rect(0, 0, right.getWidth(), right.getHeight()),
				_turn_right, null);
	}

	/*****************************************************************************************
	 * ゲームオーバー画像を描画
	 ****************************************************************************************/
	public boolean drawGameOver(Canvas canvas) {
		// The picture is drawn for counts 0 through 150, and true comes on the 151st call. By then
		// the counter is already back at 0 for the next game over.
		boolean isEnd = false;
		Bitmap bmp = _image.getImgGameOver();
		drawTextBmpTop(canvas, bmp, _count_clear, CLEAR_COUNT_MAX);
		_count_clear++;
		if (_count_clear > CLEAR_COUNT_MAX) {
			isEnd = true;
			_count_clear = 0;
		}
		return isEnd;
	}

	/**
	 * Same scheme with START_COUNT_MAX: true comes on the 101st call, and GameControl then
	 * switches to PLAY.
	 */
	public boolean drawStageStart(Canvas canvas) {
		boolean isEnd = false;
		Bitmap bmp = _image.getImgStage();
		drawTextBmpTop(canvas, bmp, _count_start, START_COUNT_MAX);
		_count_start++;
		if (_count_start > START_COUNT_MAX) {
			isEnd = true;
			_count_start = 0;
		}
		return isEnd;
	}

	/**
	 * Slides bmp down the whole screen, centred horizontally. y runs from -height at count 0 to
	 * screenHeight + height at count == max, so the image enters from above and leaves below. With
	 * an 800 px screen, a 100 px image and count 50 of 100, y = -100 + (800 + 200) * 50 / 100 =
	 * 400.
	 */
	private PointF drawTextBmpTop(Canvas canvas, Bitmap bmp, int count, int max) {
		RectF field = new RectF(0, 0, _image.getScreenWidth(), _image.getScreenHeight());
		PointF point = new PointF(field.left + (field.right - field.left - bmp.getWidth()) / 2, (-bmp
				.getHeight() + (field.bottom - field.top + bmp.getHeight() * 2) * count / max));
		UtilDraw.drawBitmap(canvas, bmp, point, field);
		return point;
	}
}
