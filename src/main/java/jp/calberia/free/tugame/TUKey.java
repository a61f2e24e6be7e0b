/*
 * Static key-state array indexed by key code: 1 on press, -1 on release, 0 before any event; codes
 * outside the array are ignored.
 */
package jp.calberia.free.tugame;

/**
 * キー状態を管理
 *
 */
public class TUKey {
	public static byte[] s_sbaKey = new byte[85];
	
	public static void wmDown(int kc) {
		if (kc >= 0 && kc < s_sbaKey.length)
			s_sbaKey[kc] = 1;
	}
	
	public static void wmUp(int kc) {
		if (kc >= 0 && kc < s_sbaKey.length)
			s_sbaKey[kc] = -1;
	}
}
