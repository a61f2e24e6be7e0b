/*
 * Wraps a Bitmap, either loaded from an asset or passed in, and draws it onto a canvas at a
 * top-left point with its own Paint.
 */
package jp.calberia.free.tugame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;

public class TUImage {
	Bitmap m_bmp;
	Paint m_pa = new Paint();
	
	public TUImage(String fname) throws IOException {
		m_bmp = TUGame.readBMP(fname);
	}
	public TUImage(Bitmap bmp) {
		m_bmp = bmp;
	}
	
	public void draw(Canvas g, float x, float y) {
		g.drawBitmap(m_bmp, x, y, m_pa);
	}
	
	/**
	 * Shifts the point by half the image size, so a 32 by 32 image centred at (100, 100) is drawn
	 * from (84, 84).
	 */
	public void drawCenter(Canvas g, float x, float y) {
		draw(g, x-getWidth()/2, y-getHeight()/2);
	}
	
	public int getHeight() {
		return m_bmp.getHeight();
	}
	
	public int getWidth() {
		return m_bmp.getWidth();
	}
	
	/**
	 * Copies the region into a new image; Bitmap.createBitmap rejects regions that fall outside
	 * the bitmap.
	 */
	public TUImage getSubimage(int x, int y, int width, int height) {
		return new TUImage(Bitmap.createBitmap(m_bmp, x, y, width, height));
	}
}
