/*
 * Holds the current block's shape and rotation, and checks whether it fits on a board of WIDTH by
 * HEIGHT cells. The board itself is owned by the caller and passed into each check. setBlock picks
 * the shape. getStartPoint, move and turn then each return a new position, or null when the block
 * would leave the board or overlap a filled cell. turn is the only call that changes _pattern
 * besides setBlock.
 */
package info.velrenex.android.cpack;

import android.graphics.Point;

import info.velrenex.android.doran.util.Util;

import java.util.Arrays;

/**
 * The seven blocks (0 I, 1 O, 2 S, 3 Z, 4 J, 5 L, 6 T), the current block's turned pattern, and
 * the checks that keep it on the board and off the marbles.
 */
public class Stone {
	// 盤面の大きさ------------------------------------------------------------
	private final int WIDTH = 10;
	private final int HEIGHT = 20;
	// 空きマス------------------------------------------------------------
	private final int EMPTY = -1;

	/**
	 * Each pattern is square (4x4, 2x2 or 3x3), which turn needs. 1 marks a filled cell and 0
	 * marks padding.
	 */
	private final int[][][] BLOCK = {
		{{0, 0, 0, 0}, {1, 1, 1, 1}, {0, 0, 0, 0}, {0, 0, 0, 0}},
		{{1, 1}, {1, 1}},
		{{0, 1, 1}, {1, 1, 0}, {0, 0, 0}},
		{{1, 1, 0}, {0, 1, 1}, {0, 0, 0}},
		{{1, 0, 0}, {1, 1, 1}, {0, 0, 0}},
		{{0, 0, 1}, {1, 1, 1}, {0, 0, 0}},
		{{0, 1, 0}, {1, 1, 1}, {0, 0, 0}}
	};

	private int _block = 0;
	/**
	 * Starts as the first pattern until setBlock chooses one.
	 */
	private int[][] _pattern = BLOCK[0];

	public int[][] createBoard() {
		// Indexed board[y][x] with HEIGHT rows of WIDTH cells, every cell EMPTY.
		int[][] board = new int[HEIGHT][WIDTH];
		for (int[] row : board) {
			Arrays.fill(row, EMPTY);
		}
		return board;
	}

	public int createNewBlock() {
		return Util.getRandom(BLOCK.length, 0);
	}

	public void setBlock(int block) {
		_block = block;
		// Resets the rotation: the block restarts in its listed orientation.
		_pattern = BLOCK[block];
	}

	public int getBlock() {
		return _block;
	}

	public int[][] getPattern() {
		return _pattern;
	}

	/*****************************************************************************************
	 * 上の中央、置けなければnull
	 ****************************************************************************************/
	public Point getStartPoint(int[][] board) {
		// Centers by the pattern's side. For the 4x4 pattern x = (10 - 4) / 2 = 3, for 3x3 integer
		// division also gives 3, and for 2x2 it gives 4.
		Point point = new Point((WIDTH - _pattern.length) / 2, 0);
		return canPut(board, _pattern, point.x, point.y) ? point : null;
	}

	/*****************************************************************************************
	 * 移動 key 1:下 2:左 3:右、動けなければnull
	 ****************************************************************************************/
	public Point move(int[][] board, Point point, int key) {
		// A key other than 1, 2 or 3 leaves the position unchanged, so the call only rechecks the
		// current spot.
		int x = point.x + (key == 2 ? -1 : key == 3 ? 1 : 0);
		int y = point.y + (key == 1 ? 1 : 0);
		return canPut(board, _pattern, x, y) ? new Point(x, y) : null;
	}

	/*****************************************************************************************
	 * 回転 key 1:左 2:右、回れなければnull
	 ****************************************************************************************/
	public Point turn(int[][] board, Point point, int key) {
		int n = _pattern.length;
		int[][] turned = new int[n][n];
		for (int y = 0; y < n; y++) {
			for (int x = 0; x < n; x++) {
				// Left turns counterclockwise: the top-right cell (y 0, x n-1) lands at the
				// top-left. The else branch turns clockwise, sending the top-left cell to the
				// top-right.
				if (key == Board.TUCH_LEFT) {
					turned[n - 1 - x][y] = _pattern[y][x];
				} else {
					turned[x][n - 1 - y] = _pattern[y][x];
				}
			}
		}
		// The turn happens in place with no sideways shift. If the turned shape does not fit, the
		// old pattern is kept.
		if (!canPut(board, turned, point.x, point.y)) return null;
		_pattern = turned;
		// Returns a copy so the caller's Point is never shared.
		return new Point(point);
	}

	/**
	 * Only filled cells are tested, so padding may hang off the board. For example, the first
	 * pattern's empty top row lets py be -1: its filled row then lands on row 0.
	 */
	private boolean canPut(int[][] board, int[][] pattern, int px, int py) {
		for (int y = 0; y < pattern.length; y++) {
			for (int x = 0; x < pattern[y].length; x++) {
				if (pattern[y][x] == 0) continue;
				int bx = px + x;
				int by = py + y;
				if (bx < 0 || by < 0 || by >= board.length || bx >= board[by].length || board[by][bx] != EMPTY) {
					return false;
				}
			}
		}
		return true;
	}
}
