/*
 * Runs a game as one Android activity whose content is a single drawing panel; both are kept in
 * static fields so the static helpers here can draw, size, load assets and pick random numbers
 * from anywhere. Key events update the shared key counters in TUKey and then call the no-argument
 * hooks. A Handler tick calls the wmTimer hook once per frame and paints when repaint has been
 * asked for. Subclasses override the wm hooks and call setFrameRate to start the tick. Painting
 * goes through the panel, which calls back into wmPaint to draw each enabled window given to add.
 */
package jp.calberia.free.tugame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

public class TUGame extends Activity {
	float m_fFrameRate;
	float m_fRefreshRate = 2;
	Handler m_hTimer;
	Runnable m_rTimer;
	long m_lTimerStart;
	int m_iTimerCount;
	boolean m_bRepaint;
	boolean m_bTimer;
	static Random s_rand = new Random();
	static TUPanel s_tup;
	static TUGame s_tug;
	/**
	 * Windows drawn by wmPaint, in the order add put them in.
	 */
	static Vector<TUWindow> s_vtuw = new Vector<TUWindow>();

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int kc = event.getKeyCode();

		if (event.getAction() == KeyEvent.ACTION_DOWN)
			wmKeyDown(kc);
		if (event.getAction() == KeyEvent.ACTION_UP)
			wmKeyUp(kc);

		// The hooks run first; the event then still goes through the default Activity dispatch,
		// whose result is returned.
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else, since openResource and the static helpers reach the activity
		// and panel only through these fields.
		s_tug = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		s_tup = new TUPanel(this);
		setContentView(s_tup);
		setBackground(0);

		// The handler is created before wmCreate and wmLoad because a hook that calls setFrameRate
		// posts to it at once.
		m_hTimer = new Handler();
		m_rTimer = new Runnable() {
			public void run() {
				timer();
			}
		};

