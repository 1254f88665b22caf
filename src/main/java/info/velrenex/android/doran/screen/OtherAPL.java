package info.velrenex.android.doran.screen;

import android.content.res.Resources;

import info.velrenex.android.doran.app.MyResource;

/**
 * The lists of other apps. An app's code holds its list's bit in the high half and its index in
 * the list in the low half, as APL.APP_INDEX does.
 */
public class OtherAPL {
	public enum TYPE {
		OTHER, CARD
	}

	// ツールのアプリ(写真のスライドショー)
	private static final int TOOL = getCode(TYPE.OTHER, 0);

	private static int getCode(TYPE type, int index) {
		return (1 << type.ordinal()) << 16 | index;
	}

	private static boolean isCard(int code) {
		return (code >> 16) == getCode(TYPE.CARD, 0) >> 16;
	}

	// リスト内の番号
	static int getIndex(int code) {
		return code & 0xFFFF;
	}

	// リストの全アプリのコード
	public static int[] getResType(TYPE type) {
		int ret[] = new int[(type == TYPE.CARD ? MyResource.CARD_ICON : MyResource.OTHER_ICON).length];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = getCode(type, i);
		}
		return ret;
	}

	public static String getAppName(Resources res, int code) {
		return res.getStringArray(isCard(code) ? MyResource.CARD_NAME : MyResource.OTHER_NAME)[getIndex(code)];
	}

	public static String getAppMsg(Resources res, int code) {
		return res.getStringArray(isCard(code) ? MyResource.CARD_MSG : MyResource.OTHER_MSG)[getIndex(code)];
	}

	public static String getPackage(Resources res, int code) {
		return res.getStringArray(isCard(code) ? MyResource.CARD_PACKAGE : MyResource.OTHER_PACKAGE)[getIndex(code)];
	}

	public static int getIcon(int code) {
		return (isCard(code) ? MyResource.CARD_ICON : MyResource.OTHER_ICON)[getIndex(code)];
	}

	public static int getTypeMsgID(int code) {
		return (code == TOOL) ? MyResource.IS_TOOL : MyResource.IS_GAME;
	}
}
