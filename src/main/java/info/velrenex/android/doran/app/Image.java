/*
 * Loads, holds and frees the app's bitmaps, and maps coordinates from the design size to the real
 * screen through one Resize. The constructor only sizes the image arrays, creates the Resize and
 * the ImageInit, and scales the marble size. Bitmaps appear only after the load methods run:
 * loadImage for the icon, marbles, faces, dialog and button, plus loadSelectImage, loadMoreImage
 * and loadTrumpImage, each paired with a release method. Indexed getters wrap the index with
 * modulo and return null for a negative one, and release() frees everything, including what the
 * ImageInit holds.
 */
package info.velrenex.android.doran.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import info.velrenex.android.cpack.R;
import info.velrenex.android.doran.screen.ImageInit;
import info.velrenex.android.doran.util.Resize;
import info.velrenex.android.doran.util.Util;
import info.velrenex.android.doran.util.UtilBitmap;
import info.velrenex.android.doran.util.UtilDraw;

public class Image {
	/**
	 * These are copied from APL once, when Image is first loaded, because APL's WIDTH and HEIGHT
	 * are not compile-time constants; later changes to APL do not reach them. With the defaults
	 * the design size passed to Resize is 320 by 528.
	 */
	private static final int
		WIDTH  = APL.WIDTH,
		HEIGHT = APL.HEIGHT + 48; //ステータスバーの大きさ
	
	/**
	 * FACE_SMILE through FACE_DIR_RIGHT (0 to 13) line up in order with the 14 ids of _id_face,
	 * and BACK_PLAIN through BACK_TRUMP (0 to 3) line up with _id_backGround.
	 */
	public static final int
		// face
		FACE_SMILE		= 0,
		FACE_SMILE2		= 1,
		FACE_ANGRY		= 2,
		FACE_DELETION	= 3,
		FACE_ROUND		= 4,
		FACE_SAD		= 5,
		FACE_SLEEP		= 6,
		FACE_SLEEP2		= 7,
		FACE_SLEEP3		= 8,
		FACE_SUPRISE	= 9,
		FACE_DIR_TOP	= 10,
		FACE_DIR_BOTTOM	= 11,
		FACE_DIR_LEFT	= 12,
		FACE_DIR_RIGHT	= 13,
		
		FACE_DEL_TOP	= 14,
		FACE_DEL_BOTTOM	= 15,
		FACE_DEL_LEFT	= 16,
		FACE_DEL_RIGHT	= 17,
		
		// back ground
		BACK_PLAIN	= 0,
		BACK_WOOD	= 1,
		BACK_BOARD	= 2,
		BACK_TRUMP	= 3;
		
	/**
	 * Each image array is loaded from its id array in the same order, so entry i of an image array
	 * is the bitmap of id i. _id_strap repeats one drawable to reach four entries, while
	 * _id_balloon has three.
	 */
	private final int
		_id_icon = R.drawable.main,
		_id_backGround[] = {R.drawable.back_plain, R.drawable.back_wood, R.drawable.back_board, R.drawable.back_trump},
		_id_balloon[] = {R.drawable.more_balloon1, R.drawable.more_balloon2, R.drawable.more_balloon3},
		_id_strap[] = {R.drawable.more_strap1, R.drawable.more_strap2, R.drawable.more_strap3, R.drawable.more_strap2},
		_id_trump[]	= {R.drawable.more_trump, R.drawable.more_trump_jp},
		_id_leaf = R.drawable.select_item,
		_id_menu[] = {
			R.drawable.select_item_play, R.drawable.select_item_ranking,
			R.drawable.select_item_card, R.drawable.select_item_more
		},
		_id_marble[] = {
			R.drawable.marble01, R.drawable.marble02,
			R.drawable.marble03, R.drawable.marble04, R.drawable.marble05,
			R.drawable.marble06, R.drawable.marble07},
		_id_face[] = {
			R.drawable.face_smail, R.drawable.face_smail2, R.drawable.face_angry,
			R.drawable.face_deletion, R.drawable.face_round, R.drawable.face_sad,
			R.drawable.face_sleep, R.drawable.face_sleep2, R.drawable.face_sleep3,
			R.drawable.face_suprise, R.drawable.face_dir_top, R.drawable.face_dir_bottom,
			R.drawable.face_dir_left, R.drawable.face_dir_right};
		
	/**
	 * Design-space edge length of a marble; the constructor replaces it with the screen-scaled
	 * value, and loadImage truncates it to int for both the marble and face bitmaps, so both sets
	 * are square and the same size.
	 */
	private float
		_size_marble = 20f;
	private int
		_id_dialog 	= R.drawable.dialog,
		_id_button 	= R.drawable.button_normal;
	
	/**
	 * Until their load method runs these are null or arrays of nulls, and the getters return them
	 * as they are.
	 */
	private Bitmap
		_img_icon,
		_img_balloon[],
		_img_strap[],
		_img_trump,
		_img_leaf,
		_img_menu[],
		_img_paper;
	protected Bitmap
		_img_marble[],
		_img_face[],
		_img_stage;
	private Bitmap
		_img_dialog,
		_img_button;
	
