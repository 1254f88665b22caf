/*
 * Holds app-wide constants and tunables: Image builds its Resize base from WIDTH and HEIGHT plus
 * 48, and the select screen's scroll mode and distance live here.
 */
package info.velrenex.android.doran.app;

public class APL {
	public static final String 
		APP_NAME = "cpack";
	public static final int 
		BACK_GROUND = 1,
		SPOT_ID 	= 72798,
		MEDIA_ID 	= 39250,
		APP_INDEX 	= 65547 + 7;
	// ここが画面の幅となる（Resizeの基準サイズ）
	public static int 
		WIDTH  = 320,
		HEIGHT = 480;
	public static boolean
		SENSOR_SERVICE = false;
	public static int
		// 選択画面でスクロールをバーによるスクロールにする場合は０に
		// スワイプによるスクロールにする場合は１にしてねーーー
		SELECT_SCROLL = 1;
	
	public static float
		// スクロールする距離
		SELECT_GAP = 50f;
}
