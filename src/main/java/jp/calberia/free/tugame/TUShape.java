/*
 * A plain rectangle of position and size that TU2DShape reads; the no-argument constructor gives a
 * zero rectangle at the origin.
 */
package jp.calberia.free.tugame;

public class TUShape {
	float m_fX;
	float m_fY;
	float m_fWidth;
	float m_fHeight;
	
	public TUShape() {};
	
	public TUShape(float x, float y, float width, float height) {
		m_fX = x;
		m_fY = y;
		m_fWidth = width;
		m_fHeight = height;
	};
	
	public float getHeight() {
		return m_fHeight;
	}
	
	public float getWidth() {
		return m_fWidth;
	}
	
	public float getX() {
		return m_fX;
	}
	
	public float getY() {
		return m_fY;
	}
}
