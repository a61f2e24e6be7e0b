/*
 * Launches the app as a device would and checks that the player starts drawn at 40, 40 and ends
 * further right after right is held for 30 display frames.
 */
package jp.calberia.free.tugame.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import device.ShadowScreen;

@RunWith(RobolectricTestRunner.class)
public class ExampleGameTest {
	static final int PLAYER = 0xff3060ff;

	@Test
	public void launchedGameDrawsThePlayerAndMovesItRight() throws Exception {
		Activity a = Device.launch();
		assertEquals(PLAYER, ShadowScreen.s_bmpFrame.getPixel(40, 40));
		Device.press(a, KeyEvent.KEYCODE_DPAD_RIGHT, 30);
		assertNotEquals(PLAYER, ShadowScreen.s_bmpFrame.getPixel(40, 40));
		// After the move the player has left 40, 40 and covers 100, 40.
		assertEquals(PLAYER, ShadowScreen.s_bmpFrame.getPixel(100, 40));
	}
}
