/*
 * A SurfaceView that the game paints through: paint locks the canvas, fills the background, scales
 * to the logical size and calls the game's wmPaint, whose static draw calls land here and draw on
 * the locked canvas. m_ca is only usable during that paint. One Paint carries the color, font size
 * and stroke width for all shapes and text, so each setting stays in force until it is changed.
 */
package jp.calberia.free.tugame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class TUPanel extends SurfaceView implements SurfaceHolder.Callback {
	Paint m_paBackground;
	Paint m_pa = new Paint();
	Canvas m_ca;
	RectF m_rf = new RectF();
	TUGame m_tug;
	float m_fScaleX = 1, m_fScaleY = 1;
	float m_fOrthoW, m_fOrthoH;
	
	public boolean m_bPaint;
	public long m_lPaint;
	
	public TUPanel(TUGame tug) {
		super(tug);
		m_tug = tug;
		getHolder().addCallback(this);
		setColor(Color.WHITE);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// The surface paints as soon as it exists or changes size.
		paint(holder);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		paint(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
	
	public void draw(TUImage tui, float x, float y) {
		tui.draw(m_ca, x, y);
	}

	public void draw(TUImageMap tuim, float x, float y) {
		tuim.draw(m_ca, x, y);
	}
	
	public void draw(Sprite s) {
		s.draw(m_ca);
	}

	public void draw(String str, float dx, float dy) {
		// Subtracting the adjusted ascent moves the baseline down so that dy marks about the top
		// of the text.
		m_ca.drawText(str, dx, dy-getAscent(), m_pa);
	}
	
	public void drawRoundRect(float x, float y, float width, float height, float arcWidth, float arcHeight) {
		// Outlined at the stroke width. Style goes back to FILL for later fills and text.
		m_pa.setStyle(Style.STROKE);
		m_ca.drawRoundRect(getRectFwh(x, y, width, height), arcWidth, arcHeight, m_pa);
		m_pa.setStyle(Style.FILL);
	}
	
	public void fillArc(float x, float y, float width, float height, float startAngle, float arcAngle) {
		m_pa.setStyle(Style.FILL);
		// With useCenter false, a filled arc covers the region between the arc and its chord, not
		// a pie slice.
		m_ca.drawArc(getRectFwh(x, y, width, height), startAngle, arcAngle, false, m_pa);
	}
	
	public void fillRect(float x, float y, float width, float height) {
		m_pa.setStyle(Style.FILL);
		m_ca.drawRect(x, y, x + width, y + height, m_pa);
	}
	
	public float getAscent() {
		FontMetrics fm = m_pa.getFontMetrics();
		float h = fm.bottom - fm.top;
		// Offsets the ascent by half the gap between the full line box and the text size, which
		// centres the glyphs in that box.
		return fm.ascent + (h - m_pa.getTextSize()) / 2;
	}

	public float getHeightf() {
		return getHeight() / m_fScaleY;
	}

	public float getWidthf() {
		return getWidth() / m_fScaleX;
	}
	
	public RectF getRectFwh(float x, float y, float width, float height) {
		// Refills one shared RectF, so a returned rectangle is overwritten by the next call.
		m_rf.left = x;
		m_rf.top = y;
		m_rf.right = x + width;
		m_rf.bottom = y + height;
		return m_rf;
	}
	
	boolean paint(SurfaceHolder holder) {
		m_ca = holder.lockCanvas();
		if (m_ca == null)
			return false;
		
		m_lPaint = TUGame.timeGetTime();
		if (m_paBackground != null) {
			// The background is filled in device pixels, before the canvas is scaled.
			m_ca.drawRect(0, 0, getWidth(), getHeight(), m_paBackground);
		}
		if (m_fOrthoW != 0) {
			// A logical size set by setOrtho overrides setScale: 320 logical units on a 960-pixel
			// view gives scale 3, and getWidthf then returns 320.
			m_fScaleX = getWidth() / m_fOrthoW;
		}
		if (m_fOrthoH != 0) {
			m_fScaleY = getHeight() / m_fOrthoH;
		}
		m_ca.scale(m_fScaleX, m_fScaleY);
		wmPaint();
		holder.unlockCanvasAndPost(m_ca);
		// Marks that at least one frame was posted; TUGame waits on this before stepping frames.
		m_bPaint = true;
		
		return true;
	}

	public long getElapsedTime() {
		return TUGame.timeGetTime() - m_lPaint;
	}

	public boolean paint() {
		return paint(getHolder());
	}
	
	public void setBackground(int color) {
		m_paBackground = new Paint();
		m_paBackground.setStyle(Style.FILL);
		// Alpha is forced opaque, so 0x336699 becomes 0xff336699.
		m_paBackground.setColor(0xff000000 | color);
	}
	
	public void setColor(int color) {
		m_pa.setColor(color);
	}
	
	public void setFont(float size) {
		m_pa.setTextSize(size);
	}
	
	public void setOrtho(float width, float height) {
		m_fOrthoW = width;
		m_fOrthoH = height;
	}

	public void setScale(float x, float y) {
		m_fScaleX = x;
		m_fScaleY = y;
	}

	public void setStroke(float width) {
		m_pa.setStrokeWidth(width);
	}

	public void wmPaint() {
		m_tug.wmPaint();
	}
}
