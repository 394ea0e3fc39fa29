/*
 * Adds nothing to TrackerBase beyond a constructor that passes count on.
 */
package unnamed;

public final class IntTracker extends TrackerBase {

	public IntTracker(int count) {
		super(count);
	}

}
