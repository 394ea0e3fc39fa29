/*
 * Callbacks for a change between two frames with its attributes, and for a frame's pane value.
 */
package unnamed;

import java.util.ArrayList;

public interface WindowTransition {
    void dispatchChange(Transition2 fromFrame, int transitionType, ArrayList changedAttributes, Transition2 toFrame);

    void notifyValue(ActionDispatcher frame, Object pane);
}