	protected Context
		_context;
	protected int
		_width, _height;
	
	protected ImageInit
		_init;
	protected Resize
		_resize;
	
	public Image(Context context, int width, int height) {
		_img_icon = null;
		_img_balloon = new Bitmap[_id_balloon.length];
		_img_strap = new Bitmap[_id_strap.length];
		_img_trump = null;
		_img_leaf = null;
		_img_menu = new Bitmap[_id_menu.length];
		_img_paper = null;
		_img_marble = new Bitmap[_id_marble.length];
		_img_face = new Bitmap[_id_face.length];
		_img_stage = null;
		_img_dialog = null;
		_img_button = null;
		
		_context = context;
		_width = width;
		_height = height;
		
		// Every getRect, getPoint, getInt and getFloat call below goes through this mapping from
		// the design size to the real width and height.
		_resize = new Resize(WIDTH, HEIGHT, width, height);
		
		// The ImageInit is created after _context and _resize are set, so it can reach them
		// through this, but _size_marble is still unscaled at that moment.
		_init = new ImageInit(this);
		
		// This must come after _resize is built; it turns the 20-pixel design size into screen
		// pixels.
		_size_marble = _resize.getFloat(_size_marble);
	}
	
	public Context getContext() {
		return _context;
	}
	
	public int getScreenWidth() {
		return _width;
	}
	public int getScreenHeight() {
		return _height;
	}
	/**
	 * Subtracts the ad area that Resize reports; for example, a height of 800 with an ad size of
	 * 50 gives 750. getScreenSize returns the same height as a RectF starting at the origin.
	 */
	public float getScreenHeightAdSize() {
		return _height - _resize.getAdSize();
	}
	public RectF getScreenSize() {
		return new RectF(0, 0, _width, _height - _resize.getAdSize());
	}
	public float getAdSize() {
		return _resize.getAdSize();
	}
	
	public ImageInit getInit() {
		return _init;
	}
	
	public Bitmap getBitmap(final int id) {
		return UtilBitmap.getBitmap(_context, id);
	}
	
	/**
	 * Loads each id through UtilBitmap, keeping the order of the ids; the 2-D form below keeps
	 * each row's own length.
	 */
	public  Bitmap[] getBitmap(final int id[]) {
		Bitmap bmp[] = new Bitmap[id.length];
		for (int i = 0; i < id.length; ++i) {
			bmp[i] = UtilBitmap.getBitmap(_context, id[i]);
		}
		return bmp;
	}
	
	public Bitmap[][] getBitmap(final int id[][]) {
		Bitmap bmp[][] = new Bitmap[id.length][];
		for (int i = 0; i < id.length; ++i) {
			bmp[i] = new Bitmap[id[i].length];
			for (int j = 0; j < id[i].length; ++j) {
				bmp[i][j] = UtilBitmap.getBitmap(_context, id[i][j]);
			}
		}
		return bmp;
	}
	
	// 画像のリサイズ
	public Bitmap resizeBitmap(final int id, final int width, final int height) {
		return UtilBitmap.resizeBitmap(UtilBitmap.getBitmap(_context, id), width, height);
	}
	
	public Bitmap resizeBitmap(final Bitmap bmp, final int width, final int height) {
		return UtilBitmap.resizeBitmap(bmp, width, height);
	}
	
	public  Bitmap[] resizeBitmap(final int id[], final int width, final int height) {
		Bitmap bmp[] = new Bitmap[id.length];
		for (int i = 0; i < bmp.length; ++i) {
			bmp[i] = resizeBitmap(id[i], width, height);
		}
		return bmp;
	}
	
	public RectF getRect(final RectF r) {
		return _resize.getRect(r);
	}
	
	public RectF getRectRelative(final RectF r) {
		return _resize.getRectRelative(r);
	}
	
	public PointF getPoint(final PointF p) {
		return _resize.getPoint(p);
	}
	
	public PointF getPointRelative(final PointF p) {
		return _resize.getPointRelative(p);
	}
	
	public Point getPoint(final Point p) {
		return _resize.getPoint(p);
	}
	
	public Point getPointRelative(final Point p) {
		return _resize.getPointRelative(p);
	}
	
	public int getInt(final int i) {
		return _resize.getInt(i);
	}
	
	public float getFloat(final float i) {
		return _resize.getFloat(i);
	}
	
	public Bitmap getImg_Icon() {
		return _img_icon;
	}
	
	/**
	 * Unlike the other getters, this loads a new bitmap on each call and stores it in no field, so
	 * release() never recycles it. For example, id 5 gives 5 % 4 = 1, which is back_wood.
	 */
	public Bitmap getImg_BackGround(int id) {
		return (id >= 0)
			? getBitmap(_id_backGround[id % getNumImg_BackGround()])
			: null;
	}
	
