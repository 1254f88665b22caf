/*
 * Drives RetryDialog, SelectDialog and ZoomDialog directly on a 480 x 800 ImageApp, with no
 * activity. Touch points and pixel probes are given in base coordinates and converted with
 * image.getPoint. Each ButtonEvent action is stored as "id:actionType" in actions, so a test can
 * compare the whole sequence of reports in order.
 */
package info.velrenex.android.cpack;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import info.velrenex.android.doran.app.ImageApp;
import info.velrenex.android.doran.component.ButtonEvent;
import info.velrenex.android.doran.component.Dialog;
import info.velrenex.android.doran.dialog.RetryDialog;
import info.velrenex.android.doran.dialog.SelectDialog;
import info.velrenex.android.doran.dialog.ZoomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The framework's dialogs as a caller uses them: made with the app's ImageApp, drawn, touched. */
@RunWith(RobolectricTestRunner.class)
public class DialogTest {
	/**
	 * Each dialog takes its bitmaps and scale from this image, so the draw bitmap below uses the
	 * same 480 x 800 size.
	 */
	private final ImageApp image = new ImageApp(RuntimeEnvironment.getApplication(), 480, 800);
	private final List<String> actions = new ArrayList<String>();
	private final ButtonEvent event = new ButtonEvent() {
		@Override
		public void action(int id, int actionType) {
			actions.add(id + ":" + actionType);
		}
	};

	{
		// This initializer runs after the field initializers, so image already exists. JUnit makes
		// a new instance for each test, so the images load fresh every time.
		image.loadImage();
	}

	private void touch(Dialog dialog, int action, float baseX, float baseY) {
		PointF p = image.getPoint(new PointF(baseX, baseY));
		// The point is converted from base to screen coordinates, so each test can name positions
		// at base scale.
		dialog.doTouchEvent(MotionEvent.obtain(0, 0, action, p.x, p.y, 0));
	}

	private void tap(Dialog dialog, float baseX, float baseY) {
		touch(dialog, MotionEvent.ACTION_DOWN, baseX, baseY);
		touch(dialog, MotionEvent.ACTION_UP, baseX, baseY);
	}

	private int drawnAt(Dialog dialog, float baseX, float baseY) {
		// Pixels the dialog doesn't paint stay transparent, so a match shows that the expected
		// bitmap was drawn there.
		Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		dialog.draw(new Canvas(bmp));
		PointF p = image.getPoint(new PointF(baseX, baseY));
		return bmp.getPixel((int) p.x, (int) p.y);
	}

	private int color(Bitmap bmp) {
		// The centre pixel stands for the bitmap's colour. The probes assume it appears unchanged
		// at the probed point.
		return bmp.getPixel(bmp.getWidth() / 2, bmp.getHeight() / 2);
	}

	@Test
	public void retryDialogShowsRetryAndEndAndReportsThem() {
		RetryDialog dialog = new RetryDialog(image, event);
		// Base points (60, 170) and (60, 250) must show button colour, one for each of the two
		// buttons.
		assertEquals(color(image.getImg_Button()), drawnAt(dialog, 60, 170));
		assertEquals(color(image.getImg_Button()), drawnAt(dialog, 60, 250));
		tap(dialog, 160, 185);
		tap(dialog, 160, 265);
		// Tapping the centres at y 185 and 265 reports retry and then end, each with action type
		// 1.
		assertEquals(List.of(RetryDialog.RETRY_RETRY + ":1", RetryDialog.RETRY_END + ":1"), actions);
	}

	@Test
	public void aPressReleasedOffTheButtonIsNoAction() {
		RetryDialog dialog = new RetryDialog(image, event);
		touch(dialog, MotionEvent.ACTION_DOWN, 160, 185);
		// A press on the retry button that is released over the end button reports nothing, so an
		// action needs its down and up on the same button.
		touch(dialog, MotionEvent.ACTION_UP, 160, 265);
		assertEquals(List.of(), actions);
	}

	@Test
	public void selectDialogShowsBothOptionsAndTouchSelects() {
		Bitmap marble0 = image.getImg_Marble(0), marble1 = image.getImg_Marble(1);
		SelectDialog dialog = new SelectDialog(image, event, R.string.yes, R.string.no, marble0, marble1);
		// The probes at x 63 must show the first and second marble pictures at y 120 and 170.
		assertEquals(color(marble0), drawnAt(dialog, 55 + 8, 120));
		assertEquals(color(marble1), drawnAt(dialog, 55 + 8, 170));
		assertEquals(0, dialog.getSelct());
		tap(dialog, 160, 170);
		// The tap at y 170 moves the selection from 0 to 1 and also reports CHOOSER, the first
		// entry below.
		assertEquals(1, dialog.getSelct());
		dialog.setSelect(0);
		assertEquals(0, dialog.getSelct());
		tap(dialog, 160, 240);
		tap(dialog, 160, 300);
		// After setSelect(0), taps at y 240 and 300 report set and then cancel.
		assertEquals(List.of(SelectDialog.CHOOSER + ":1", SelectDialog.SELECT_SET + ":1", SelectDialog.SELECT_CANCEL + ":1"), actions);
	}

	@Test
	public void zoomDialogOpensInItsCountAndATouchOutsideZoomsItShut() {
		// The panel rect is given in screen pixels here, not base values.
		ZoomDialog dialog = new ZoomDialog(image.getImg_Dialog(), new RectF(100, 100, 300, 300), event);
		dialog.setZoomCountMax(3);
		dialog.createDialog();
		// A touch outside while opening is ignored: the state is still OPENING after two loop
		// steps and reaches OPEN on the third, matching the count of 3.
		dialog.doTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		dialog.execLoopEvent();
		dialog.execLoopEvent();
		assertEquals(ZoomDialog.STATE.OPENING, dialog.getState());
		dialog.execLoopEvent();
		assertEquals(ZoomDialog.STATE.OPEN, dialog.getState());
		dialog.doTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
		// A touch inside the open panel leaves it open.
		assertEquals(ZoomDialog.STATE.OPEN, dialog.getState());
		dialog.doTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int i = 0; i < 3; i++) {
			assertEquals(ZoomDialog.STATE.CLOSING, dialog.getState());
			dialog.execLoopEvent();
		}
		// A touch outside starts closing, which lasts exactly three loop steps before CLOSE.
		assertEquals(ZoomDialog.STATE.CLOSE, dialog.getState());
	}
}
