/*
 * Shows the apps of one OtherAPL list, except this app's own entry, as balloons in columns that
 * rise and wrap around. Tapping a balloon opens a ZoomOtherAppDialog for that app, and the
 * dialog's button opens the market page. While the dialog is not closed, balloons stop and touches
 * go to the dialog. Back closes the dialog first, then returns to select. The constructor
 * arguments let subclasses reuse this with another id, list and background.
 */
package info.velrenex.android.doran.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import info.velrenex.android.cpack.Circle;
import info.velrenex.android.doran.app.APL;
import info.velrenex.android.doran.app.Image;
import info.velrenex.android.doran.app.ScreenInfo;
import info.velrenex.android.doran.component.ButtonEvent;
import info.velrenex.android.doran.dialog.ZoomDialog;
import info.velrenex.android.doran.dialog.ZoomOtherAppDialog;
import info.velrenex.android.doran.util.UtilBitmap;
import info.velrenex.android.doran.util.UtilDraw;
import info.velrenex.android.doran.util.WebUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ほかのアプリの画面: このアプリ以外を風船にして浮かべ、タップで紹介ダイアログを開く
 */
public class Screen_More extends Screen {
	/**
	 * Given by the constructor so subclasses can run under another screen id.
	 */
	private final int ID;
	private final OtherAPL.TYPE _type;
	private final int _backID;
	// 風船の上がる速さ(基準サイズ)
	private final float SPEED = 1.5f;

	private Bitmap _back = null;
	private ZoomOtherAppDialog _dialog = null;
	// 表示するアプリのコード、アイコン、位置
	private int _code[];
	/**
	 * _code, _icon and _circle share indexes: entry i of each describes the same app.
	 */
	protected Bitmap _icon[];
	protected Circle _circle[];
	/**
	 * Index of the tapped balloon. The dialog's button uses it to find the package.
	 */
	private int _select = 0;
	// 風船が一周する距離
	private float _span = 0;

	public Screen_More() {
		this(ScreenInfo.SCREEN_MORE, OtherAPL.TYPE.OTHER, Image.BACK_PLAIN);
	}

	protected Screen_More(int id, OtherAPL.TYPE type, int backID) {
		ID = id;
		_type = type;
		_backID = backID;
	}

	@Override
	protected void init() {
		// A new dialog is built on every entry to this screen.
		_dialog = new ZoomOtherAppDialog(_image, _type, new ButtonEvent() {
			@Override
			public void action(int id, int actionType) {
				if (actionType == 1) {
					// Reads _select at click time, so the market page is for the balloon that
					// opened the dialog.
					WebUtil.goToMarket(_image.getContext(), OtherAPL.getPackage(_image.getContext().getResources(), _code[_select]));
				}
			}
		});
	}

	@Override
	protected void onStart() {
		_back = _image.getImg_BackGround(_backID);
		loadImage();
		List<Integer> code = new ArrayList<Integer>();
		for (int c : OtherAPL.getResType(_type)) {
			// This app's own code is left out of the list.
			if (c != APL.APP_INDEX) code.add(c);
		}
		_code = new int[code.size()];
		_icon = new Bitmap[code.size()];
		for (int i = 0; i < _code.length; i++) {
			_code[i] = code.get(i);
			_icon[i] = _image.getBitmap(OtherAPL.getIcon(_code[i]));
		}
		// layout reads the balloon and strap bitmaps, so loadImage must run first.
		_circle = layout();
	}

	@Override
	protected void onEnd() {
		// The dialog drops its image references before the icons are recycled.
		_dialog.release();
		UtilBitmap.recycle(_back);
		UtilBitmap.recycle(_icon);
		releaseImage();
	}

	protected void loadImage() {
		_image.loadMoreImage();
	}

	protected void releaseImage() {
		_image.releaseMoreImage();
	}

