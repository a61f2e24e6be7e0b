/*
 * Runs Game's timer on Robolectric's main-looper clock and checks the tick rate, when a repaint is
 * painted, and stopping and restarting.
 */
package jp.calberia.free.tugame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {

	@Test
	public void timerRunsAtTheFrameRate() {
		Game g = Game.start(null);
		g.setFrameRate(30);
		Game.idle(1000);
		// At 30 frames a second, 1000 ms is about 30 ticks; 29 to 31 allows for where the first
		// tick falls.
		assertTrue("ticks " + g.m_iTimer, g.m_iTimer >= 29 && g.m_iTimer <= 31);
	}

	@Test
	public void repaintDuringTheTimerPaintsOnTheNextTick() {
		Game g = Game.start(null);
		g.setFrameRate(30);
		Game.idle(100);
		int paint = g.m_iPaint;
		g.repaint();
		assertEquals(paint, g.m_iPaint);
		// A tick is about 33 ms at 30 frames a second, so 40 ms covers at least one.
		Game.idle(40);
		assertEquals(paint + 1, g.m_iPaint);
	}

	@Test
	public void stopTimerStopsTheTicks() {
		Game g = Game.start(null);
		g.setFrameRate(30);
		Game.idle(100);
		g.stopTimer();
		int ticks = g.m_iTimer;
		Game.idle(300);
		assertEquals(ticks, g.m_iTimer);
		g.startTimer();
		Game.idle(300);
		assertTrue(g.m_iTimer > ticks);
		// A second start keeps one chain of ticks, and a stop from wmTimer ends it.
		g.startTimer();
		ticks = g.m_iTimer;
		Game.idle(1000);
		// A second chain would give about 60 ticks in a second.
		assertTrue("ticks " + (g.m_iTimer - ticks), g.m_iTimer - ticks <= 31);
		g.m_bStop = true;
		// The 100 ms lets wmTimer run once with m_bStop set and stop the timer.
		Game.idle(100);
		ticks = g.m_iTimer;
		Game.idle(300);
		assertEquals(ticks, g.m_iTimer);
	}
}
