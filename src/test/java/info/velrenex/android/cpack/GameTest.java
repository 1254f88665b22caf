/*
 * Plays real games through AppDriver, with ShadowUtil fixing every random block. play starts the
 * app, walks to the game from menu leaf 0, and reads the marble size and board origin from a Board
 * built with the driver's image. cell turns board positions into screen points for pixel probes,
 * and drop, clearTwoRows and stackToTheTop build the moves from swipes.
 */
package info.velrenex.android.cpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The game from the menu's PLAY leaf, played by touches and keys (O blocks unless set). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUtil.class)
public class GameTest {
	/**
	 * These are set by play, so every test calls play before anything else.
	 */
	private AppDriver app;
	private float size;
	private PointF origin;

	private void play(int block) {
		// The shadow's field is static and outlives a test, so it is set again before each new app
		// starts.
		ShadowUtil.block = block;
		app = new AppDriver();
		app.toMenu();
		app.tapMenu(0);
		app.run(3200);
		size = app.image.getSizeMarble();
		origin = new Board(app.image).getBoardPoint();
	}

	private PointF cell(int col, int row) {
		// The probe sits 0.2 cell in from a column's left edge and halfway down the row. With
		// origin (10, 50) and size 20, cell(2, 19) is (54, 440).
		return new PointF(origin.x + (col + 0.2f) * size, origin.y + (row + 0.5f) * size);
	}

	/** Swipes the block by cols columns, then swipes down and holds until it lands. */
	private void drop(int cols) {
		PointF p = cell(5, 8);
		app.touch(MotionEvent.ACTION_DOWN, p.x, p.y);
		for (int i = 1; i <= Math.abs(cols); i++) {
			// Each step moves 1.6 cells further in the sign's direction, one step for each column.
			// A cols of 0 makes no steps.
			app.touch(MotionEvent.ACTION_MOVE, p.x + Math.signum(cols) * i * size * 1.6f, p.y);
			app.run(30);
		}
		app.touch(MotionEvent.ACTION_UP, p.x, p.y);
		app.touch(MotionEvent.ACTION_DOWN, p.x, p.y);
		// A fresh press dragged 2.1 cells down and held for 900 ms keeps the block falling until
		// it lands.
		app.touch(MotionEvent.ACTION_MOVE, p.x, p.y + size * 2.1f);
		app.run(900);
		app.touch(MotionEvent.ACTION_UP, p.x, p.y);
		app.run(60);
	}

	/** Two O blocks at the left, then four more fill the two bottom rows (50 points). */
	private void clearTwoRows() {
		// The first two drops stack at the far left. The next four fill across with offsets -2 to
		// 4, completing the two bottom rows.
		for (int cols : new int[] {-4, -4, -2, 0, 2, 4}) {
			drop(cols);
		}
		app.run(2000);
	}

	/** Stacks O blocks in the middle to the top, and waits for the end of the game. */
	private void stackToTheTop() {
		for (int i = 0; i < 10; i++) {
			drop(0);
		}
		app.run(7000);
	}

	private void playToScore() {
		clearTwoRows();
		stackToTheTop();
	}

	private void tapBase(float x, float y) {
		PointF p = app.base(x, y);
		app.tap(p.x, p.y);
	}

	private int blockColor(int block) {
		// Only block indexes 0 and 1 have a colour here.
		return app.color(new int[] {R.drawable.marble01, R.drawable.marble02}[block]);
	}

	private int dialog() {
		return app.color(R.drawable.dialog);
	}

	@Test
	public void fullRowsClearTheRowsAboveDropAndTheBestScoreIsKept() {
		play(1);
		clearTwoRows();
		// After the clear, the second left block has fallen to the bottom. So column 0 of row 19
		// holds a marble while row 17 and column 2 show the empty board.
		assertEquals(blockColor(1), app.pixel(cell(0, 19)));
		assertEquals(app.color(R.drawable.boad), app.pixel(cell(0, 17)));
		assertEquals(app.color(R.drawable.boad), app.pixel(cell(2, 19)));
		stackToTheTop();
		// The best score 50 is stored under SCORE; the default -1 would show that it is missing.
		assertEquals(50, app.activity.getSharedPreferences(SaveData.FILE, 0).getLong("SCORE", -1));
		app.controller.pause().stop().destroy();

		app = new AppDriver();
		new SaveData(app.activity).setScore(10);
		app.toMenu();
		app.tapMenu(1);
		// After a full restart, registering from menu leaf 1 still sends 50, not the lower 10 set
		// afterwards.
		assertEquals("http://localhost/ranking?app=cpack&score=50", app.nextIntent().getDataString());
	}

