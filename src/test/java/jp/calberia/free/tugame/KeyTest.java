/*
 * Checks that key events reach the game's hooks and the shared TUKey table, and the pad rules read
 * from that table. Game.start clears the table, so each test begins with no key held.
 */
package jp.calberia.free.tugame;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyTest {

	@Test
	public void keyEventReachesHooksAndCountsWhileHeld() {
		Game g = Game.start(null);
		g.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals(1, g.m_iKeyDown);
		assertEquals(1, TUKey.s_sbaKey[KeyEvent.KEYCODE_DPAD_LEFT]);
		g.setFrameRate(10);
		Game.idle(250);
		// While the key is held, each timer tick adds one to its entry, so after 250 ms at 10
		// frames a second it equals 1 plus the ticks.
		assertEquals(1 + g.m_iTimer, TUKey.s_sbaKey[KeyEvent.KEYCODE_DPAD_LEFT]);
		g.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals(1, g.m_iKeyUp);
		// Release marks the entry -1.
		assertEquals(-1, TUKey.s_sbaKey[KeyEvent.KEYCODE_DPAD_LEFT]);
	}

	@Test
	public void keyPadRules() {
		Game g = Game.start(null);
		assertEquals(-1, TUKeyPad.getAngle8());
		assertEquals(0, g.getKeyPadA());
		TUKey.wmDown(KeyEvent.KEYCODE_ENTER);
		assertEquals(1, g.getKeyPadA());
		TUKey.wmUp(KeyEvent.KEYCODE_ENTER);
		TUKey.wmDown(KeyEvent.KEYCODE_Z);
		// Z counts as button A just as ENTER does.
		assertEquals(1, g.getKeyPadA());
		TUKey.wmDown(KeyEvent.KEYCODE_DPAD_DOWN);
		TUKey.wmDown(KeyEvent.KEYCODE_DPAD_LEFT);
		// Down and left give 5; adding right gives 6, and adding up as well gives -1.
		assertEquals(5, TUKeyPad.getAngle8());
		TUKey.wmDown(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(6, TUKeyPad.getAngle8());
		TUKey.wmDown(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(-1, TUKeyPad.getAngle8());
		// beyond the array: ignored
		TUKey.wmDown(KeyEvent.KEYCODE_MEDIA_PLAY);
		TUKey.wmUp(-1);
	}
}
