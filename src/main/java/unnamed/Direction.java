/*
 * Three constants, OMIT, BACKWARD and FORWARD, with ordinals 0, 1 and 2.
 */
package unnamed;

public enum Direction {
	OMIT,
	BACKWARD,
	FORWARD;

	Direction() {
	}
}
