/*
 * Checks Resize with worked numbers and UtilDrawText's wrapping and centring by scanning drawn
 * pixels.
 */
package info.velrenex.android.cpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.Gravity;

import info.velrenex.android.doran.util.Resize;
import info.velrenex.android.doran.util.UtilDrawText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Resize's scale and centring, and UtilDrawText's line breaking. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	@Test
	public void resizeScalesByTheNarrowerSideAndCentresTheBase() {
		Resize tall = new Resize(320, 528, 640, 1200);
		// The scale is min(2, 2.27) = 2, offsetX is 0 and offsetY is 72, so (10, 20, 30, 40)
		// becomes (20, 40, 60, 80) and then (20, 112, 60, 152).
		assertEquals(new RectF(20, 112, 60, 152), tall.getRect(new RectF(10, 20, 30, 40)));
		assertEquals(new RectF(20, 40, 60, 80), tall.getRectRelative(new RectF(10, 20, 30, 40)));
		// The ad height is 50 times 2.
		assertEquals(100f, tall.getAdSize(), 0);
		Resize wide = new Resize(320, 528, 1000, 264);
		// The scale is min(3.125, 0.5) = 0.5 and offsetX is (1000 - 160) / 2 = 420, so (10, 20)
		// maps to (425, 10).
		assertEquals(new PointF(420 + 5, 10), wide.getPoint(new PointF(10, 20)));
		assertEquals(10, wide.getInt(20));
	}

	@Test
	public void textBreaksBetweenWordsToFitAndIsCentred() {
		Bitmap bmp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextSize(20);
		String text = "marbles fall";
		float width = Math.max(paint.measureText("marbles"), paint.measureText("fall")) + 4;
		// The width fits the longer word with 4 px to spare but not the whole text, so exactly one
		// break at the space is expected.
		assertTrue(width < paint.measureText(text));
		UtilDrawText.drawText(new Canvas(bmp), text, paint, new RectF(0, 0, width, 200), Gravity.CENTER);
		int bands = 0, first = -1, last = -1;
		boolean before = false;
		for (int y = 0; y < 200; y++) {
			boolean ink = false;
			for (int x = 0; x < 200; x++) {
				if (Color.alpha(bmp.getPixel(x, y)) != 0) {
					// Every inked pixel must lie within the rect's width.
					assertTrue(x < width);
					ink = true;
				}
			}
			if (ink && !before) bands++;
			if (ink && first < 0) first = y;
			if (ink) last = y;
			before = ink;
		}
		assertEquals(2, bands);
		// Two bands of inked rows mean two lines. Their midpoint within 10 px of 100 means the
		// block is centred vertically in the 200-high rect.
		assertEquals(100, (first + last) / 2f, 10);
	}
}
