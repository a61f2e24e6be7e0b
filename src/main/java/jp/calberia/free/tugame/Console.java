/*
 * Writes a line of text to standard output, ending with a line break.
 */
package jp.calberia.free.tugame;

public class Console {

	public static void WriteLine(String str) {
		System.out.println(str);
	}
	
}
