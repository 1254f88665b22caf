package info.velrenex.android.cpack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (mvn -B test -Dtest=AppRun): starts the app, lets it run to the title, taps
 * it, and saves both screens under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
	@Test
	public void run() throws Exception {
		AppDriver app = new AppDriver();
		app.run(3000);
		app.save("title.png");
		app.tap(app.view.getWidth() / 2, app.view.getHeight() / 2);
		app.run(500);
		app.save("menu.png");
	}
}
