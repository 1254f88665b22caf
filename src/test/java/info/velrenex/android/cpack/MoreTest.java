/*
 * Opens the More and card screens from the menu and works them by their pixels. find locates an
 * icon by its colour, openStorePage taps it, waits for the zoom dialog and taps its button, and
 * the next started intent carries the store address. OtherAPL's lookup tables and one Circle case
 * are checked directly.
 */
package info.velrenex.android.cpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.KeyEvent;

import info.velrenex.android.doran.app.APL;
import info.velrenex.android.doran.app.MyResource;
import info.velrenex.android.doran.screen.OtherAPL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The More and card screens, from the menu: an app's icon opens its dialog and store page. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
	private AppDriver app;

	private PointF find(int color) {
		Bitmap screen = app.screen();
		// Only every second pixel in each direction is scanned. The first exact match is returned
		// moved two pixels right and down, or null if none is found.
		for (int y = 0; y < screen.getHeight(); y += 2) {
			for (int x = 0; x < screen.getWidth(); x += 2) {
				if (screen.getPixel(x, y) == color) return new PointF(x + 2, y + 2);
			}
		}
		return null;
	}

	/** Taps the icon, lets the dialog zoom open and taps its button. */
	private String openStorePage(int icon) {
		// The icon is found by the centre colour of its drawable, which must also appear on
		// screen.
		PointF p = find(app.color(icon));
		assertNotNull(p);
		app.tap(p.x, p.y);
		// A wait of 800 ms lets the dialog zoom fully open before the panel pixel is checked.
		app.run(800);
		assertEquals(app.color(R.drawable.dialog), app.pixel(dialog(10, 300)));
		PointF button = dialog(130, 348);
		app.tap(button.x, button.y);
		// nextIntent gives the activity started by the button's tap.
		return app.nextIntent().getDataString();
	}

	/** A point of the zoom dialog, given relative to its 260 x 400 panel. */
	private PointF dialog(float x, float y) {
		// The panel is centred on the view at its scaled size. On a 480-wide view at scale 1.5 the
		// panel is 390 wide, so left is 45 and relative x 130 lands at 240.
		float left = (app.view.getWidth() - app.image.getInt(260)) / 2, top = (app.view.getHeight() - app.image.getInt(400)) / 2;
		PointF p = app.image.getPointRelative(new PointF(x, y));
		return new PointF(left + p.x, top + p.y);
	}

	private void backClosesTheDialogThenGoesToTheMenu() {
		PointF panel = dialog(10, 300);
		app.key(KeyEvent.KEYCODE_BACK);
		app.run(800);
		// The first back closes the open dialog.
		assertNotEquals(app.color(R.drawable.dialog), app.pixel(panel));
		app.key(KeyEvent.KEYCODE_BACK);
		app.run(300);
		// The second back returns to the menu.
		assertEquals(app.color(R.drawable.back_wood), app.pixel(new PointF(2, 2)));
	}

	@Test
	public void moreBalloonOpensItsAppsStorePageAndTapOutsideCloses() {
		app = new AppDriver();
		app.toMenu();
		app.tapMenu(3);
		assertEquals(app.color(R.drawable.back_plain), app.pixel(new PointF(2, 2)));
		// Menu leaf 3 is the More screen; OTHER_ICON[1] leads to its store address.
		assertEquals("market://details?id=info.velrenex.android.reversiparty", openStorePage(MyResource.OTHER_ICON[1]));
		app.tap(1, 1);
		app.run(800);
		// A tap at the screen corner, outside the panel, closes the dialog.
		assertNotEquals(app.color(R.drawable.dialog), app.pixel(dialog(10, 300)));
		assertEquals("market://details?id=info.velrenex.android.mrreduction", openStorePage(MyResource.OTHER_ICON[2]));
		backClosesTheDialogThenGoesToTheMenu();
	}

	@Test
	public void cardIconOpensItsAppsStorePage() {
		app = new AppDriver();
		app.toMenu();
		app.tapMenu(2);
		// Menu leaf 2 is the card screen with the trump background.
		assertEquals(app.color(R.drawable.back_trump), app.pixel(new PointF(2, 2)));
		assertEquals("market://details?id=info.velrenex.android.klondike", openStorePage(MyResource.CARD_ICON[2]));
		backClosesTheDialogThenGoesToTheMenu();
	}

	@Test
	public void appCodesNameTheListTheIndexAndPlayOrUse() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int[] other = OtherAPL.getResType(OtherAPL.TYPE.OTHER), card = OtherAPL.getResType(OtherAPL.TYPE.CARD);
		assertEquals(MyResource.OTHER_ICON.length, other.length);
		// The other list has one code for each OTHER_ICON, and index 18 is this app's own.
		assertEquals(APL.APP_INDEX, other[18]);
		assertEquals("cpack", OtherAPL.getAppName(res, other[18]));
		assertEquals("pyramid", OtherAPL.getAppName(res, card[0]));
		assertEquals("info.velrenex.android.pyramid", OtherAPL.getPackage(res, card[0]));
		assertEquals(MyResource.CARD_ICON[13], OtherAPL.getIcon(card[13]));
		assertEquals(MyResource.IS_TOOL, OtherAPL.getTypeMsgID(other[0]));
		assertEquals(MyResource.IS_GAME, OtherAPL.getTypeMsgID(card[0]));
		// Type messages: other[0] is a tool, while other[1] and card[0] are games.
		assertEquals(MyResource.IS_GAME, OtherAPL.getTypeMsgID(other[1]));
	}

	@Test
	public void aCirclePlacedByItsCornerIsDrawnThere() {
		Circle c = new Circle(new PointF(), 5, 1);
		c.setDrawPoint(10, 20);
		// The corner set by setDrawPoint becomes the rect's top-left, and the side is twice the
		// radius 5.
		assertEquals(new RectF(10, 20, 20, 30), c.getDrawRect());
	}
}
