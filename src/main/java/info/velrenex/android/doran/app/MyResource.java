/*
 * Gathers the framework's resource ids in one class. String ids cover dialog choices, result texts
 * and other messages. Drawable ids cover the title logos, the normal and disabled buttons, the
 * main image and a 19-frame logo sequence. Two groups of string-array ids (package, name,
 * message), each with an icon table, describe the "more" and "card" lists.
 */
package info.velrenex.android.doran.app;

import info.velrenex.android.cpack.R;

/**
 * The resource ids that the framework's screens and dialogs read.
 */
public class MyResource { 
	public static final int 
	// 選択子
	PAUSE = R.string.pause,
	RESTART = R.string.restart,
	QUIT = R.string.quit,
	YES = R.string.yes,
	NO = R.string.no,
	CLOSE = R.string.close,
	CANCEL = R.string.cancel,
	// 結果表示
	SCORE = R.string.score,
	SCORE_REGIST = R.string.score_regist,
	SCORE_RETRY = R.string.score_retry,
	SCORE_RETRY2 = R.string.score_retry2,
	SET = R.string.set,
	SCORE_END = R.string.score_end,
	// その他メッセージ
	DISCONNECT = R.string.disconnect,
	MAIN_SUB = R.string.main_title_sub,
	LOADING = R.string.main_loading,
	IS_GAME = R.string.more_play,
	IS_TOOL = R.string.more_use,
	START = R.string.main_start;
	
	// ロゴアイコン
	public static final int
	TITLE_EN		= R.drawable.logo_title,
	TITLE_JP		= R.drawable.logo_title_jp,
	BUTTON_NORMAL	= R.drawable.button_normal,
	BUTTON_DISABLE	= R.drawable.button_disable,
	MAIN			= R.drawable.main,
	LOGO[] = {
		R.drawable.logo_01,
		R.drawable.logo_02,
		R.drawable.logo_03,
		R.drawable.logo_04,
		R.drawable.logo_05,
		R.drawable.logo_06,
		R.drawable.logo_07,
		R.drawable.logo_08,
		R.drawable.logo_09,
		R.drawable.logo_10,
		R.drawable.logo_11,
		R.drawable.logo_12,
		R.drawable.logo_13,
		R.drawable.logo_14,
		R.drawable.logo_15,
		R.drawable.logo_16,
		R.drawable.logo_17,
		R.drawable.logo_18,
		R.drawable.logo_19
	};
	
	/**
	 * Each group has three array ids, one each for package, name and message, read as a set by the
	 * screen that shows the list.
	 */
	public static final int
	// others
	OTHER_PACKAGE 	= R.array.package_more,
	OTHER_NAME		= R.array.app_name_more,
	OTHER_MSG		= R.array.app_msg_more,
	
	// card
	CARD_PACKAGE	= R.array.package_card,
	CARD_NAME		= R.array.app_name_card,
	CARD_MSG		= R.array.app_msg_card;
	
	/**
	 * 25 drawable ids, listed in a fixed order.
	 */
	public static final int[]
	OTHER_ICON = {
		R.drawable.more_icon_photoslideshow,
		R.drawable.more_icon_reversiparty,
		R.drawable.more_icon_mrreduction,
		R.drawable.more_icon_cutandtrash,
		R.drawable.more_icon_cfallsdx_lite,
		R.drawable.more_icon_cfallsdx,
		R.drawable.more_icon_ccarrydxlite,
		R.drawable.more_icon_ccarrydx,
		R.drawable.more_icon_crangedxlite,
		R.drawable.more_icon_crangedx,
		R.drawable.more_icon_cfalls,
		R.drawable.more_icon_chide,
		R.drawable.more_icon_cbroken,
		R.drawable.more_icon_crange,
		R.drawable.more_icon_ccarry,
		R.drawable.more_icon_croll,
		R.drawable.more_icon_csearch,
		R.drawable.more_icon_cbomb,
		R.drawable.more_icon_cpack,
		R.drawable.more_icon_cshift,
		R.drawable.more_icon_cmatch,
		R.drawable.more_icon_cslide,
		R.drawable.more_icon_crun,
		R.drawable.more_icon_corder,
		R.drawable.more_icon_cstack
	};
	
	/**
	 * 14 drawable ids, listed in a fixed order.
	 */
	public static final int[]
	CARD_ICON = {
		R.drawable.more_icon_pyramid,
		R.drawable.more_icon_couple,
		R.drawable.more_icon_klondike,
		R.drawable.more_icon_clover,
		R.drawable.more_icon_golf,
		R.drawable.more_icon_ten,
		R.drawable.more_icon_montecarlo,
		R.drawable.more_icon_clock,
		R.drawable.more_icon_garden,
		R.drawable.more_icon_battle,
		R.drawable.more_icon_freecell,
		R.drawable.more_icon_marrige,
		R.drawable.more_icon_memory,
		R.drawable.more_icon_speed
	};
}
