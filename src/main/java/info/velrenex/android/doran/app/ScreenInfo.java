/*
 * Holds one instance of each screen and an id for each, and maps a button index to a screen id or
 * a negative event id. getPushButtonID wraps the index by the event table's length.
 */
package info.velrenex.android.doran.app;

import info.velrenex.android.cpack.Screen_Game;
import info.velrenex.android.doran.screen.Screen;
import info.velrenex.android.doran.screen.Screen_Init;
import info.velrenex.android.doran.screen.Screen_Logo;
import info.velrenex.android.doran.screen.Screen_Main;
import info.velrenex.android.doran.screen.Screen_More;
import info.velrenex.android.doran.screen.Screen_Select;
import info.velrenex.android.doran.screen.Screen_Trump;

public class ScreenInfo {
	/**
	 * Screen ids step in the top byte, and that byte equals the screen's position in _screenType;
	 * for example, 0x06000000 >> 24 = 6 gives Screen_Game. The event ids are negative, so they
	 * never match a screen id.
	 */
	public static final int
		// SCREEN_ID
		SCREEN_LOGO    = 0x00000000,
		SCREEN_INIT    = 0x01000000,
		SCREEN_MAIN    = 0x02000000,
		SCREEN_SELECT  = 0x03000000,
		SCREEN_MORE    = 0x04000000,
		SCREEN_TRUMP   = 0x05000000,
		SCREEN_GAME    = 0x06000000,
		// SCREEN_EVENT_ID
		GOTO_RANK      = -1,
		GOTO_HELP      = -2;
	
	private Screen _screenType[] = {
			new Screen_Logo(),
			new Screen_Init(),
			new Screen_Main(),
			new Screen_Select(),
			new Screen_More(),
			new Screen_Trump(),
			new Screen_Game(),
	};
	
	private int _eventID[] = new int[]{
			SCREEN_GAME,
			GOTO_RANK,
			SCREEN_TRUMP,
			SCREEN_MORE,
	};
	
	public Screen[] getScreenInfo() {		return _screenType;		}
	/**
	 * For example, id 5 gives 5 % 4 = 1, which is GOTO_RANK. The id must not be negative, because
	 * Java's % keeps the sign and a negative index would fail.
	 */
	public int getPushButtonID(int id) {	return _eventID[id % _eventID.length];	}
	public int getButtonNum() {				return _eventID.length;	}
}
