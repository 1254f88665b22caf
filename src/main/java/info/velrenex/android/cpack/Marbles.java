/*
 * Runs a falling-block puzzle on a grid built by Stone, in which empty cells hold -1 and filled
 * cells hold a block number. Stone supplies piece shapes, moves, turns and start positions. The
 * host calls init, passes input to move and turn, and calls execLoopEvent each tick, which returns
 * true when a piece lands and is fixed into the board. Full rows then wait in _line while isDelete
 * is polled and draw makes them blink. When the count reaches COUNT_LINE they are removed and the
 * next piece from the _next queue is spawned.
 */
package info.velrenex.android.cpack;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import info.velrenex.android.doran.app.Image;
import info.velrenex.android.doran.app.ImageApp;
import info.velrenex.android.doran.util.Util;

import java.util.ArrayList;
import java.util.List;

public class Marbles {
	/**
	 * Time in milliseconds between automatic one-row drops, measured against
	 * System.currentTimeMillis in execLoopEvent.
	 */
	private final int SPEED = 1500; // ブロックの落下速度
	/**
	 * Number of isDelete calls a full row stays on screen, blinking, before it is removed.
	 */
	private final int COUNT_LINE = 50; // ライン消去までのカウント数
	private final int NEXT_BLOCK = 3; // NEXTキープ数
	// ==========================================================
	// 変数定義
	// ==========================================================
	private float _speed = SPEED; // ブロック落下速度(この時間が経過すれば１ブロック落下)
	/**
	 * The constructor and init replace this array with Stone.createBoard(), and every loop reads
	 * its sizes from the array itself.
	 */
	private int[][] _board = new int[20][10]; // [y][x] マップ
	private Point _point = null; // 落下中ブロックの位置
	private Stone _stone = new Stone(); // ブロック情報
	private int[] _next = new int[NEXT_BLOCK]; // NEXTブロック

	private ImageApp _image = null;
	/**
	 * The value 0 means the clock is not running; the next triggered tick only records the time
	 * and does not drop the piece.
	 */
	private long _backTime = 0; // 前回の落下処理実行時刻
	/**
	 * Set when createNewBlock finds no start point; the next triggered tick then turns it into
	 * _isGameOver.
	 */
	private boolean _checkGameOver = false; // true:新しいブロックを置けない(ゲームオーバーチェック)
	private boolean _isGameOver = false; // true:終了
	private int[] _line = null; // 揃ったラインの行番号(消去処理中)
	private int _lineCount = 0; // ラインが揃っているときのカウンタ
	private int _lineNum = 0; // ラインの数
	private boolean _isNext = false;


	// ==========================================================
	// コンストラクタ
	// ==========================================================
	public Marbles(ImageApp image) {
		_image = image;
		_board = _stone.createBoard();
	}

	// ========================================================================
	// 初期処理
	// ========================================================================
	// 初期処理
	public void init() {
		_speed = SPEED;
		_backTime = 0;
		_checkGameOver = false;
		_isGameOver = false;
		_line = null;
		_lineCount = 0;
		_lineNum = 0;
		_board = _stone.createBoard();

		// The first current piece comes straight from Stone rather than from the queue, and the
		// queue is then filled with fresh blocks.
		_stone.setBlock(_stone.createNewBlock());

		_point = _stone.getStartPoint(_board);
		for (int i = 0; i < _next.length; i++) {
			_next[i] = _stone.createNewBlock();
		}
	}

	// ========================================================================
	// 移動
	// ========================================================================
	// 速度加算(スコア連動用)
	public void addSpeed(int add) {
		_speed -= add;
	}

	public boolean isGameOver() {
		return _isGameOver;
	}

	/**
	 * Key 1 is the downward step, the same direction execLoopEvent uses for gravity.
	 */
	public void move(int key) {
		Point point = _stone.move(_board, _point, key);
		if (point != null) {
			_point = point;
			_isGameOver = false;
			if(key == 1) {
				// Resetting through the 0 sentinel makes a manual down step put off the next
				// automatic drop by a full interval.
				_backTime = 0;			
			}
		}else if(key == 1){
			//下に移動できないときは次のループで即座に着地処理を行う
			_isNext = true;
		}
	}

