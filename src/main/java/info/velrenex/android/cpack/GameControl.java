/*
 * Drives one play session. It owns Board, Marbles and the dialogs, turns key and touch input into
 * move and turn requests, advances the game in execLoopEvent and draws each frame in draw. A
 * single int holds the screen state in its top byte and the play sub-state in its low byte. Touch
 * handling only records _move and _push. execLoopEvent applies them to Marbles, scores cleared
 * lines through Board and switches to GAME_OVER, while draw runs the intro and game-over
 * animations before moving on to PLAY or SCORE. The host polls getScreenType to learn which screen
 * to open next.
 */
package info.velrenex.android.cpack;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import info.velrenex.android.doran.app.Image;
import info.velrenex.android.doran.app.ImageApp;
import info.velrenex.android.doran.app.ScreenInfo;
import info.velrenex.android.doran.component.ButtonEvent;
import info.velrenex.android.doran.component.Dialog;
import info.velrenex.android.doran.dialog.DisconnectDialog;
import info.velrenex.android.doran.dialog.PauseDialog;
import info.velrenex.android.doran.dialog.QuitDialog;
import info.velrenex.android.doran.dialog.ScoreDialog;
import info.velrenex.android.doran.util.UtilDraw;
import info.velrenex.android.doran.util.WebUtil;

public class GameControl {
	// 基本情報-------------------------------------------------------------------------
	private final int PLAY_NORMAL = 0;
	private final int PLAY_DELETE = 1;

	public static final int START = 0x000000;
	/**
	 * Screen states sit at bit 24 and above, so they never overlap the play sub-state kept in the
	 * low byte.
	 */
	public static final int PLAY = 0x1000000;
	public static final int PAUSE = 0x2000000;
	public static final int QUIT = 0x3000000;
	public static final int SCORE = 0x4000000;
	public static final int GAME_OVER = 0x5000000;
	public static final int DISCONNECT = 0x6000000;
	
	// 時間調整用-------------------------------------------------------------------------
	private final int SPEED_MIN = 30;
	/**
	 * Time of the previous execLoopEvent call. 0 means there was none yet, which lets the first
	 * call step at once.
	 */
	private long _beforeTime = 0;
	// 親オブジェクト-------------------------------------------------------------------------
	private ImageApp _image = null;
	private Board _board = null;
	private Marbles _marble = null;
	// ダイアログ-------------------------------------------------------------------------
	private DialogInfo _dialog = null;
	// 状態フラグ-------------------------------------------------------------------------
	private int _state = START;
	// 画面変更-------------------------------------------------------------------------
	private int _screenType = -1;
	// 消したライン数-------------------------------------------------------------------------
	private int _delNum = 0;
	// 背景-------------------------------------------------------------------------
	private Bitmap _back = null;
	// タッチ関連-------------------------------------------------------------------------
	private float _downPointX = -1;
	private float _downPointY = -1;
	/**
	 * _push holds one pending turn as a Board TUCH code. The down point is -1 while no swipe is
	 * being tracked.
	 */
	private int _push = 0;
	// 移動方向 0:停止 1:下 2:左 3:右
	private int _move = 0;
	
	/*****************************************************************************************
	 * コンストラクタ
	 ****************************************************************************************/
	public GameControl(ImageApp image) {
		_image = image;
		_board = new Board(image);
		_marble = new Marbles(image);
		_dialog = new DialogInfo(image);
	}
	
	/*****************************************************************************************
	 * 情報を初期化する。
	 ****************************************************************************************/
	public void init() {
		_marble.init();
		_board.init();
		// Called after both resets, so the info strip gets the next blocks Marbles holds once it
		// has been re-initialised.
		_board.setNext(_marble.getNext());
		_state = START;
		_delNum = 0;
		_screenType = -1;
		_beforeTime = 0;
	}
	
	/*****************************************************************************************
	 * キーダウン
	 * 
	 * @param event
	 ****************************************************************************************/
	protected boolean doKeyDown(KeyEvent event) {
		// Every key is reported as handled. MENU pauses only during PLAY. BACK steps out one
		// level: disconnect to score, score to the next screen, play to the quit dialog, and pause
		// or quit back to play.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_MENU:
			switch (getState()) {
			case PLAY:
				setState(PAUSE);
				break;
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			switch (getState()) {
			case DISCONNECT:
				setState(SCORE);
				break;
			case SCORE:
				_screenType = ScreenInfo.SCREEN_MORE;
				break;
			case PLAY:
				setState(QUIT);
				break;
			case PAUSE:
			case QUIT:
				setState(PLAY);
				break;
			}
			break;
		}
		return true;
	}
	
