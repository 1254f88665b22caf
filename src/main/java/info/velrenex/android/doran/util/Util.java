/*
 * Holds a shared random source and a check of the default locale's language.
 */
package info.velrenex.android.doran.util;

import java.util.Locale;
import java.util.Random;

public class Util {
	private static final Random _random = new Random();

	// min以上max未満の乱数
	public static int getRandom(int max, int min) {
		// Needs max > min, or nextInt throws.
		return min + _random.nextInt(max - min);
	}

	public static boolean isJapanease() {
		return Locale.JAPANESE.getLanguage().equals(Locale.getDefault().getLanguage());
	}
}
