/*
 * Gives every TransitionListener callback an empty default so a subclass overrides only what it
 * needs; pause and resume are final and forward to onCancel and onStart.
 */
package unnamed;

import androidx.transition.Transition;

public abstract class TransitionListenerAdapter implements TransitionListener {
    @Override
    public void onCancel(Transition transition) {
    }

    @Override
    public void onDone() {
    }

    /**
     * Final, so a subclass sees a pause only as a cancel and a resume only as a start.
     */
    @Override
    public final void onPause(Transition transition) {
        onCancel(transition);
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public final void onResume(Transition transition) {
        onStart(transition);
    }

    @Override
    public void onStart(Transition transition) {
    }

    @Override
    public void onEnd(Transition transition) {
    }
}
