/*
 * Declares the canvas operations a drawing backend implements: a save, saveLayer and restore state
 * stack, transforms, clipping, shape and image drawing, Z toggling and a flush.
 */
package unnamed;

/**
 * Drawing operations of a canvas; offsets and sizes are packed into longs.
 */
public interface DrawCommands {
    void drawImage(CanvasImage image, CanvasPaint paint);

    void translate(float dx, float dy);

    void drawCircle(float radius, long center, CanvasPaint paint);

    /**
     * Draws the source region given by srcOffset and srcSize into the destination region given by
     * dstOffset and dstSize.
     */
    void drawImageRect(CanvasImage image, long srcOffset, long srcSize, long dstOffset, long dstSize, CanvasPaint paint);

    void drawPath(CanvasPath path, CanvasPaint paint);

    void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, CanvasPaint paint);

    void save();

    void drawLine(long start, long end, CanvasPaint paint);

    void saveLayer(CanvasBounds bounds, CanvasPaint paint);

    void restore();

    void drawRect(float left, float top, float right, float bottom, CanvasPaint paint);

    void clipPath(CanvasPath path);

    void concat(float[] matrix);

    void clipRect(float left, float top, float right, float bottom, int clipOp);

    void scale(float sx, float sy);

    void enableZ();

    void disableZ();

    void clipToBounds(CanvasBounds bounds);

    void flush();
}
