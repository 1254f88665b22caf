/*
 * Loads the bitmaps for the logo and title screens in one place, hands them out by getters, and
 * recycles all of them in release. The title image follows the device language, checked once at
 * construction.
 */
package info.velrenex.android.doran.screen;

import android.graphics.Bitmap;

import info.velrenex.android.doran.app.Image;
import info.velrenex.android.doran.app.MyResource;
import info.velrenex.android.doran.util.Util;
import info.velrenex.android.doran.util.UtilBitmap;

/**
 * The pictures of the first screens: the logo frames, the title and the title's buttons.
 */
public class ImageInit {
	/**
	 * The logo animation frames, in display order.
	 */
	private Bitmap _logo[];
	private Bitmap _title;
	private Bitmap _button;
	private Bitmap _buttonDisable;

	public ImageInit(Image image) {
		_logo = image.getBitmap(MyResource.LOGO);
		_title = image.getBitmap(Util.isJapanease() ? MyResource.TITLE_JP : MyResource.TITLE_EN);
		_button = image.getBitmap(MyResource.BUTTON_NORMAL);
		_buttonDisable = image.getBitmap(MyResource.BUTTON_DISABLE);
	}

	public Bitmap getLogo(int id) {
		// The index wraps. For example, id 7 with 5 frames gives frame 2.
		return _logo[id % _logo.length];
	}

	public int getNumLogo() {
		return _logo.length;
	}

	public Bitmap getTitle() {
		return _title;
	}

	/**
	 * A single flag picks the bitmap for the enabled or disabled button.
	 */
	public Bitmap getButton(boolean enable) {
		return enable ? _button : _buttonDisable;
	}

	/**
	 * After this call, the getters return recycled bitmaps, so it belongs after the last screen
	 * that draws them.
	 */
	public void release() {
		UtilBitmap.recycle(_logo);
		UtilBitmap.recycle(_title);
		UtilBitmap.recycle(_button);
		UtilBitmap.recycle(_buttonDisable);
	}
}
