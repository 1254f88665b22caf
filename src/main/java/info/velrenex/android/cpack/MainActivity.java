/*
 * Hosts one ScreenView as the whole content and hands it the activity lifecycle: the view resumes
 * after super.onResume, and pauses and is destroyed before the activity's own onPause and
 * onDestroy run.
 */
package info.velrenex.android.cpack;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import info.velrenex.android.doran.screen.ScreenView;

/**
 * 起動するActivity: 画面のViewを一つ見せる
 */
public class MainActivity extends Activity {
	/**
	 * Set in onCreate; every later callback assumes onCreate has already run.
	 */
	private ScreenView _view = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_view = new ScreenView(this);
		setContentView(_view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		_view.onResume();
	}

	@Override
	protected void onPause() {
		// The view stops its loop and pauses the current screen first, so no loop step runs during
		// the activity's own pause.
		_view.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		_view.onDestroy();
		super.onDestroy();
	}

	// 画面が受け取らなかったキーはActivityへ(メニューで戻るとアプリを閉じる)
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return _view.doKeyDown(event) || super.onKeyDown(keyCode, event);
	}
}
