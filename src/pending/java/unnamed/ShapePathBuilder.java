/*
 * Builds a rectangle's outline Path from a ShapeAppearanceModel by placing four corner shapes and
 * four edge shapes with rotation matrices. appendShapePath walks the corners clockwise from
 * top-right. A first pass builds each corner in local coordinates and computes two matrices, one
 * placing the corner at its vertex and one placing the following edge at the corner's end; a
 * second pass joins these into the caller's path. Edges that need separate handling collect in
 * edgePath and are unioned in at the end. The paths and buffers are instance fields reused on
 * every call, so one instance must not run two builds at once.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

public final class ShapePathBuilder {
    /**
     * Set to true in the constructor and never changed, so the clip test in appendShapePath
     * depends only on the edge checks.
     */
    public final boolean interiorClipEnabled;
    /**
     * Per-corner matrices that place the edge following corner i, anchored at that corner's mapped
     * end point.
     */
    public final Matrix[] cornerTransforms;
    public final Path cornerEdgePath;
    /**
     * Scratch point buffer reused by every mapPoints call; its values do not survive from one step
     * to the next.
     */
    public final float[] tempPointBuffer;
    public final Path edgePath;
    public final Path rectPath;
    public final ShapePathBuilder2[] cornerPaths;
    public final Path boundsPath;
    /**
     * Per-corner matrices that place corner i: rotation by ((i+1)%4)*90 degrees, then translation
     * to the rect vertex.
     */
    public final Matrix[] edgeTransforms;
    public final float[] tempPointsBuffer;
    public final ShapePathBuilder2 tempShapePath;
    public final PointF vertexPoint;

    /**
     * Allocates all four corner shapes and both matrix sets up front, so appendShapePath only
     * refills them.
     */
    public ShapePathBuilder() {
        this.interiorClipEnabled = true;
        this.cornerPaths = new ShapePathBuilder2[4];
        this.edgeTransforms = new Matrix[4];
        this.cornerTransforms = new Matrix[4];
        this.vertexPoint = new PointF();
        this.edgePath = new Path();
        this.rectPath = new Path();
        this.tempShapePath = new ShapePathBuilder2();
        this.tempPointBuffer = new float[2];
        this.tempPointsBuffer = new float[2];
        this.cornerEdgePath = new Path();
        this.boundsPath = new Path();
        for (int n = 0; n < 4; ++n) {
            this.cornerPaths[n] = new ShapePathBuilder2();
            this.edgeTransforms[n] = new Matrix();
            this.cornerTransforms[n] = new Matrix();
        }
    }

    /**
     * Overwrites path with the outline of rectF. ex is passed to every corner and edge treatment,
     * and a non-null callback also receives shadow transforms for each corner and edge.
     */
    public final void appendShapePath(ShapeAppearanceModel shapeAppearanceModel, float ex, RectF rectF, RendererCallback dialogWindowRendererCallback, Path path) {
        path.rewind();
        this.edgePath.rewind();
        this.rectPath.rewind();
        this.rectPath.addRect(rectF, Path.Direction.CW);
        for (int i = 0; i < 4; ++i) {
            CornerSize cornerSize;
            RenderUtils cornerTreatment;
            // Index order runs clockwise from top-right: 0 top-right, 1 bottom-right, 2
            // bottom-left, 3 top-left. The chains below pick vertices and edges in the same order.
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        cornerSize = shapeAppearanceModel.topRightCornerSize;
                    } else {
                        cornerSize = shapeAppearanceModel.topLeftCornerSize;
                    }
                } else {
                    cornerSize = shapeAppearanceModel.bottomLeftCornerSize;
                }
            } else {
                cornerSize = shapeAppearanceModel.bottomRightCornerSize;
            }
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        cornerTreatment = shapeAppearanceModel.topRightCorner;
                    } else {
                        cornerTreatment = shapeAppearanceModel.topLeftCorner;
                    }
                } else {
                    cornerTreatment = shapeAppearanceModel.bottomLeftCorner;
                }
            } else {
                cornerTreatment = shapeAppearanceModel.bottomRightCorner;
            }
            ShapePathBuilder2 shapePathBuilder = this.cornerPaths[i];
            // The treatment writes the corner into cornerPaths[i] in local coordinates, sized by
            // cornerSize resolved against rectF.
            cornerTreatment.getCornerPath(shapePathBuilder, ex, cornerSize.getSize(rectF));
            // Rotation per corner: i=0 gives 90, i=1 gives 180, i=2 gives 270 and i=3 gives 0
            // degrees, turning the local corner shape to face each vertex.
            float f = (float) ((((i + 1) % 4) * 90));
            this.edgeTransforms[i].reset();
            PointF pointF = this.vertexPoint;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        pointF.set(rectF.right, rectF.top);
                    } else {
                        pointF.set(rectF.left, rectF.top);
                    }
                } else {
                    pointF.set(rectF.left, rectF.bottom);
                }
            } else {
                pointF.set(rectF.right, rectF.bottom);
            }
            // setTranslate followed by preRotate means points are rotated first and then moved to
            // the vertex.
            this.edgeTransforms[i].setTranslate(pointF.x, pointF.y);
            this.edgeTransforms[i].preRotate(f);
            ShapePathBuilder2 shapePathBuilder2 = this.cornerPaths[i];
            float[] tempPoints = this.tempPointBuffer;
            // The corner's end point, mapped into rect space, becomes the origin of the edge
            // matrix, which uses the same rotation.
            tempPoints[0] = shapePathBuilder2.endX;
            tempPoints[1] = shapePathBuilder2.endY;
            this.edgeTransforms[i].mapPoints(tempPoints);
            this.cornerTransforms[i].reset();
            this.cornerTransforms[i].setTranslate(tempPoints[0], tempPoints[1]);
            this.cornerTransforms[i].preRotate(f);
        }
        for (int i = 0; i < 4; ++i) {
            float[] tempPoints = this.tempPointBuffer;
            ShapePathBuilder2 shapePathBuilder = this.cornerPaths[i];
            tempPoints[0] = shapePathBuilder.startX;
            tempPoints[1] = shapePathBuilder.startY;
            this.edgeTransforms[i].mapPoints(tempPoints);
            // The first corner's start opens the subpath; each later corner's start is joined by a
            // straight line from the previous edge's end.
            if (i == 0) {
                path.moveTo(tempPoints[0], tempPoints[1]);
            } else {
                path.lineTo(tempPoints[0], tempPoints[1]);
            }
            this.cornerPaths[i].applyToPath(this.edgeTransforms[i], path);
            if (dialogWindowRendererCallback != null) {
                ShapePathBuilder2 cornerPath = this.cornerPaths[i];
                Matrix matrix = this.edgeTransforms[i];
                DialogWindow dialogWindow = (DialogWindow) dialogWindowRendererCallback.target;
                // Clears bit i (corners use 0 to 3) in shadowFlags and stores copies of the matrix
                // and the shadow operations, so later reuse of cornerPaths does not change the
                // stored record.
                dialogWindow.shadowFlags.set(i, false);
                ShapeTransformRecord[] cornerShadows = dialogWindow.cornerShadows;
                cornerPath.addConnectingShadow(cornerPath.endShadowAngle);
                Matrix transform = new Matrix(matrix);
                ArrayList list = new ArrayList<>(cornerPath.shadowOperations);
                cornerShadows[i] = new CompositeShapeTransform(list, transform);
            }
            int i_add_1 = (i + 1) % 4;
            shapePathBuilder = this.cornerPaths[i];
            tempPoints[0] = shapePathBuilder.endX;
            tempPoints[1] = shapePathBuilder.endY;
            this.edgeTransforms[i].mapPoints(tempPoints);
            float[] tempPoints2 = this.tempPointsBuffer;
            ShapePathBuilder2 shapePathBuilder2 = this.cornerPaths[i_add_1];
            tempPoints2[0] = shapePathBuilder2.startX;
            tempPoints2[1] = shapePathBuilder2.startY;
            this.edgeTransforms[i_add_1].mapPoints(tempPoints2);
            // Edge length is the distance from this corner's end to the next corner's start. Ends
            // 100 apart give f2 of 99.999, and a zero gap stays 0.
            float f = (float) Math.hypot(tempPoints[0] - tempPoints2[0], tempPoints[1] - tempPoints2[1]);
            float f2 = Math.max(f - 0.001F, 0.0F);
            float[] tempPoints3 = this.tempPointBuffer;
            ShapePathBuilder2 shapePathBuilder3 = this.cornerPaths[i];
            tempPoints3[0] = shapePathBuilder3.endX;
            tempPoints3[1] = shapePathBuilder3.endY;
            this.edgeTransforms[i].mapPoints(tempPoints3);
            // For i of 1 and 3 (bottom and top edges) this is the horizontal distance from the
            // corner end to rectF's centre, otherwise the vertical one; it goes to drawArc
            // together with f2.
            if (i == 1 || i == 3) {
                f = Math.abs(rectF.centerX() - tempPoints3[0]);
            } else {
                f = Math.abs(rectF.centerY() - tempPoints3[1]);
            }
            // The single shared edge shape is restarted before each edge, so it only ever holds
            // the current edge.
            this.tempShapePath.reset(0.0F, 0.0F, 270.0F, 0.0F);
            ValueKind edgeTreatment;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        edgeTreatment = shapeAppearanceModel.rightEdge;
                    } else {
                        edgeTreatment = shapeAppearanceModel.topEdge;
                    }
                } else {
                    edgeTreatment = shapeAppearanceModel.leftEdge;
                }
            } else {
                edgeTreatment = shapeAppearanceModel.bottomEdge;
            }
            edgeTreatment.drawArc(f2, f, ex, this.tempShapePath);
            this.cornerEdgePath.reset();
            this.tempShapePath.applyToPath(this.cornerTransforms[i], this.cornerEdgePath);
            // Typed edges, or edges that overlap either neighbouring corner, are drawn into
            // edgePath as their own subpath starting at the edge's mapped start point; all other
            // edges continue the main outline.
            if (this.interiorClipEnabled && (edgeTreatment.isTyped() || this.intersectsEdge(this.cornerEdgePath, i) || this.intersectsEdge(this.cornerEdgePath, i_add_1))) {
                this.cornerEdgePath.op(this.cornerEdgePath, this.rectPath, Path.Op.DIFFERENCE);
                float[] startPoint = this.tempPointBuffer;
                ShapePathBuilder2 edgeShape = this.tempShapePath;
                startPoint[0] = edgeShape.startX;
                startPoint[1] = edgeShape.startY;
                this.cornerTransforms[i].mapPoints(startPoint);
                this.edgePath.moveTo(this.tempPointBuffer[0], this.tempPointBuffer[1]);
                this.tempShapePath.applyToPath(this.cornerTransforms[i], this.edgePath);
            } else {
                this.tempShapePath.applyToPath(this.cornerTransforms[i], path);
            }
            if (dialogWindowRendererCallback != null) {
                Matrix matrix = this.cornerTransforms[i];
                DialogWindow dialogWindow2 = (DialogWindow) dialogWindowRendererCallback.target;
                // Edge shadows use bits 4 to 7, four past the corner bit for the same index.
                dialogWindow2.shadowFlags.set(i + 4, false);
                ShapeTransformRecord[] edgeShadows = dialogWindow2.edgeShadows;
                this.tempShapePath.addConnectingShadow(this.tempShapePath.endShadowAngle);
                Matrix transform = new Matrix(matrix);
                ArrayList list = new ArrayList<>(this.tempShapePath.shadowOperations);
                edgeShadows[i] = new CompositeShapeTransform(list, transform);
            }
        }
        path.close();
        this.edgePath.close();
        // The union only runs when at least one edge was sent to edgePath.
        if (!this.edgePath.isEmpty()) {
            path.op(this.edgePath, Path.Op.UNION);
        }
    }

    /**
     * Draws corner i into boundsPath, replaces the passed path with its intersection with that
     * corner, and reports whether the intersection's bounds are non-empty.
     */
    public final boolean intersectsEdge(Path path, int i_intersect_edge) {
        Path boundsPath = this.boundsPath;
        boundsPath.reset();
        this.cornerPaths[i_intersect_edge].applyToPath(this.edgeTransforms[i_intersect_edge], this.boundsPath);
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        this.boundsPath.computeBounds(rectF, true);
        path.op(this.boundsPath, Path.Op.INTERSECT);
        path.computeBounds(rectF, true);
        return !rectF.isEmpty() || rectF.width() > 1.0F && rectF.height() > 1.0F;
    }
}
