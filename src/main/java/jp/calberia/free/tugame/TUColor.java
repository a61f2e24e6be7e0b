/*
 * Holds a colour as one packed ARGB int, the format Android's Color uses.
 */
package jp.calberia.free.tugame;

public class TUColor {
	int m_argb;
	
	public TUColor(int argb) {
		m_argb = argb;
	}
	
	public int getARGB() {
		return m_argb;
	}
}
