/*
 * Extends Image with the game bitmaps (info, board, left and right buttons, seven block shapes,
 * stage and game over), the saved score, and factories for four dialogs. loadImage and release run
 * Image's version first and then handle the extra bitmaps. Each dialog is built from this instance
 * and the caller's ButtonEvent, and the score calls pass straight to a SaveData built from the
 * context.
 */
package info.velrenex.android.doran.app;

import android.content.Context;
import android.graphics.Bitmap;

import info.velrenex.android.cpack.R;
import info.velrenex.android.cpack.SaveData;
import info.velrenex.android.doran.component.ButtonEvent;
import info.velrenex.android.doran.component.Dialog;
import info.velrenex.android.doran.dialog.DisconnectDialog;
import info.velrenex.android.doran.dialog.PauseDialog;
import info.velrenex.android.doran.dialog.QuitDialog;
import info.velrenex.android.doran.dialog.ScoreDialog;
import info.velrenex.android.doran.util.UtilBitmap;

// 画像を保管するクラス
public class ImageApp extends Image {
	/**
	 * Each button table has two entries, so getImg_ButtonLeft and getImg_ButtonRight pick by id %
	 * 2; for example, id 3 gives entry 1.
	 */
	private final int
		_id_info		= R.drawable.info,
		_id_board		= R.drawable.boad,
		_id_button_left[]= {R.drawable.button_normal_left, R.drawable.button_select_left},
		_id_button_right[]= {R.drawable.button_normal_right, R.drawable.button_select_right};
	/**
	 * Seven ids, so getImg_Block wraps at 7; for example, id 9 gives index 2.
	 */
	private int
		_id_block[] = {
			R.drawable.type_i,
			R.drawable.type_o,
			R.drawable.type_s,
			R.drawable.type_z,
			R.drawable.type_j,
			R.drawable.type_l,
			R.drawable.type_t
		};
	
	/**
	 * _img_Stage is separate from Image's _img_stage: getImgStage returns this one and
	 * getImg_Stage returns the base one.
	 */
	private Bitmap
		_img_info,
		_img_board,
		_img_button_left[],
		_img_button_right[],
		_img_block[],
		_img_Stage,
		_img_StageClear,
		_img_GameOver;
	
	private SaveData
		_save;
	
	private PauseDialog
		_pauseDialog;
	private QuitDialog
		_quitDialog;
	private ScoreDialog
		_scoreDialog;
	private DisconnectDialog
		_disconnectDialog;
	
	public ImageApp(Context context, int width, int height) {
		super(context, width, height);
		_img_info = null;
		_img_board 	= null;
		_img_button_left = new Bitmap[_id_button_left.length];
		_img_button_right = new Bitmap[_id_button_right.length];
		_img_block = new Bitmap[_id_block.length];
		_img_Stage 		= null;
		_img_StageClear	= null;
		_img_GameOver	= null;
		
		_pauseDialog	= null;
		_quitDialog		= null;
		_scoreDialog	= null;
		_disconnectDialog = null;
		
		// One SaveData per ImageApp, and all score reads and writes go through it.
		_save = new SaveData(context);
	}
	
	public Bitmap getImg_Info() {
		return _img_info;
	}
	
	public Bitmap getImg_Board() {
		return _img_board;
	}
	
	public Bitmap getImg_ButtonLeft(int id) {
		return (id >= 0)
			? _img_button_left[id % _img_button_left.length]
			: null;
	}
	
	public Bitmap getImg_ButtonRight(int id) {
		return (id >= 0)
			? _img_button_right[id % _img_button_right.length]
			: null;
	}
	
	public Bitmap getImg_Block(int id) {
		return (id >= 0)
			? _img_block[id % _img_block.length]
			: null;
	}
	
	@Override
	public void loadImage() {
		// Runs first so the base marbles exist; getSizeMarble reads marble 0 and needs this load.
		super.loadImage();
		
		_img_Stage = getBitmap(R.drawable.stage);
		_img_GameOver = getBitmap(R.drawable.game_over);
		_img_info = getBitmap(_id_info);
		_img_board = getBitmap(_id_board);
		_img_button_left = getBitmap(_id_button_left);
		_img_button_right = getBitmap(_id_button_right);
		_img_block = getBitmap(_id_block);
	}
	
	public  Bitmap getImgStage() {
		return _img_Stage;
	}
	
	public  Bitmap getImgStageClear() {
		return _img_StageClear;
	}
	
	public  Bitmap getImgGameOver() {
		return _img_GameOver;
	}
	
	public  float getSizeMarble() {
		return getImg_Marble(0).getWidth();
	}
	
	public  boolean setScore(long score) {
		// Returns whatever boolean SaveData.setScore reports.
		return _save.setScore(score);
	}
	
	public  long getScore() {
		return _save.getScore();
	}
	
	public  Dialog createPauseDialog(ButtonEvent e) {
		// Each create call builds a new dialog and overwrites the stored reference to the previous
		// one.
		_pauseDialog = new PauseDialog(this, e);
		return _pauseDialog;
	}
	
	public  Dialog createQuitDialog(ButtonEvent e) {
		_quitDialog = new QuitDialog(this, e);
		return _quitDialog;
	}
	
	public  Dialog createScoreDialog(ButtonEvent e) {
		_scoreDialog = new ScoreDialog(this, e);
		return _scoreDialog;
	}
	
	public Dialog createDisconnectDialog(ButtonEvent e) {
		_disconnectDialog = new DisconnectDialog(this, e);
		return _disconnectDialog;
	}
	
	@Override
	public void release() {
		// Frees the base and per-screen images before this class's own bitmaps.
		super.release();
		
		UtilBitmap.recycle(_img_Stage);
		UtilBitmap.recycle(_img_StageClear);
		UtilBitmap.recycle(_img_GameOver);
		UtilBitmap.recycle(_img_info);
		UtilBitmap.recycle(_img_board);
		UtilBitmap.recycle(_img_button_left);
		UtilBitmap.recycle(_img_button_right);
		UtilBitmap.recycle(_img_block);
	}
}
