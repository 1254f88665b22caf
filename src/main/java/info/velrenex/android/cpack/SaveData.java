/*
 * Keeps one best score in the "History" shared-preferences file. The score is loaded on first read
 * and written back only when a new score ties or beats it.
 */
package info.velrenex.android.cpack;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

public class SaveData implements Serializable	{

	private static final long serialVersionUID = -1815590763581798815L;

    public static final String NAME = 
        SaveData.class.getPackage().getName();
	public static final String FILE = "History";
	private static final String SCORE = "SCORE";

	
	/**
	 * A value of -1 means nothing has been loaded yet; after load, a missing entry reads as 0.
	 */
	private long _score = -1;
	private Context _context = null;
	
	// ==========================================================
	// セッター
	// ==========================================================
	// スコア
	public boolean setScore(long score) {
		// Returns true when the score was stored. With 120 stored, setScore(90) returns false and
		// writes nothing.
		boolean ret = false;
		// Compares with the saved best, loaded first if needed. Equal scores are saved too.
		if(getScore() <= score)	{
			_score = score;
			save();
			ret = true;
		}
		return ret;
	}
	
	// ==========================================================
	// ゲッター
	// ==========================================================
	// スコア
	public long getScore() {
		if(_score < 0)	{
			load();
		}		
		return _score;
	}
	
	// ==========================================================
	// コンストラクタ
	// ==========================================================
	public SaveData(Context context)	{
		_context = context;
	}
	
	// ==========================================================
	// 読み込み
	// ==========================================================
	private void load()	{
		// スコア
		SharedPreferences pref = _context.getSharedPreferences(FILE, 700);
		_score = pref.getLong(SCORE, 0);
	}
	// ==========================================================
	// 書き込み
	// ==========================================================
	private void save()	{
        SharedPreferences pref = _context.getSharedPreferences(FILE, 700);
        SharedPreferences.Editor editor = pref.edit();
        // スコア
        editor.putLong(SCORE, _score);
        // commit writes synchronously, so the value is stored before setScore returns.
        editor.commit();
	}

}
