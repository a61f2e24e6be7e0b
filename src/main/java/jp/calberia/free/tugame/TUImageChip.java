/*
 * Cuts a sheet image into a grid of equal chips, numbered row by row. Each chip image is created
 * the first time its index is asked for and cached in an array sized to the whole grid.
 */
package jp.calberia.free.tugame;

import android.graphics.Canvas;

import java.io.IOException;

/**
 * マップチップ画像管理
 *
 */
public class TUImageChip {
	TUImage m_tui;
	TUImage[] m_tuia;
	int m_width;
	int m_height;
	
	public TUImageChip(String fname, int width, int height) throws IOException {
		init(new TUImage(fname), width, height);
	}
	
	public TUImageChip(TUImage tui, int width, int height) {
		init(tui, width, height);
	}
	
	public int column() {
		return m_tui.m_bmp.getWidth() / m_width;
	}
	
	public void draw(int index, Canvas g, float x, float y) {
		getImage(index).draw(g, x, y);
	}
	
	public int getHeight() {
		return m_height;
	}
	
	public int getWidth() {
		return m_width;
	}
	
	/**
	 * For index 10 on a 256-pixel-wide sheet of 32-pixel chips, there are 8 columns, so the chip
	 * is column 2, row 1, cut from (64, 32).
	 */
	public TUImage getImage(int index) {
		if (m_tuia[index] == null) {
			int x = index % column();
			int y = index / column();
			m_tuia[index] = m_tui.getSubimage(x * m_width, y * m_height, m_width, m_height);
		}
		return m_tuia[index];
	}
	
	/**
	 * Integer division drops partial chips at the right and bottom edges; an index must stay below
	 * column() * row().
	 */
	void init(TUImage tui, int width, int height) {
		m_tui = tui;
		m_width = width;
		m_height = height;
		m_tuia = new TUImage[column() * row()];
	}
	
	public int row() {
		return m_tui.m_bmp.getHeight() / m_height;
	}
}