	/*****************************************************************************************
	 * 風船を列に並べる(画面の下から順に)
	 ****************************************************************************************/
	protected Circle[] layout() {
		Circle ret[] = new Circle[_code.length];
		// Column spacing and row step are sized from the first balloon and strap images.
		float r = _image.getImg_Balloon(0).getWidth() / 2f;
		float step = r * 2 + _image.getImg_BalloonStrap(0).getHeight();
		// Columns are 3 radii wide, with at least one. For example, width 320 and radius 40 give 2
		// columns of 160.
		int cols = Math.max(1, (int) (_image.getScreenWidth() / (r * 3)));
		float colWidth = _image.getScreenWidth() / (float) cols;
		// The span is at least the screen height plus one step. For example, 7 apps in 2 columns
		// make 4 rows, so the step times 5 is used when that is larger.
		_span = Math.max(_image.getScreenHeight() + step, step * ((ret.length + cols - 1) / cols + 1));
		for (int i = 0; i < ret.length; i++) {
			// Row i / cols goes down by one step per row, and odd columns sit one radius lower, so
			// neighboring columns are staggered.
			ret[i] = new Circle(new PointF(colWidth * (i % cols + 0.5f), r + step * (i / cols) + (i % cols % 2) * r), r, 1);
			ret[i].m.y = -_image.getFloat(SPEED);
		}
		return ret;
	}

	@Override
	protected boolean execLoopEvent() {
		_dialog.execLoopEvent();
		// Balloons stay still while the dialog is opening, open or closing.
		if (_dialog.isClose()) {
			for (Circle c : _circle) {
				c.move();
				// ひもまで画面の上に消えたら下から出直す
				if (c.getDrawRect(0, c.r * 2).bottom < 0) c.p.y += _span;
			}
		}
		return true;
	}

	@Override
	protected boolean doTouchEvent(MotionEvent event) {
		if (!_dialog.isClose()) {
			// While the dialog is not closed, it receives every touch, including the touch that
			// closes it.
			_dialog.doTouchEvent(event);
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			for (int i = 0; i < _circle.length; i++) {
				// Balloons are tested in index order, and the first hit opens the dialog.
				if (UtilDraw.inRect(_circle[i].getDrawRect(), event.getX(), event.getY())) {
					_select = i;
					// The dialog gets the app's index within its list, not the full code.
					_dialog.createDialog(OtherAPL.getIndex(_code[i]), _icon[i]);
					break;
				}
			}
		}
		return true;
	}

	@Override
	protected boolean doKeyDown(KeyEvent event) {
		// Other keys return false, so the activity handles them.
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return false;
		if (!_dialog.isClose()) {
			// Back starts the closing animation if the dialog is shown; otherwise it leaves the
			// screen.
			_dialog.setState(ZoomDialog.STATE.CLOSING);
		} else {
			_screenType = ScreenInfo.SCREEN_SELECT;
		}
		return true;
	}

	@Override
	protected void draw(Canvas canvas) {
		drawBack(canvas);
		// 広告の領域には描かない
		canvas.save();
		canvas.clipRect(_image.getScreenSize());
		for (int i = 0; i < _circle.length; i++) {
			drawApp(canvas, i);
		}
		canvas.restore();
		// The dialog draws after the clip is restored, so it can cover the whole canvas.
		_dialog.draw(canvas);
	}

	protected void drawBack(Canvas canvas) {
		UtilDraw.drawBitmap(canvas, _back);
	}

	/*****************************************************************************************
	 * 風船(ひも、風船、アイコン)
	 ****************************************************************************************/
	protected void drawApp(Canvas canvas, int i) {
		Circle c = _circle[i];
		RectF screen = _image.getScreenSize();
		Bitmap strap = _image.getImg_BalloonStrap(i);
		// The strap is drawn first so the balloon covers its top end.
		UtilDraw.drawBitmap(canvas, strap, new PointF(c.p.x - strap.getWidth() / 2f, c.p.y + c.r), screen);
		UtilDraw.drawBitmap(canvas, _image.getImg_Balloon(i), c.getDrawPoint(), screen);
		float size = c.r * 0.6f;
		// The icon is scaled to a square 1.2 times c.r across, centered on c.p.
		canvas.drawBitmap(_icon[i], null, new RectF(c.p.x - size, c.p.y - size, c.p.x + size, c.p.y + size), null);
	}

	@Override
	protected int getMyScreenID() {
		return ID;
	}
}