	public void turn(int key) {
		Point point = _stone.turn(_board, _point, key);
		if (point != null) {
			_point = point;
			_isGameOver = false;
		}
	}

	// ========================================================================
	// ネクスト関連
	// ========================================================================
	public int[] getNext() {
		return _next;
	}

	// ========================================================================
	// 削除処理
	// ========================================================================
	public boolean isDelete() {
		// Meant to be polled once per frame; each call while rows are pending advances the blink
		// and removal counter.
		boolean ret = false;
		if(_line != null) {
			_lineCount++;
			// On the 50th call the rows are removed, and the next queued piece is spawned only
			// now, after the board has shifted.
			if(_lineCount >= COUNT_LINE) {
				deleteLine();
				_line = null;
				_lineCount = 0;
				// Starting the clock here gives the new piece a full interval before its first
				// drop.
				_backTime = System.currentTimeMillis();
				createNewBlock();
			}
			
		}
		if(_line != null) ret = true;
		return ret;
	}
	public int getDeleteLineNum() {
		// Reads and resets the count, so each clear is reported only once.
		int ret = _lineNum;
		_lineNum = 0;
		return ret;
	}	

	// ========================================================================
	// ループイベント
	// ========================================================================
	public boolean execLoopEvent() {
		
		boolean ret = false;
		
		// Runs when a blocked down move asked for immediate landing or when the drop interval has
		// passed.
		if (_isNext || System.currentTimeMillis() - _backTime >= _speed) {
			_isNext = false;
			if (_backTime == 0) {
				_backTime = System.currentTimeMillis();
			} else {
				if (_checkGameOver) {
					_isGameOver = true;
				} else {
					Point point = _stone.move(_board, _point, 1);
					if (point != null) {
						_point = point;
					} else {
						// The piece cannot fall further, so it is fixed into the board and the
						// caller is told it landed.
						upDateBoard();
						ret = true;
					}
					_backTime = System.currentTimeMillis();
				}
			}
		}
		return ret;
	}

	// ========================================================================
	// 盤面更新
	// ========================================================================
	private void upDateBoard() {
		// Copies each nonzero cell of the current pattern into the board at _point offsets, using
		// the block number as the cell value.
		int[][] pattern = _stone.getPattern();
		int block = _stone.getBlock();
		for (int y = 0; y < pattern.length; y++) {
			for (int x = 0; x < pattern[y].length; x++) {
				if (pattern[y][x] != 0) {
					// A piece cell outside the board ends the game instead of being written.
					if (_point.y + y < 0 || _point.y + y >= _board.length || _point.x + x < 0
							|| _point.x + x >= _board[_point.y + y].length) {
						_isGameOver = true;
						return;
					}
					_board[_point.y + y][_point.x + x] = block;
				}
			}
		}
		_line = searchLine();
		// With no full row the next piece spawns at once; otherwise spawning waits until isDelete
		// finishes the removal.
		if(_line == null) {
			createNewBlock();
		}
		else {
			_lineNum = _line.length;
		}
	}	
	private void createNewBlock() {
		// Takes the head of the queue, shifts the rest forward and appends a fresh block. A queue
		// of [a,b,c] becomes [b,c,new].
		_stone.setBlock(_next[0]);
		Point point = _stone.getStartPoint(_board);
		if (point != null) {
			_point = point;
			for (int i = 1; i < _next.length; i++) {
				_next[i - 1] = _next[i];
			}
			_next[_next.length-1] = _stone.createNewBlock();
		} else {
			// With no room to spawn, the queue stays as it is and the game ends on the next
			// triggered tick.
			_checkGameOver = true;
		}
	}
	
