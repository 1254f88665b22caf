package info.velrenex.android.doran.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * Opens pages in the browser. The ranking server is the maker's and is not part of this
 * program: its address points at this machine.
 */
public class WebUtil {
	private static final String RANKING_URL = "http://localhost/ranking?app=%s&score=%d";
	private static final String MARKET_URL = "market://details?id=";

	// スコア登録ページを開く(ネットワークがなければfalse)
	public static boolean goToScorePage(Context context, long score, String app) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) return false;
		open(context, String.format(RANKING_URL, Uri.encode(app), score));
		return true;
	}

	// アプリのストアページを開く
	public static void goToMarket(Context context, String packageName) {
		open(context, MARKET_URL + packageName);
	}

	private static void open(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
