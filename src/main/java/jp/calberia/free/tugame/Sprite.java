/*
 * Holds an image and a position, and draws the image with its top-left corner at that point on a
 * canvas. It moves the position from a single key code or from the shared key-state array, and
 * tests it for overlap with other boxes. The collision size falls back to the image size on any
 * axis where setCollision has not given a nonzero value.
 */
package jp.calberia.free.tugame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;

import java.io.IOException;

public class Sprite {
	TUImage m_tui;
	public float m_x;
	public float m_y;
	/**
	 * Zero means the image size is used for that axis.
	 */
	float m_fCollisionW;
	float m_fCollisionH;
	float m_fMoveSpeed = 1.0f;
	
	public Sprite(String fname) throws IOException {
		m_tui = new TUImage(fname);
	}
	public Sprite(TUImage tui) {
		m_tui = tui;
	}
	/**
	 * Loads the asset and cuts out a width by height region starting at (x, y) as the sprite's
	 * image.
	 */
	public Sprite(String fname, int x, int y, int width, int height) throws IOException {
		m_tui = new TUImage(getSubimage(TUGame.readBMP(fname), x, y, width, height));
	}
	
	public void draw(Canvas g) {
		m_tui.draw(g, m_x, m_y);
	}
	
	public float getCollisionHeight() {
		if (m_fCollisionH != 0)
			return m_fCollisionH;
		return getHeight();
	}
	public float getCollisionWidth() {
		if (m_fCollisionW != 0)
			return m_fCollisionW;
		return getWidth();
	}
	
	public float getHeight() {
		return m_tui.getHeight();
	}
	public float getWidth() {
		return m_tui.getWidth();
	}
	
	public static Bitmap getSubimage(Bitmap bmp, int x, int y, int width, int height) {
		return Bitmap.createBitmap(bmp, x, y, width, height);
	}
	
	public boolean isCollision(Sprite sp) {
		return isCollision(sp.m_x, sp.m_y, sp.getCollisionWidth(), sp.getCollisionHeight());
	}
	
	public boolean isCollision(float x, float y, float width, float height) {
		return isCollision(m_x, m_y, getCollisionWidth(), getCollisionHeight(), x, y, width, height);
	}

	/**
	 * The boxes overlap unless the gap between the positions on either axis is larger than half
	 * the sum of the sizes, and touching counts as overlap. For example, x values 0 and 30 with
	 * widths 32 and 32 give a gap of 30, which is not above 32, so the x test passes.
	 */
	public static boolean isCollision(float srcx, float srcy, float srcw, float srch, 
			float destx, float desty, float destw, float desth) {

		if (Math.abs(srcx - destx) > (srcw + destw) / 2)
			return false;
		if (Math.abs(srcy - desty) > (srch + desth) / 2)
			return false;
		return true;
	}
	
	/**
	 * Steps one 32-unit cell per call for a D-pad key code; any other code leaves the position
	 * unchanged.
	 */
	public void move(int kc) {
		if (kc == KeyEvent.KEYCODE_DPAD_RIGHT)
			m_x+=32;
		if (kc == KeyEvent.KEYCODE_DPAD_LEFT)
			m_x-=32;
		if (kc == KeyEvent.KEYCODE_DPAD_UP)
			m_y-=32;
		if (kc == KeyEvent.KEYCODE_DPAD_DOWN)
			m_y+=32;
	}
	
	/**
	 * Moves m_fMoveSpeed per call for each D-pad entry above zero in the key-state array, so
	 * opposite keys held together cancel out.
	 */
	public void move(byte[] key) {
		if (key[KeyEvent.KEYCODE_DPAD_RIGHT] > 0)
			m_x+=m_fMoveSpeed;
		if (key[KeyEvent.KEYCODE_DPAD_LEFT] > 0)
			m_x-=m_fMoveSpeed;
		if (key[KeyEvent.KEYCODE_DPAD_DOWN] > 0)
			m_y+=m_fMoveSpeed;
		if (key[KeyEvent.KEYCODE_DPAD_UP] > 0)
			m_y-=m_fMoveSpeed;
	}

	public void set(TUImage tui) {
		m_tui = tui;
	}
	
	public void setCollision(float width, float height) {
		m_fCollisionW = width;
		m_fCollisionH = height;
	}
	
	public void setMoveSpeed(float v) {
		m_fMoveSpeed = v;
	}
}
