/*
 * Contract for objects that report a width and height as floats.
 */
package jp.calberia.free.tugame;

public interface TU2DSize {
	public float getHeight();
	public float getWidth();
}
