package info.velrenex.android.cpack;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import info.velrenex.android.doran.app.ImageApp;
import info.velrenex.android.doran.util.UtilBitmap;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Starts MainActivity as Android does and plays the user's part: time, touches, keys, looks. */
public class AppDriver {
	public final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	public final MainActivity activity = controller.get();
	public final View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

	/** Built like the view's own, to find where things are drawn. */
	public final ImageApp image = new ImageApp(activity, view.getWidth(), view.getHeight());

	public AppDriver() {
		image.loadImage();
		image.loadSelectImage();
	}

	public PointF base(float x, float y) {
		return image.getPoint(new PointF(x, y));
	}

	/** Runs through the logo to the title, and taps it to reach the menu. */
	public void toMenu() {
		run(3000);
		tap(view.getWidth() / 2f, view.getHeight() / 2f);
		run(300);
	}

	/** Taps a leaf of the menu, first swiping the menu up where the leaf is below the screen. */
	public void tapMenu(int leaf) {
		float x = view.getWidth() / 2f, step = image.getMenuHeight() + image.getInt(20), top = base(0, 20).y;
		float y = top + leaf * step + image.getMenuHeight() / 2;
		if (y + image.getMenuHeight() / 2 > image.getScreenHeightAdSize()) {
			touch(MotionEvent.ACTION_DOWN, x, view.getHeight() - 1);
			touch(MotionEvent.ACTION_MOVE, x, 0);
			touch(MotionEvent.ACTION_UP, x, 0);
			y -= top + 4 * step - image.getInt(20) - image.getScreenHeightAdSize();
		}
		tap(x, y);
		run(300);
	}

	public Intent nextIntent() {
		return shadowOf(activity).getNextStartedActivity();
	}

	public int pixel(PointF p) {
		return screen().getPixel((int) p.x, (int) p.y);
	}

	/** The colour in the middle of a picture. */
	public int color(int drawable) {
		Bitmap bmp = UtilBitmap.getBitmap(activity, drawable);
		return bmp.getPixel(bmp.getWidth() / 2, bmp.getHeight() / 2);
	}

	public void run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		run(60);
	}

	public void key(int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		run(60);
	}

	public Bitmap screen() {
		Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bmp));
		return bmp;
	}

	public void save(String name) throws IOException {
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
