/*
 * Two int constants, OFF as 0 and ON as 1.
 */
package adapter;

public class Mode {
	public static final int OFF = 0;
	public static final int ON = 1;
}
