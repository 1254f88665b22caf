/*
 * Adapts a GameControl to the Screen lifecycle. init builds the control from the inherited _image,
 * and every input, draw, loop and lifecycle callback is passed on to it.
 */
package info.velrenex.android.cpack;

import android.graphics.Canvas;
import android.hardware.SensorEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import info.velrenex.android.doran.app.ScreenInfo;
import info.velrenex.android.doran.screen.Screen;

public class Screen_Game extends Screen {

	public Screen_Game(){}
	
	private final int ID = ScreenInfo.SCREEN_GAME;

	private GameControl _control = null;


	@Override
	protected void	init()
	{
		// Only draw checks _control for null, so init must run before keys, touches, loop ticks or
		// lifecycle calls arrive.
		_control = new GameControl(_image);
	}
	
	@Override
	protected void dnSensor(SensorEvent event) {
	}
	
	@Override
	protected boolean doKeyDown(KeyEvent event) {
		return _control.doKeyDown(event);
	}
	
	@Override
	protected boolean doTouchEvent(MotionEvent event) {
		return _control.doTouchEvent(event);
	}
	
	@Override
	protected void draw(Canvas canvas) {
		if(_control != null) _control.draw(canvas);		
	}
	
	@Override
	protected boolean execLoopEvent() {
		// A non-negative value is copied into _screenType, and the game loop is skipped for that
		// tick. A negative value keeps this screen and runs GameControl's loop.
		int index = _control.getScreenType();
		if(index >= 0)	{
			_screenType = index;
		}
		else	{
			_control.execLoopEvent();
		}
		return true;		
	}
	
	@Override
	protected void	onPause() {
		_control.onPause();
	}
	
	@Override
	protected void	onDestroy()	{

	}	
	
	@Override
	protected void onStart() {
		_control.onStart();
	}
	
	@Override
	protected void	onEnd()
	{
		_control.onEnd();
	}

	@Override
	protected int getMyScreenID() {
		return ID;
	}

	
	
}
