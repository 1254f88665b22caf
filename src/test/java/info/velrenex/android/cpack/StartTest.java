package info.velrenex.android.cpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final PointF corner = new PointF(2, 2);

	@Test
	public void startShowsLogoTitleAndMenuAndBackClosesTheApp() {
		AppDriver app = new AppDriver();
		app.run(300);
		assertEquals(Color.WHITE, app.pixel(corner));
		app.run(3000);
		PointF button = app.base(160, 405);
		assertEquals(app.color(R.drawable.button_normal), app.pixel(new PointF(button.x - app.image.getInt(80), button.y)));
		app.tap(10, 10);
		app.run(300);
		assertEquals(app.color(R.drawable.back_wood), app.pixel(corner));
		assertFalse(app.activity.isFinishing());
		app.key(KeyEvent.KEYCODE_BACK);
		assertTrue(app.activity.isFinishing());
	}

	@Test
	public void menuScrollsBySwipeAndASwipeIsNoTap() {
		AppDriver app = new AppDriver();
		app.toMenu();
		float x = app.view.getWidth() / 2f;
		PointF lastLeaf = new PointF(x, app.image.getScreenHeightAdSize() - 10);
		assertEquals(app.color(R.drawable.back_wood), app.pixel(lastLeaf));
		app.touch(MotionEvent.ACTION_DOWN, x, 300);
		for (int y = 290; y >= 100; y -= 10) {
			app.touch(MotionEvent.ACTION_MOVE, x, y);
		}
		app.touch(MotionEvent.ACTION_UP, x, 100);
		app.run(300);
		assertEquals(app.color(R.drawable.select_item), app.pixel(lastLeaf));
		assertEquals(app.color(R.drawable.back_wood), app.pixel(corner));
	}
}
