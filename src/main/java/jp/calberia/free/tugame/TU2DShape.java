/*
 * A positioned rectangle that draws itself through TUGame's static drawing calls. Its position is
 * the TUShape position plus the m_x, m_y offset, and its size is the TUShape size. Chainable
 * setters set its colour, fill flag and stroke width.
 */
package jp.calberia.free.tugame;

import android.graphics.Color;

public class TU2DShape extends TU2DTransform implements TU2DDraw, TU2DSize {
	protected TUColor m_color;
	protected boolean m_bFill;
	protected TUShape m_shape;
	public boolean m_bEnable = true;
	protected float m_fStroke = 1;
	
	public TU2DShape() {
		m_color = new TUColor(Color.WHITE);
	}
	
	public TU2DShape(float x, float y) {
		super.setXY(x, y);
		m_color = new TUColor(Color.WHITE);
	}

	/**
	 * Leaves m_color null, so drawing keeps whichever colour was set last.
	 */
	public TU2DShape(TUShape s) {
		m_shape = s;
	}

	/**
	 * Parses the trimmed text into the offset; Float.parseFloat throws NumberFormatException on
	 * text that is not a number. The colour stays null.
	 */
	public TU2DShape(String x, String y) {
		m_x = Float.parseFloat(x.trim());
		m_y = Float.parseFloat(y.trim());
	}

	/**
	 * Draws only when enabled and a shape is set, with no extra offset.
	 */
	public void draw() {
		if (m_bEnable && m_shape != null)
			draw(0, 0);
	}

	/**
	 * Draws the shape's rectangle in m_color, filled or outlined at m_fStroke. A null m_color
	 * keeps the current colour.
	 */
	@Override
	public void draw(float dx, float dy) {
		if (m_color != null)
			TUGame.setColor(m_color.getARGB());
		if (m_bFill) {
			TUGame.fillRect(getX() + dx, getY() + dy, getWidth(), getHeight());
		} else {
			TUGame.setStroke(m_fStroke);
			TUGame.drawRoundRect(getX() + dx, getY() + dy, getWidth(), getHeight(), 0, 0);
		}
	}
	
	public float getHeight() {
		if (m_shape == null)
			return 0;
		return m_shape.getHeight();
	}
	
	public float getWidth() {
		if (m_shape == null)
			return 0;
		return m_shape.getWidth();
	}
	
	/**
	 * Shape position plus offset: shape x 10 with m_x 5 gives 15.
	 */
	public float getX() {
		return m_shape.getX() + m_x;
	}
	
	public float getY() {
		return m_shape.getY() + m_y;
	}
	
	public TU2DShape set(TUColor c) {
		return setColor(c.getARGB());
	}
	
	public TU2DShape setColor(int c) {
		m_color = new TUColor(c);
		return this;
	}
	
	public TU2DShape setFill(boolean v) {
		m_bFill = v;
		return this;
	}
	
	public TU2DShape setStroke(float v) {
		m_fStroke = v;
		return this;
	}
}
