/*
 * Callbacks for a transition: onPrepare and onDone take no argument, while start, end, cancel,
 * pause and resume each receive the androidx Transition concerned.
 */
package unnamed;

import androidx.transition.Transition;

public interface TransitionListener {
    
    void onPrepare();
    
    void onStart(
            Transition transition
    );
    
    void onEnd(
            Transition transition
    );
    
    void onCancel(
            Transition transition
    );
    
    void onPause(
            Transition transition
    );

    void onResume(
            Transition transition
    );

    void onDone();
}
