/*
 * Abstract base that holds an x, y position for drawables, with a setter that returns the object
 * for chaining.
 */
package jp.calberia.free.tugame;

public abstract class TU2DTransform implements TU2DDraw {
	public float m_x;
	public float m_y;

	public TU2DTransform() {}

	public TU2DTransform(float x, float y) {
		m_x = x;
		m_y = y;
	}

	public TU2DTransform setXY(float x, float y) {
		m_x = x;
		m_y = y;
		return this;
	}
}
