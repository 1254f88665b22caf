/*
 * Decodes, scales and recycles bitmaps; every helper except getBitmap accepts null.
 */
package info.velrenex.android.doran.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UtilBitmap {
	public static Bitmap getBitmap(Context context, int id) {
		return BitmapFactory.decodeResource(context.getResources(), id);
	}

	public static Bitmap resizeBitmap(Bitmap bmp, int width, int height) {
		// The true argument asks for filtered scaling.
		return (bmp != null) ? Bitmap.createScaledBitmap(bmp, width, height, true) : null;
	}

	public static void recycle(Bitmap bmp) {
		if (bmp != null) bmp.recycle();
	}

	public static void recycle(Bitmap bmp[]) {
		if (bmp == null) return;
		// Each element is recycled through the null-checking overload, so null entries are
		// skipped.
		for (Bitmap b : bmp) recycle(b);
	}
}
