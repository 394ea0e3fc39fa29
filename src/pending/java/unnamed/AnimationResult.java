/*
 * Pairs an animation end state with an int end reason and formats both for debugging.
 */
package unnamed;

public final class AnimationResult {
    public final int endReason;
    public final AnimationState state;

    public AnimationResult(AnimationState animationState, int i) {
        this.state = animationState;
        this.endReason = i;
    }

    @Override
    public final String toString() {
        String reason;
        StringBuilder sb = new StringBuilder("AnimationResult(endReason=");
        int i = this.endReason;
        // Only 1 and 2 have names, and any other endReason prints the text "null"; e.g. endReason
        // 2 gives "AnimationResult(endReason=Finished, endState=" followed by the state's own
        // toString and ")".
        if (i == 1) {
            reason = "BoundReached";
        } else if (i == 2) {
            reason = "Finished";
        } else {
            reason = "null";
        }
        sb.append(reason);
        sb.append(", endState=");
        sb.append(this.state);
        sb.append(')');
        return sb.toString();
    }
}