	/**
	 * Collects, in ascending order, every row with no -1 cell, and returns null rather than an
	 * empty array when there are none.
	 */
	private int[] searchLine() {
		List<Integer> line = new ArrayList<Integer>();
		for (int i = 0; i < _board.length; i++) {
			boolean check = true;
			for (int j = 0; j < _board[i].length; j++) {
				if (_board[i][j] == -1) {
					check = false;
					break;
				}
			}
			if (check) {
				line.add(i);
			}
		}
		int[] ret = null;
		if (line.size() > 0) {
			ret = new int[line.size()];
			for (int i = 0; i < line.size(); i++) {
				ret[i] = line.get(i);
			}
		}
		return ret;
	}
	/**
	 * Handles full rows from the bottom up. For full rows 17 and 19, row 19 goes first with num 0;
	 * row 17 has then moved to 18, which num 1 accounts for.
	 */
	private void deleteLine() {
		if(_line != null) {
			for (int i = _line.length - 1; i >= 0; i--) {
				// 下のラインを消した分だけ上のラインがずれている
				int num = (_line.length - 1) - i;
				// Copies each row into the one below, from the removed row up to row 1, and then
				// blanks row 0.
				for (int y = _line[i] + num; y > 0; y--) {
					for (int x = 0; x < _board[y].length; x++) {
						_board[y][x] = _board[y - 1][x];
					}
				}
				for (int x = 0; x < _board[0].length; x++) {
					_board[0][x] = -1;
				}
			}
		}
	}

	// ==========================================================
	// 描画
	// ==========================================================
	public void draw(Canvas canvas, float left, float top, boolean isGameOver) {
		// Draws the settled cells first, each as a marble bitmap with a face overlaid on it, and
		// then the falling piece.
		float size = _image.getSizeMarble();
		Rect base = new Rect(0, 0, (int) size, (int) size);
		int idx_face = Image.FACE_SMILE;
		for (int i = 0; i < _board.length; i++) {
			boolean isDelete = false;
			if(_line != null) {
				for(int j=0; j<_line.length; j++) {
					if(_line[j] == i) {
						isDelete = true;
						break;
					}
				}
				// Pending rows are hidden on counts 0–3, shown on 4–7, and so on. For count 10, 10
				// % 8 = 2 and 2 / 4 = 0, so the row is hidden.
				if(isDelete && _lineCount % 8 / 4 == 0)		// 点滅処理
					continue;
			}
			for (int j = 0; j < _board[i].length; j++) {
				if (_board[i][j] >= 0) {
					Bitmap bitmap = _image.getImg_Marble(_board[i][j]);
					float _left = left + j * size;
					float _top = top + i * size;
					canvas.drawBitmap(
							bitmap,
							base,
							new RectF(_left, _top, _left + size,
									_top + size), null);
					idx_face = Image.FACE_SMILE;
					if (isGameOver) {
						idx_face = Image.FACE_SAD;
					} else if (isDelete) {
						idx_face = Image.FACE_SMILE2;
					} else {
						// Settled cells pick between the two smile faces from a fresh random value
						// on each draw.
						if(Util.getRandom(2, 0)>0) {
							idx_face = Image.FACE_SMILE2;
						}
					}

					canvas.drawBitmap(
							_image.getImg_MarbleFace(idx_face),
							base,
							new RectF(_left, _top, _left + size,
									_top + size), null);
				}
			}
		}
		// The falling piece is skipped while rows are pending, because _point still holds the
		// piece that just landed, and that piece is already drawn as part of the board.
		if(_line==null) {
			int[][] pattern = _stone.getPattern();
			int block = _stone.getBlock();
			idx_face = Image.FACE_SLEEP;
			if (isGameOver) {
				idx_face = Image.FACE_SAD;
			}
			for (int i = 0; i < pattern.length; i++) {
				for (int j = 0; j < pattern[i].length; j++) {
					if (pattern[i][j] > 0) {
						Bitmap bitmap = _image.getImg_Marble(block);
						float _left = left + (_point.x + j) * size;
						float _top = top + (_point.y + i) * size;
						canvas.drawBitmap(
								bitmap,
								base,
								new RectF(_left, _top, _left + size,
										_top + size), null);
						canvas.drawBitmap(
								_image.getImg_MarbleFace(idx_face),
								base,
								new RectF(_left, _top, _left + size,
										_top + size), null);
					}
				}
			}
		}
	}
}