	@Test
	public void touchesOnTheStripsTurnTheBlockAndShowPressed() {
		play(0);
		// The left strip's probe is halfway between the screen edge and the board, three cells
		// down.
		PointF left = new PointF(origin.x / 2, origin.y + 3 * size);
		app.touch(MotionEvent.ACTION_DOWN, left.x, left.y);
		app.run(30);
		assertEquals(app.color(R.drawable.button_select_left), app.pixel(left));
		app.touch(MotionEvent.ACTION_UP, left.x, left.y);
		app.run(30);
		assertEquals(app.color(R.drawable.button_normal_left), app.pixel(left));
		// While held, the strip shows its pressed picture. On release it shows the normal one, and
		// block 0 stands upright with four marbles in column 4.
		assertEquals(4, marblesInColumn(4));
		PointF right = new PointF(app.view.getWidth() - origin.x / 2, left.y);
		app.tap(right.x, right.y);
		// A tap on the right strip turns it back to lying, leaving one marble in that column.
		assertEquals(1, marblesInColumn(4));
	}

	private int marblesInColumn(int col) {
		int n = 0;
		for (int row = 0; row < 20; row++) {
			if (app.pixel(cell(col, row)) == blockColor(0)) n++;
		}
		return n;
	}

	@Test
	public void pauseByMenuKeyOrInTheBackgroundAndResume() {
		play(1);
		PointF panel = app.base(45, 240);
		app.key(KeyEvent.KEYCODE_MENU);
		assertEquals(dialog(), app.pixel(panel));
		tapBase(160, 280);
		assertNotEquals(dialog(), app.pixel(panel));
		app.controller.pause().resume();
		app.run(60);
		// The menu key opens the pause panel and a tap at base (160, 280) closes it. Pausing and
		// resuming the activity opens it again, and back closes it.
		assertEquals(dialog(), app.pixel(panel));
		app.key(KeyEvent.KEYCODE_BACK);
		assertNotEquals(dialog(), app.pixel(panel));
	}

	@Test
	public void quitAsksAndYesGoesToTheMenu() {
		play(1);
		PointF panel = app.base(45, 200);
		app.key(KeyEvent.KEYCODE_BACK);
		assertEquals(dialog(), app.pixel(panel));
		tapBase(160, 320);
		// Back asks to quit; the tap at base (160, 320) answers no and closes the panel.
		assertNotEquals(dialog(), app.pixel(panel));
		app.key(KeyEvent.KEYCODE_BACK);
		tapBase(160, 240);
		app.run(300);
		// The second back and a tap at base (160, 240) answer yes and show the menu's wood
		// background.
		assertEquals(app.color(R.drawable.back_wood), app.pixel(new PointF(2, 2)));
	}

	@Test
	public void scoreDialogRegistersOnceAndRetryStartsANewGame() {
		play(1);
		playToScore();
		tapBase(160, 205);
		Intent intent = app.nextIntent();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/ranking?app=cpack&score=50", intent.getDataString());
		tapBase(160, 205);
		// A second tap on register starts nothing, so a score is registered only once.
		assertNull(app.nextIntent());
		tapBase(160, 275);
		app.run(4000);
		assertNotEquals(dialog(), app.pixel(app.base(45, 100)));
		// Retry at base (160, 275) clears the dialog and the board.
		assertEquals(app.color(R.drawable.boad), app.pixel(cell(0, 19)));
	}

	@Test
	public void withoutNetworkRegisterShowsDisconnectAndEndGoesToMore() {
		play(1);
		// With no active network, WebUtil.goToScorePage returns false, so register leads to
		// another panel and no intent.
		shadowOf((ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		playToScore();
		PointF scoreOnly = app.base(45, 100);
		tapBase(160, 205);
		assertNull(app.nextIntent());
		assertNotEquals(dialog(), app.pixel(scoreOnly));
		tapBase(160, 280);
		assertEquals(dialog(), app.pixel(scoreOnly));
		tapBase(160, 205);
		app.key(KeyEvent.KEYCODE_BACK);
		// Both the tap at base (160, 280) and back return from that panel to the score dialog.
		assertEquals(dialog(), app.pixel(scoreOnly));
		tapBase(160, 345);
		app.run(300);
		// End at base (160, 345) leads to the More screen's plain background.
		assertEquals(app.color(R.drawable.back_plain), app.pixel(new PointF(2, 2)));
	}

	@Test
	public void aZeroScoreGoesStraightToMore() {
		play(1);
		// Ten drops with no clear end the game at zero, and the More screen follows at once
		// without a score dialog.
		stackToTheTop();
		assertEquals(app.color(R.drawable.back_plain), app.pixel(new PointF(2, 2)));
	}
}
