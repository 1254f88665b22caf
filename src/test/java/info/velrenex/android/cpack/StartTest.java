/*
 * Checks the start-up sequence (logo, title, menu) by corner and button pixels, and the menu swipe
 * on a small screen.
 */
package info.velrenex.android.cpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.PointF;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final PointF corner = new PointF(2, 2);

	@Test
	public void startShowsLogoTitleAndMenuAndBackClosesTheApp() {
		AppDriver app = new AppDriver();
		app.run(300);
		// At 300 ms the logo's white fills the corner.
		assertEquals(Color.WHITE, app.pixel(corner));
		app.run(3000);
		PointF button = app.base(160, 405);
		// The title's button shows its normal picture 80 base units left of base (160, 405).
		assertEquals(app.color(R.drawable.button_normal), app.pixel(new PointF(button.x - app.image.getInt(80), button.y)));
		app.tap(10, 10);
		app.run(300);
		assertEquals(app.color(R.drawable.back_wood), app.pixel(corner));
		assertFalse(app.activity.isFinishing());
		app.key(KeyEvent.KEYCODE_BACK);
		// Back on the menu finishes the activity.
		assertTrue(app.activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "w240dp-h320dp")
	public void onASmallScreenASwipeScrollsTheMenuToItsLastLeaf() {
		AppDriver app = new AppDriver();
		app.toMenu();
		app.tapMenu(3);
		assertEquals(app.color(R.drawable.back_plain), app.pixel(corner));
	}
}
