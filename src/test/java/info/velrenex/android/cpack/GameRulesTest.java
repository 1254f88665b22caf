/*
 * Checks Stone against an empty board from createBoard, with blocks picked by index, and Board's
 * score against its level. No activity is used apart from the ImageApp for Board.
 */
package info.velrenex.android.cpack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Point;

import info.velrenex.android.doran.app.ImageApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Stone's moves and turns on the board, and Board's points. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	private static final int I = 0, O = 1, T = 6;
	private final Stone stone = new Stone();
	private final int[][] board = stone.createBoard();

	private Stone block(int block) {
		// Each call resets the one shared stone to the given block and returns it, so calls can be
		// chained.
		stone.setBlock(block);
		return stone;
	}

	@Test
	public void blocksStartAtTheTopCentreUnlessCovered() {
		assertEquals(new Point(3, 0), block(I).getStartPoint(board));
		assertEquals(new Point(4, 0), block(O).getStartPoint(board));
		board[1][5] = T;
		// One filled cell under the O's start makes getStartPoint return null.
		assertNull(block(O).getStartPoint(board));
	}

	@Test
	public void movesStopAtTheWallsTheFloorAndMarbles() {
		block(O);
		assertEquals(new Point(4, 1), stone.move(board, new Point(4, 0), 1));
		assertEquals(new Point(3, 0), stone.move(board, new Point(4, 0), 2));
		// From (4, 0), direction 1 gives (4, 1), 2 gives (3, 0) and 3 gives (5, 0).
		assertEquals(new Point(5, 0), stone.move(board, new Point(4, 0), 3));
		assertNull(stone.move(board, new Point(0, 0), 2));
		assertNull(stone.move(board, new Point(8, 0), 3));
		// A move that would pass the left wall from x 0, the right wall from x 8 or the floor from
		// y 18 returns null.
		assertNull(stone.move(board, new Point(4, 18), 1));
		board[5][6] = T;
		assertNull(stone.move(board, new Point(4, 4), 3));
		// The filled cell stops both a move right from (4, 4) and a move down from (5, 3).
		assertNull(stone.move(board, new Point(5, 3), 1));
	}

	@Test
	public void turnsLeftAndRightUnlessAWallOrMarbleIsInTheWay() {
		block(I).turn(board, new Point(3, 0), Board.TUCH_LEFT);
		assertArrayEquals(new int[] {0, 1, 0, 0}, stone.getPattern()[3]);
		block(I).turn(board, new Point(3, 0), Board.TUCH_RIGHT);
		assertArrayEquals(new int[] {0, 0, 1, 0}, stone.getPattern()[3]);
		// upright I at the left wall: lying down would leave the board
		assertNull(stone.turn(board, new Point(-2, 5), Board.TUCH_LEFT));
		// A refused turn returns null and leaves the pattern as the previous right turn set it.
		assertArrayEquals(new int[] {0, 0, 1, 0}, stone.getPattern()[0]);
		board[1][3] = T;
		assertNull(block(I).turn(board, new Point(2, 0), Board.TUCH_LEFT));
		// The filled cell refuses the turn, so row 1 keeps the lying I's four marbles.
		assertArrayEquals(new int[] {1, 1, 1, 1}, stone.getPattern()[1]);
	}

	@Test
	public void pointsAreMultipliedByTheShownLevel() {
		ImageApp image = new ImageApp(RuntimeEnvironment.getApplication(), 320, 528);
		image.loadImage();
		Board b = new Board(image);
		b.addScore(50);
		b.addLV();
		b.addLV();
		b.addScore(50);
		// The first 50 counts once. After two addLV calls the next 50 counts three times, so the
		// multiplier starts at 1 and grows by one for each level.
		assertEquals(50 + 150, b.getScore());
	}
}