		wmCreate();
		wmLoad();
	}

	public static void add(TUWindow tuw) {
		s_vtuw.addElement(tuw);
	}
	
	public static void draw(Sprite s) {
		s_tup.draw(s);
	}
	
	public static void draw(TUImage tui, float x, float y) {
		s_tup.draw(tui, x, y);
	}

	public static void draw(TUImageMap tuim, float x, float y) {
		s_tup.draw(tuim, x, y);
	}

	public static void draw(String str, float x, float y) {
		s_tup.draw(str, x, y);
	}

	public static void drawRoundRect(float x, float y, float width, float height, float arcWidth, float arcHeight) {
		s_tup.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	public static void fillArc(float x, float y, float width, float height, float startAngle, float arcAngle) {
		s_tup.fillArc(x, y, width, height, startAngle, arcAngle);
	}

	public static void fillRect(float x, float y, float width, float height) {
		s_tup.fillRect(x, y, width, height);
	}

	public byte getKeyPadA() {
		// Returns the larger of the Z and Enter hold counters, so either key counts as button A.
		return (byte) Math.max(TUKey.s_sbaKey[KeyEvent.KEYCODE_Z], TUKey.s_sbaKey[KeyEvent.KEYCODE_ENTER]);
	}

	public byte[] getKeyStatus() {
		return TUKey.s_sbaKey;
	}

	public static float getHeightf() {
		return s_tup.getHeightf();
	}

	public static float getWidthf() {
		return s_tup.getWidthf();
	}
	
	public static InputStream openResource(String filename) throws IOException {
		return s_tug.getResources().getAssets().open(filename);
	}
	
	public void repaint() {
		// While the timer runs this only flags the request and the next tick paints. Otherwise it
		// paints now, and if no canvas could be locked the flag stays set so a later tick retries.
		if (m_bTimer)
			m_bRepaint = true;
		else
			m_bRepaint = !s_tup.paint();
	}
	
	public static int randomInt(int max) {
		// max must be positive; the result is in 0 to max-1.
		return s_rand.nextInt(max);
	}
	
	public void setBackground(int color) {
		s_tup.setBackground(color);
	}
	
	public void setClientSize(int width, int height) {
	}

	/**
	 * フレームレートを設定
	 * @param rate
	 */
	public void setFrameRate(float rate) {
		// rate must be nonzero, since countTimer divides by it.
		m_fFrameRate = rate;
		startTimer();
	}
	
	public static void setFont(float size) {
		s_tup.setFont(size);
	}
	
	public static void setOrtho(float width, float height) {
		s_tup.setOrtho(width, height);
	}
	
	public void setScale(float x, float y) {
		s_tup.setScale(x, y);
	}
	
	public void setStartLocation(int x, int y) {
	}
	
	public static void setStroke(float width) {
		s_tup.setStroke(width);
	}
	
	public static void setColor(int color) {
		s_tup.setColor(color);
	}
	
	public void startTimer() {
		// Restarts the frame count. A tick already posted is dropped, and the first tick is posted
		// after 1 ms.
		m_iTimerCount = 0;
		m_hTimer.removeCallbacks(m_rTimer);
		m_hTimer.postDelayed(m_rTimer, 1);
		m_bTimer = true;
	}
	
	public void stopTimer() {
		m_bTimer = false;
		m_hTimer.removeCallbacks(m_rTimer);
	}
	
	public static long timeGetTime() {
		return System.currentTimeMillis();
	}
	
	int countTimer() {
		// Advances one frame: the game step runs first, then each key counter between 1 and 125
		// goes up by one, so a held key counts frames and stops at 126. The result is the
		// milliseconds until the next frame is due. At 30 fps, frame 3 is due 100 ms after
		// m_lTimerStart, so with 90 ms gone it returns 10, and with 130 ms gone it returns -30.
		wmTimer();
		m_iTimerCount++;
		for (int i = TUKey.s_sbaKey.length-1; i >= 0; i--)
			if (TUKey.s_sbaKey[i] > 0 && TUKey.s_sbaKey[i] < 126)
				TUKey.s_sbaKey[i]++;
		return (int) ((m_iTimerCount * 1000 / m_fFrameRate) - (timeGetTime() - m_lTimerStart));
	}

	void timer() {
		// A pending repaint is done first. Until the panel has painted once, the tick only retries
		// every 100 ms and does not advance frames.
		if (m_bRepaint) {
			m_bRepaint = !s_tup.paint();
			if (!s_tup.m_bPaint) {
				m_hTimer.postDelayed(m_rTimer, 100);
				return;
			}
		}
		// skip frames while behind schedule, but repaint at least at the refresh rate
		int d;
		// While behind, frames are stepped without painting until the last paint is older than
		// 1000 / m_fRefreshRate ms, which is 500 ms at the default 2. Then, or on the first frame,
		// the start time is moved so the current frame counts as on time, and the next tick comes
		// after 1 ms.
		for (d = countTimer(); d < 1 && m_bTimer; d = countTimer()) {
			if (m_iTimerCount > 1 && 1000 / m_fRefreshRate > s_tup.getElapsedTime())
				continue;
			m_lTimerStart = timeGetTime() - (long) (m_iTimerCount * 1000 / m_fFrameRate);
			d = 1;
			break;
		}
		// While the timer runs, d is at least 1 here. A step that stopped it posts no next tick.
		if (m_bTimer)
			m_hTimer.postDelayed(m_rTimer, d);
	}

	public void wmCreate() {};

	public void wmLoad() {};

	public void wmKeyDown(int kc) {
		TUKey.wmDown(kc);
		wmKeyDown();
	};

	public void wmKeyDown() {};

	public void wmKeyUp(int kc) {
		TUKey.wmUp(kc);
		wmKeyUp();
	};

	public void wmKeyUp() {};

	public void wmPaint() {
		// Null entries and windows with m_bEnable false are skipped.
		for (TUWindow tuw : s_vtuw)
			if (tuw != null && tuw.m_bEnable)
				tuw.draw();
	};

	public void wmTimer() {};

	/**
	 * Decodes an image from the app assets. Needs s_tug set.
	 */
	public static Bitmap readBMP(String name) throws IOException {
		// The stream is closed even if decoding fails; BitmapFactory returns null for data it
		// cannot decode.
		try (InputStream is = openResource(name)) {
			return BitmapFactory.decodeStream(is);
		}
	}
}
