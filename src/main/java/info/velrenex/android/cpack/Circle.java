/*
 * Models a moving circle. p is its centre, r its radius, m the displacement that each move call
 * adds to p, and s a speed that addSpeed uses to rescale m. The drawing helpers convert the centre
 * to the top-left corner of the bounding square and back. checkSession and getPoint test two
 * circles against each other, and clone gives a copy with its own points.
 */
package info.velrenex.android.cpack;

import android.graphics.PointF;
import android.graphics.RectF;

import info.velrenex.android.doran.util.UtilDraw;

/***********************************************************************
 * 円を描画、移動するクラス
 * 
 ***********************************************************************/
public class Circle {
	public PointF p = new PointF();
	public PointF m = new PointF();
	public int s = 0;
	public float r = 0;
	/**
	 * g is only copied by clone here.
	 */
	public int g = 1;
	
	public Circle() {
	}
	
	public Circle(PointF p, float r, int s) {
		// Keeps the given PointF itself, so move and setPoint also change the caller's object.
		this.p = p;
		this.r = r;
		this.s = s;
	}
	
	/********************************************************************************************************************************
	 * 円の座標を移動する
	 ********************************************************************************************************************************/
	public void move() {
		p.x += m.x;
		p.y += m.y;
	}
	
	/********************************************************************************************************************************
	 * 移動量をクリアする
	 ********************************************************************************************************************************/
	public void clearMove() {
		m.x = 0;
		m.y = 0;
	}
	
	/********************************************************************************************************************************
	 * 描画するための開始点を取得する
	 ********************************************************************************************************************************/
	public PointF getDrawPoint() {
		// Top-left corner of the bounding square: a circle at (50, 50) with r = 10 gives (40, 40).
		return new PointF(p.x - r, p.y - r);
	}
	
	/********************************************************************************************************************************
	 * 描画する範囲を取得する
	 ********************************************************************************************************************************/
	public RectF getDrawRect() {
		return getDrawRect(0f, 0f);
	}
	
	/********************************************************************************************************************************
	 * 描画する範囲を指定した分だけずらして取得する
	 ********************************************************************************************************************************/
	public RectF getDrawRect(float x, float y) {
		// Shifts the bounding square by (x, y). getDrawPoint returns a fresh point, so shifting it
		// here leaves p untouched.
		PointF  p = getDrawPoint();
		p.x += x;
		p.y += y;
		float len = r * 2;
		return new RectF(p.x, p.y, (p.x + len), (p.y + len));
	}
	
	public boolean inRect(float x, float y, RectF area) {
		// Tests the square shifted by (x, y) against area without moving the circle.
		return UtilDraw.inRect(getDrawRect(x, y), area);
	}
	
	/********************************************************************************************************************************
	 * 描画範囲を指定ポイントに強制的に変更する
	 ********************************************************************************************************************************/
	public void setDrawPoint(float x, float y) {
		// Inverse of getDrawPoint: places the centre so that the top-left corner of the bounding
		// square lands on (x, y).
		p.x = r + x;
		p.y = r + y;
	}
	
	/********************************************************************************************************************************
	 * 速度を加算する
	 ********************************************************************************************************************************/
	public void addSpeed(int s) {
		// The new speed is clamped to at least 1, and m is rescaled by ss / s, which keeps its
		// direction. For example, s = 10 and m = (0, 5) with +5 give s = 15 and m = (0, 7.5). The
		// old s must be nonzero, because m is divided by it.
		int ss = this.s + s;
		if (ss <= 0) ss = 1;
		
		this.m.x = ss * this.m.x / this.s;
		this.m.y = ss * this.m.y / this.s;
		this.s = ss;
	}
	
	/********************************************************************************************************************************
	 * sのmをセットする
	 ********************************************************************************************************************************/
	public void setMove(Circle s) {
		// Copies the coordinates rather than sharing the other circle's PointF, so the two circles
		// still move independently afterwards.
		this.m.x = s.m.x;
		this.m.y = s.m.y;
	}

	/********************************************************************************************************************************
	 * sのpをセットする
	 ********************************************************************************************************************************/
	public void setPoint(Circle s) {
		this.p.x = s.p.x;
		this.p.y = s.p.y;
	}

	/********************************************************************************************************************************
	 * 移動先のポイントを取得する
	 ********************************************************************************************************************************/
	public PointF getMovePoint() {
		return new PointF(p.x + m.x, p.y + m.y);
	}
	
	/********************************************************************************************************************************
	 * クローン
	 ********************************************************************************************************************************/
	@Override
	public Circle clone() {
		Circle circle = new Circle();
		// Fresh PointF objects, so moving the clone never moves this circle.
		circle.p = new PointF(p.x, p.y);
		circle.m = new PointF(m.x, m.y);
		circle.s = s;
		circle.r = r;
		circle.g = g;
		return circle;
	}
	
	/********************************************************************************************************************************
	 * 移動量があればtrue
	 ********************************************************************************************************************************/
	public boolean isMove() {
		boolean ret = false;
		if (m.x != 0 || m.y != 0) ret = true;
		return ret;
	}
	
	/********************************************************************************************************************************
	 * calc中点がお互いの半径に入っていたらtrue
	 ********************************************************************************************************************************/
	public boolean checkSession(Circle calc) {
		// Compares the squared distance between centres with the squared sum of the radii, which
		// avoids a square root, and touching counts. Centres 5 apart with radii 2 and 3 give 25 <=
		// 25, which is true.
		return (calc.p.x - p.x) * (calc.p.x - p.x) + (calc.p.y - p.y) * (calc.p.y - p.y) <= (r + calc.r) * (r + calc.r);
	}
	
	/********************************************************************************************************************************
	 * calcの中点が半径に入っていたら触る座標を取得する
	 ********************************************************************************************************************************/
	public PointF getPoint(Circle calc) {
		PointF ret = new PointF();
		float x = calc.p.x - p.x;
		float y = calc.p.y - p.y;
		float r = this.r + calc.r;
		// A point is returned only when calc's centre lies strictly inside this circle's own
		// radius, and otherwise the result is null. The point lies on the line from this centre
		// towards calc's centre, at distance r + calc.r. Example: this circle at (0, 0) with r =
		// 10 and calc at (3, 4) with r = 5 give 25 < 100, l = 5, and the result (9, 12).
		if (x * x + y * y < this.r * this.r) {
			double l = Math.sqrt(x * x + y * y);
			ret.x = (float)(x * r / l) + p.x;
			ret.y = (float)(y * r / l) + p.y;
		} else {
			ret = null;
		}
		return ret;
	}
}
