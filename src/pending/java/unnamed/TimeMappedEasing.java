/*
 * Easing that sends a fraction through the scroll model's time scale: the fraction is mapped to an
 * input and converted to a time, that time is resolved against the animation's target model, and
 * the result is converted back and mapped to an output fraction.
 */
package unnamed;

public final class TimeMappedEasing implements FloatTransform {
    public final ScrollModel scrollModel;
    public final ScrollAnimation animation;

    public TimeMappedEasing(ScrollModel scrollModel, ScrollAnimation animation) {
        this.scrollModel = scrollModel;
        this.animation = animation;
    }

    @Override
    public final float transform(float fraction) {
        ScrollModel model = this.scrollModel;
        long time = model.toTime(model.mapInput(fraction));
        ScrollModel target = this.animation.model;
        // Mode is set to 2 on the shared target model on every call, and the change stays on that
        // model after this returns.
        target.mode = 2;
        TimelineReader timeline = target.timeline;
        // The timeline is used only when it is present and the target state is running or
        // settling; otherwise ScrollModel.project computes the value from the target's origin.
        return model.mapOutput(model.fromTime(timeline != null && (target.state.isRunning() || target.state.isSettling())
                ? timeline.mapTime(time, target.mode, target.timeSource)
                : ScrollModel.project(target, target.origin, time, 2)));
    }
}
