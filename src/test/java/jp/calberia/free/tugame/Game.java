package jp.calberia.free.tugame;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.robolectric.Robolectric;

import device.ShadowScreen;

/**
 * Small game for the tests: counts its hooks and paints through s_paint, or the windows when it
 * is null.
 */
public class Game extends TUGame {
	static Runnable s_paint;
	int m_iTimer, m_iPaint, m_iKeyDown, m_iKeyUp;
	boolean m_bStop;

	/**
	 * Starts a game as Android does, with the static state of the last one cleared.
	 */
	static Game start(Runnable paint) {
		s_vtuw.clear();
		Arrays.fill(TUKey.s_sbaKey, (byte) 0);
		s_paint = paint;
		return Robolectric.buildActivity(Game.class).setup().get();
	}

	/**
	 * Paints now and returns the frame.
	 */
	Bitmap frame() {
		repaint();
		return ShadowScreen.s_bmpFrame;
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Override
	public void wmTimer() {
		m_iTimer++;
		if (m_bStop)
			stopTimer();
	}

	@Override
	public void wmPaint() {
		m_iPaint++;
		if (s_paint != null)
			s_paint.run();
		else
			super.wmPaint();
	}

	@Override
	public void wmKeyDown() {
		m_iKeyDown++;
	}

	@Override
	public void wmKeyUp() {
		m_iKeyUp++;
	}
}