	/*****************************************************************************************
	 * タッチイベントの処理
	 * 
	 * @param event
	 * @return
	 ****************************************************************************************/
	protected boolean doTouchEvent(MotionEvent event) {
		// Outside PLAY, every touch goes to the dialog for the current state. During PLAY_DELETE,
		// touches are ignored.
		if (getState() != PLAY) {
			if (_dialog != null) {
				_dialog.doTouchEvent(event);
			}
		} else {
			switch (getPlayState()) {
			case PLAY_NORMAL:
				float x = event.getX();
				float y = event.getY();
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					_downPointX = -1;
					_downPointY = -1;
					// A touch on a turn button queues a turn and starts no swipe. Any other touch
					// becomes the swipe origin.
					if (_board.tuch(x, y)) {
						_push = _board.getPush();
					} else {
						_push = 0;
						_downPointX = x;
						_downPointY = y;
					}
					break;
				case MotionEvent.ACTION_UP:
					_board.releaseButton();
					_downPointX = -1;
					_downPointY = -1;
					// Lifting the finger stops a held downward move. Left and right moves are
					// single steps that execLoopEvent clears itself.
					if (_move == 1) _move = 0;
					break;
				case MotionEvent.ACTION_MOVE:
					if (_downPointX >= 0 && _downPointY >= 0) {
						float moveX = Math.abs(_downPointX - x);
						float scale = _image.getSizeMarble();
						// Horizontal swipes are checked first. Each 1.5 marble widths sideways
						// queues one left or right step and moves the origin to the finger, so a
						// long drag steps repeatedly; with 40 px marbles that is every 60 px. Two
						// marbles of vertical travel, in either direction, start a continuous down
						// move and end swipe tracking until the next touch.
						if (moveX >= scale * 1.5) {
							if (_downPointX < x) {
								_move = 3;
							} else {
								_move = 2;
							}
							_downPointX = x;
							_downPointY = y;
						} else {
							float moveY = Math.abs(_downPointY - y);
							if (moveY >= scale * 2) {
								_move = 1;
								_downPointX = -1;
								_downPointY = -1;
							}
						}
					}
					break;
				}
				break;
			}
		}
		return true;
	}
	
	/*****************************************************************************************
	 * 描画処理
	 * 
	 * @param canvas
	 ****************************************************************************************/
	protected void draw(Canvas canvas) {
		// The background and stage are drawn first, and the info strip and dialog last, so dialogs
		// appear on top.
		UtilDraw.drawBitmap(canvas, _back);
		PointF point = _board.getBoardPoint();
		_board.drawStage(canvas);

		switch (getState()) {
		case START:
			if (_board.drawStageStart(canvas)) {
				setState(PLAY);
			}
			break;
		case PLAY:
			_marble.draw(canvas, point.x, point.y, false);
			break;
		case PAUSE:
		case QUIT:
			_marble.draw(canvas, point.x, point.y, false);
			break;
		case SCORE:
			_marble.draw(canvas, point.x, point.y, true);
			break;
		case GAME_OVER:
			_marble.draw(canvas, point.x, point.y, true);
			// When the game-over animation finishes, the score is passed to the image. A positive
			// score goes to the score dialog, while a score of 0 skips the dialog and requests the
			// next screen directly.
			if (_board.drawGameOver(canvas)) {
				long score = _board.getScore();
				_image.setScore(score);
				if (score > 0) {
					_dialog._score.addScore(score);
					setState(SCORE);
				} else {
					_screenType = ScreenInfo.SCREEN_MORE;
				}
			}
			break;
		}

		_board.drawInfo(canvas);
		_dialog.draw(canvas);
	}
	
	/*****************************************************************************************
	 * ExecLoopEventメソッド。
	 * 移動、回転処理、ライン消去処理。
	 ****************************************************************************************/
	public void execLoopEvent() {
		// Clearing input outside PLAY stops a gesture begun before a pause or dialog from acting
		// when play resumes.
		if (getState() != PLAY) {
			_downPointX = -1;
			_downPointY = -1;
			_push = 0;
			_move = 0;
		} else {
			switch (getPlayState()) {
			case PLAY_NORMAL:
				if (_marble.isDelete()) {
					// While Marbles reports a deletion, input and stepping wait in PLAY_DELETE
					// until the deletion ends.
					setPlayState(PLAY_DELETE);
				} else {
					if (_move != 0) {
						_marble.move(_move);
						// A down move (1) stays set, so the piece keeps moving down on every tick
						// until the finger lifts or Marbles reports true. Left and right are
						// single steps.
						if (_move != 1) _move = 0;
					}
					if (_push != 0) {
						_marble.turn(_push);
						_push = 0;
					}
						
					long time = System.currentTimeMillis();
					// Marbles steps only when at least SPEED_MIN ms have passed. _beforeTime is
					// set on every call, so the gap measured is since the previous call, not since
					// the previous step. A true return clears the pending move and turn.
					if (_beforeTime == 0 || time - _beforeTime >= SPEED_MIN) {
						if (_marble.execLoopEvent()) {
							_move = 0;
							_push = 0;
						}
					}
					_beforeTime = time;
					
					int delNum = _marble.getDeleteLineNum();
					if (delNum > 0) {
						// Each clearing event scores 25 per line before Board's level multiplier,
						// so 3 lines at level 0 give 75. _delNum counts events, not lines, and
						// every tenth event raises the level and adds 20 to the Marbles speed.
						_board.addScore(delNum * 25);
						_board.addLine(delNum);
						_delNum++;
						if (_delNum % 10 == 0) {
							_board.addLV();
							_marble.addSpeed(20);
						}
					}
					if (_marble.isGameOver()) {
						setState(GAME_OVER);
					}
				}
				break;
			case PLAY_DELETE:
				if (!_marble.isDelete()) {
					setPlayState(PLAY_NORMAL);
				}
				break;
			}
			
		}
	}
	
	/*****************************************************************************************
	 * 次の画面タイプを取得する。
	 * 
	 * @return
	 ****************************************************************************************/
	public int getScreenType() {
		return _screenType;
	}
	
	/*****************************************************************************************
	 * ステートの取得
	 * 
	 * @return
	 ****************************************************************************************/
	private int getState() {
		return (_state & 0xFF000000);
	}

	private void setState(int state) {
		// The low 24 bits survive, so the play sub-state is kept across a pause. PLAY with
		// PLAY_DELETE is 0x1000001, and setState(PAUSE) turns it into 0x2000001.
		this._state = (_state & 0xFFFFFF) | state;
	}

	private int getPlayState() {
		return (_state & 0xFF);
	}

	private void setPlayState(int state) {
		// Replaces only the low byte and leaves the screen state as it is.
		this._state = (_state & 0xFFFFFF00) | (state & 0xFF);
	}
	
	/*****************************************************************************************
	 * Pause処理。
	 ****************************************************************************************/
	public void onPause() {
		if (getState() == PLAY) {
			setState(PAUSE);
		}
	}
	
	/*****************************************************************************************
	 * Start処理。
	 ****************************************************************************************/
	public void onStart() {
		_back = _image.getImg_BackGround(Image.BACK_BOARD);
		init();
	}

	/*****************************************************************************************
	 * onEnd
	 ****************************************************************************************/
	public void onEnd() {
		// onStart must have run first, since _back is only loaded there.
		_back.recycle();
		_back = null;
		_board.onEnd();
	}
	
	/***********************************************************************
	 * ダイアログ系を集約するクラス
	 *
	 ***********************************************************************/
	private class DialogInfo {
		/**
		 * One dialog for each dialog state. getState picks which one receives touches and is
		 * drawn, and START, PLAY and GAME_OVER show none. Each callback acts only on action type
		 * 1.
		 */
		private Dialog _pause = null;
		private Dialog _quit = null;
		private ScoreDialog _score = null;
		private Dialog _disconnect = null;
		
		public DialogInfo(ImageApp image) {
			_pause = image.createPauseDialog(new ButtonEvent() {
				@Override
				public void action(int id, int actionType) {
					if (actionType == 1) {
						switch (id) {
						case PauseDialog.RESTART:
							setState(PLAY);
							break;
						}
					}
				}
			});
			_quit = _image.createQuitDialog(new ButtonEvent() {
				@Override
				public void action(int id, int actionType) {
					if (actionType == 1) {
						switch (id) {
						case QuitDialog.QUIT_YES:
							// Confirming quit only requests the select screen; the state stays
							// QUIT.
							_screenType = ScreenInfo.SCREEN_SELECT;
							break;
						case QuitDialog.QUIT_NO:
							setState(PLAY);
							break;
						}
					}
				}
			});
			_score = (ScoreDialog)image.createScoreDialog(new ButtonEvent() {
				@Override
				public void action(int id, int actionType) {
					if (actionType == 1) {
						switch (id) {
						case ScoreDialog.SCORE_REGIST:
							// If the score page cannot be opened, the disconnect dialog is shown;
							// otherwise the register button is disabled.
							if (!WebUtil.goToScorePage(_image.getContext(), _board.getScore(), "cpack")) {
								setState(DISCONNECT);
							} else {
								_score.setButtonEnable(ScoreDialog.SCORE_REGIST, false);
							}
							break;
						case ScoreDialog.SCORE_RETRY:
							// Retry resets the whole session, which puts the state back to START
							// and replays the intro.
							init();
							break;
						case ScoreDialog.SCORE_END:
							_screenType = ScreenInfo.SCREEN_MORE;
							break;
						}
					}
				}
			});
			_disconnect = image.createDisconnectDialog(new ButtonEvent() {
				@Override
				public void action(int id, int actionType) {
					if (actionType == 1) {
						switch (id) {
						case DisconnectDialog.CLOSE:
							// Closing the disconnect notice returns to the score dialog, where the
							// register button is still enabled.
							setState(SCORE);
							break;
						}
					}
				}
			});
		}

		/**
		 * @param event
		 */
		public void doTouchEvent(MotionEvent event) {
			switch (getState()) {
			case PAUSE:
				_pause.doTouchEvent(event);
				break;
			case QUIT:
				_quit.doTouchEvent(event);
				break;
			case SCORE:
				_score.doTouchEvent(event);
				break;
			case DISCONNECT:
				_disconnect.doTouchEvent(event);
				break;
			}
		}

		/**
		 * @param canvas
		 */
		protected void draw(Canvas canvas) {
			switch (getState()) {
			case PAUSE:
				_pause.draw(canvas);
				break;
			case QUIT:
				_quit.draw(canvas);
				break;
			case SCORE:
				_score.draw(canvas);
				break;
			case DISCONNECT:
				_disconnect.draw(canvas);
			}
		}

	}
}
