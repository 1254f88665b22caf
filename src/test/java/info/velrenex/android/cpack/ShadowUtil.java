package info.velrenex.android.cpack;

import info.velrenex.android.doran.util.Util;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Lets a test choose the blocks: every random number is block % max (1: O blocks only). */
@Implements(Util.class)
public class ShadowUtil {
	public static int block = 1;

	@Implementation
	protected static int getRandom(int max, int min) {
		return block % max;
	}
}
