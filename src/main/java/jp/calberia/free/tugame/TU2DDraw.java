/*
 * Contract for objects that draw themselves shifted by a given offset.
 */
package jp.calberia.free.tugame;

public interface TU2DDraw {
	public void draw(float dx, float dy);
}
