/*
 * Holds a grid of chip type numbers, column by row, stored row-major in a short array, and draws
 * it with a TUImageChip that turns each type into an image of fixed size. Pixel positions become
 * cells by dividing by the chip size, and each axis can wrap so the map repeats. Cells out of
 * range read as -1 and are not drawn. set(TUImageChip) must be called before drawing or converting
 * positions.
 */
package jp.calberia.free.tugame;

import android.graphics.Canvas;

/**
 * マップチップ配列管理
 *
 */
public class TUImageMap {
	short[] m_sa;
	int m_column;
	int m_row;
	TUImageChip m_tuic;
	boolean m_bLoopX;
	boolean m_bLoopY;
	float m_fLocationX;
	float m_fLocationY;
	
	public TUImageMap(int column, int row) {
		init(column, row);
	}
	
	public void clear(int type) {
		for (int i=m_sa.length-1; i>=0; i--)
			m_sa[i] = (short) type;
	}
	
	public void draw(Canvas g, float x, float y) {
		// chip size
		int cx = m_tuic.getWidth();
		int cy = m_tuic.getHeight();
		for (int py=0; py < m_row; py++) {
			float dy = y + py * cy;
			// Rows and columns stop once they start past the logical window size. The offset into
			// the map comes from setLocation, with its fraction dropped.
			if (dy >= getWindowHeightf())
				break;
			for (int px=0; px < m_column; px++) {
				float dx = x + px * cx;
				if (dx >= getWindowWidthf())
					break;
				int t = getTypei((int) m_fLocationX + px, (int) m_fLocationY + py);
				if (t < 0)
					continue;
				m_tuic.draw(t, g, dx, dy);
			}
		}
	}
	
	public int getIndex(int px, int py) {
		px = getLoopIndexX(px);
		py = getLoopIndexY(py);
		if (isIndex(px, py))
			return py * m_column + px;
		return -1;
	}
	
	public int getLoopIndexX(int index) {
		// Wraps by one period: with 10 columns, -3 gives 7 and 12 gives 2, but -13 gives -3, which
		// isIndex then rejects.
		if (m_bLoopX)
			return (index+m_column) % m_column;
		return index;
	}
	
	
	public int getLoopIndexY(int index) {
		if (m_bLoopY)
			return (index+m_row) % m_row;
		return index;
	}
	
	public short getType(Sprite sp) {
		return getTypef(sp.m_x, sp.m_y);
	}
	
	public short getTypef(float x, float y) {
		int px = getXf(x);
		int py = getYf(y);
		return getTypei(px, py);
	}

	public short getTypei(int px, int py) {
		int i = getIndex(px, py);
		if (i < 0)
			return -1;
		return m_sa[i];
	}
	
	public float getWindowHeightf() {
		return TUGame.getHeightf();
	}
	
	public float getWindowWidthf() {
		return TUGame.getWidthf();
	}
	
	public int getX(Sprite sp) {
		return getXf(sp.m_x);
	}
	
	public int getXf(float x) {
		// Truncates toward zero, so with 16-pixel chips any x from -15 to 15 gives cell 0.
		return (int) (x / m_tuic.getWidth());
	}

	public int getY(Sprite sp) {
		return getYf(sp.m_y);
	}
	
	public int getYf(float y) {
		return (int) (y / m_tuic.getHeight());
	}
	
	public boolean isIndex(int px, int py) {
		return (0 <= px && px < m_column && 0 <= py && py < m_row);
	}
	
	/**
	 * 列数と行数を指定して初期化
	 * @param column
	 * @param row
	 */
	void init(int column, int row) {
		m_column = column;
		m_row = row;
		m_sa = new short[column * row];
	}
	
	public void set(TUImageChip tuic) {
		m_tuic = tuic;
	}
	
	public void set(short[] sa) {
		// Copies as many entries as both arrays hold; the rest keep their values.
		for (int i=0; i < sa.length && i < m_sa.length; i++)
			m_sa[i] = sa[i];
	}
	
	public void setLoop(boolean x, boolean y) {
		m_bLoopX = x;
		m_bLoopY = y;
	}
	
	public boolean setTypei(int px, int py, int type) {
		int i = getIndex(px, py);
		if (i >= 0)
			m_sa[i] = (short) type;
		return i >= 0;
	}
	
	public void setLocation(float x, float y) {
		m_fLocationX = x;
		m_fLocationY = y;
	}
}
