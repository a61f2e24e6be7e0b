/*
 * Reads D-pad and button states from the shared key array and turns the four direction keys into
 * one of eight directions.
 */
package jp.calberia.free.tugame;

import android.view.KeyEvent;

/**
 * キー状態を管理
 *
 */
public class TUKeyPad extends TUKey {
	
	public static int getAngle8() {
		int[] ai = new int[] {
				-1,
				0, // right
				2, // up
				1, // right up
				4, // left
				-1,
				3, // up left
				2, // up
				6, // down
				7, // down right
				-1,
				0, // right
				5, // left down
				6, // down
				4, // left
				-1
		};
		
		// Bits right 1, up 2, left 4 and down 8 index the table. The result is 0 for right and
		// counts 45° steps counter-clockwise up to 7 for down right; right plus up makes 3, which
		// gives 1. Opposite keys cancel, and no keys or all four keys give -1.
		int i = 0;
		if (isRight())
			i |= 1;
		if (isUp())
			i |= 2;
		if (isLeft())
			i |= 4;
		if (isDown())
			i |= 8;
		return ai[i];
	}
	
	public static boolean isA() {
		return s_sbaKey[KeyEvent.KEYCODE_DPAD_CENTER] > 0;
	}

	public static boolean isB() {
		return s_sbaKey[KeyEvent.KEYCODE_MENU] > 0;
	}

	public static boolean isRight() {
		return s_sbaKey[KeyEvent.KEYCODE_DPAD_RIGHT] > 0;
	}
	
	public static boolean isLeft() {
		return s_sbaKey[KeyEvent.KEYCODE_DPAD_LEFT] > 0;
	}
	
	public static boolean isDown() {
		return s_sbaKey[KeyEvent.KEYCODE_DPAD_DOWN] > 0;
	}
	
	public static boolean isUp() {
		return s_sbaKey[KeyEvent.KEYCODE_DPAD_UP] > 0;
	}
}