	public int getNumImg_BackGround() {
		return _id_backGround.length;
	}
	
	/**
	 * Valid only after loadMoreImage; for example, id 4 gives 4 % 3 = 1, which is the second
	 * balloon.
	 */
	public Bitmap getImg_Balloon(int id) {
		return (id >= 0)
			? _img_balloon[id % getNumImg_Balloon()]
			: null;
	}
	
	public int getNumImg_Balloon() {
		return _img_balloon.length;
	}
	
	/**
	 * The strap table has four entries and the balloon table three, so the same id can land on
	 * different positions: id 3 gives strap 3 but balloon 0.
	 */
	public Bitmap getImg_BalloonStrap(int id) {
		return (id >= 0)
			? _img_strap[id % getNumImg_BalloonStrap()]
			: null;
	}
	
	public int getNumImg_BalloonStrap() {
		return _img_strap.length;
	}
	
	public Bitmap getImg_Leaf() {
		return _img_leaf;
	}
	
	public Bitmap getImg_Menu(int id) {
		return (id >= 0)
			? _img_menu[id % _img_menu.length]
			: null;
	}
	
	public Bitmap getImg_Paper() {
		return _img_paper;
	}
	
	public Bitmap getImg_Marble(int id) {
		return (id >= 0)
			? _img_marble[id % getNumImg_Marble()]
			: null;
	}
	
	public  int getNumImg_Marble() {
		return _img_marble.length;
	}
	
	public Bitmap getImg_MarbleFace(int id) {
		return (id >= 0)
			? _img_face[id % getNumImg_MarbleFace()]
			: null;
	}
	
	public int getNumImg_MarbleFace() {
		return _img_face.length;
	}
	
	public  Bitmap getImg_Stage() {
		return _img_stage;
	}
	
	public  Bitmap getImg_Dialog() {
		return _img_dialog;
	}
	
	public  Bitmap getImg_Button() {
		return _img_button;
	}
	
	public  Bitmap getImg_Trump() {
		return _img_trump;
	}
	
	/**
	 * Draws the leaf first and the menu image second at the same point, so the menu image sits on
	 * top; both need loadSelectImage to have run.
	 */
	public void drawMenu(Canvas canvas, int num, PointF point, RectF screen) {
		UtilDraw.drawBitmap(canvas, getImg_Leaf(), point, screen);
		UtilDraw.drawBitmap(canvas, getImg_Menu(num), point, screen);
	}
	
	/**
	 * Width and height come from the leaf bitmap, so these need loadSelectImage to have run first.
	 */
	public  float getMenuWidth() {
		return getImg_Leaf().getWidth();
	}
	
	public float getMenuHeight() {
		return getImg_Leaf().getHeight();
	}
	
	/**
	 * Replaces the arrays allocated in the constructor; marbles and faces are scaled to the same
	 * square size.
	 */
	public void loadImage() {
		_img_icon = getBitmap(_id_icon);
		_img_marble = resizeBitmap(_id_marble, (int)_size_marble, (int)_size_marble);
		_img_face = resizeBitmap(_id_face, (int)_size_marble, (int)_size_marble);
		_img_dialog = getBitmap(_id_dialog);
		_img_button = getBitmap(_id_button);
	}
	
	/**
	 * Frees the base images, then each per-screen set, then the ImageInit's images.
	 */
	public void release() {
		UtilBitmap.recycle(_img_icon);
		UtilBitmap.recycle(_img_paper);
		UtilBitmap.recycle(_img_marble);
		UtilBitmap.recycle(_img_face);
		UtilBitmap.recycle(_img_stage);
		UtilBitmap.recycle(_img_dialog);
		UtilBitmap.recycle(_img_button);
		
		releaseSelectImage();
		releaseMoreImage();
		releaseTrumpImage();
		releaseInitImage();
	}
	
	public void releaseInitImage() {
		_init.release();
	}
	
	public void loadSelectImage() {
		_img_leaf = getBitmap(_id_leaf);
		_img_menu = getBitmap(_id_menu);
	}
	
	public void releaseSelectImage() {
		UtilBitmap.recycle(_img_leaf);
		UtilBitmap.recycle(_img_menu);
	}
	
	public void loadMoreImage() {
		_img_balloon = getBitmap(_id_balloon);
		_img_strap = getBitmap(_id_strap);
	}
	
	public void releaseMoreImage() {
		UtilBitmap.recycle(_img_balloon);
		UtilBitmap.recycle(_img_strap);
	}
	
	/**
	 * Picks the second trump drawable when Util.isJapanease() is true, and the first otherwise.
	 */
	public void loadTrumpImage() {
		if (Util.isJapanease())
			_img_trump = getBitmap(_id_trump[1]);
		else
			_img_trump = getBitmap(_id_trump[0]);
	}
	
	public void releaseTrumpImage() {
		UtilBitmap.recycle(_img_trump);
	}
}
