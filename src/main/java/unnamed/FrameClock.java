/*
 * Getter-only interface for alpha, rotation, scale, progress, duration, start time and frame
 * count.
 */
package unnamed;

public interface FrameClock {
    float getAlpha();

    long getDuration();

    long getFrameCount();

    float getProgress();

    float getRotation();

    float getScale();

    long getStartTime();
}
