/*
 * Draws one edge of a shape as a line from its start to maxX, cutting a rounded cradle into it
 * around a circle of fabDiameter placed horizontalOffset past leftX. The public fields configure
 * the cut, and drawArc scales the margin, corner radius and vertical offset by interpolation, so
 * interpolation 0 shrinks the margin arcs to nothing. drawArc writes segments to ShapePathBuilder2
 * from left to right: a line, a margin arc, the cradle (one arc, or corner, line, corner), the
 * mirrored margin arc and a closing line.
 */
package unnamed;

public final class CradleEdgeTreatment extends EdgeTreatment implements Cloneable {
   public float horizontalOffset;
   public float cradleVerticalOffset;
   public float cradleCornerRadius;
   public float fabCradleMargin;
   public float fabCradleRoundedCornerRadius;
   public float fabDiameter;

   public CradleEdgeTreatment(int type) {
      super(type);
   }

   /**
    * A negative value is passed to checkArgument and the method returns, leaving the previous
    * offset in place; zero is accepted.
    */
   public void setCradleVerticalOffset(float cradleVerticalOffset) {
      if (cradleVerticalOffset < 0.0F) {
         ConfigurationCompat.checkArgument("cradleVerticalOffset must be positive.");
         return;
      }

      this.cradleVerticalOffset = cradleVerticalOffset;
   }

   @Override
   public void drawArc(float maxX, float leftX, float interpolation, ShapePathBuilder2 shapePath) {
      // With a zero diameter there is no cradle to cut, so the edge is a single straight line.
      if (this.fabDiameter == 0.0F) {
         shapePath.lineTo(maxX, 0.0F);
      } else {
         // The top width adds a rounded corner on each side: diameter 56 and corner radius 4 give
         // 64, so the half-width cradleSize is 32.
         float cradleTopWidth = this.fabDiameter + (this.fabCradleRoundedCornerRadius * 2.0F);
         float cradleSize = cradleTopWidth / 2.0F;
         float cradleMargin = this.fabCradleMargin * interpolation;
         float fabCenterX = leftX + this.horizontalOffset;
         float cradleVerticalOffsetDelta = this.cradleVerticalOffset * interpolation;
         float verticalOffset = MathUtils.lerp(1.0F, interpolation, cradleSize, cradleVerticalOffsetDelta);
         // An offset that reaches cradleSize leaves no cut, so a straight line is drawn. Below it,
         // offset plus margin stays under cradleSize plus margin, which keeps the square root's
         // argument positive when both values are non-negative.
         if (verticalOffset / cradleSize >= 1.0F) {
            shapePath.lineTo(maxX, 0.0F);
         } else {
            float cradleCornerRadius = this.cradleCornerRadius * interpolation;
            // The cut is one circular arc when cradleCornerRadius is -1 or twice it is within 0.1
            // of fabDiameter. Otherwise it uses two corner arcs, drops the vertical offset and
            // adds 1.75 to the corner angle.
            boolean forceShapeAppearance = this.cradleCornerRadius == -1.0F || Math.abs(this.cradleCornerRadius * 2.0F - this.fabDiameter) < 0.1F;
            float cornerLeftEdgeVerticalOffset = verticalOffset;
            float cornerLeftEdgeHorizontalOffset = 0.0F;
            if (!forceShapeAppearance) {
               cornerLeftEdgeVerticalOffset = 0.0F;
               cornerLeftEdgeHorizontalOffset = 1.75F;
            }

            float cradleRadiusPlusMargin = cradleSize + cradleMargin;
            float verticalOffsetPlusMargin = cornerLeftEdgeVerticalOffset + cradleMargin;
            // This finds where the margin-grown cradle circle meets the line at margin height.
            // With cradleSize 32, margin 8 and offset 0, sqrt(40² − 8²) ≈ 39.19, so circleLeft and
            // circleRight lie about 39.19 either side of the centre, and arcAngle = atan(39.19 /
            // 8) ≈ 78.46 degrees.
            float horizontalDistance = (float)Math.sqrt((double)(cradleRadiusPlusMargin * cradleRadiusPlusMargin - verticalOffsetPlusMargin * verticalOffsetPlusMargin));
            float circleLeft = fabCenterX - horizontalDistance;
            float circleRight = fabCenterX + horizontalDistance;
            float arcAngle = (float)Math.toDegrees(Math.atan((double)(horizontalDistance / verticalOffsetPlusMargin)));
            // In the example, 90 − 78.46 gives a corner angle of about 11.54.
            float cornerLeftEdgeInitialAngle = 90.0F - arcAngle + cornerLeftEdgeHorizontalOffset;
            shapePath.lineTo(circleLeft, 0.0F);
            float lht = cradleMargin * 2.0F;
            // The margin arc's box has side 2·cradleMargin and is centred on (circleLeft,
            // cradleMargin); the arc at circleRight mirrors it and ends at 270.
            shapePath.addArc(circleLeft - cradleMargin, 0.0F, circleLeft + cradleMargin, lht, 270.0F, arcAngle);
            float sweepAngle;
            float startAngle;
            if (forceShapeAppearance) {
               float l = fabCenterX - cradleSize;
               float t = -cradleSize - cornerLeftEdgeVerticalOffset;
               float r = fabCenterX + cradleSize;
               float b = cradleSize - cornerLeftEdgeVerticalOffset;
               // In the example the arc starts at 180 − 11.54 = 168.46 and sweeps 23.08 − 180 =
               // −156.92, inside a box of side 2·cradleSize around the centre.
               startAngle = 180.0F - cornerLeftEdgeInitialAngle;
               sweepAngle = cornerLeftEdgeInitialAngle * 2.0F - 180.0F;
               shapePath.addArc(l, t, r, b, startAngle, sweepAngle);
            } else {
               float cornerRadiiWidth = cradleCornerRadius * 2.0F;
               float cornerRadiiHeight = this.fabCradleRoundedCornerRadius + cradleCornerRadius;
               float l = fabCenterX - cradleSize;
               float t = -cornerRadiiHeight;
               float r = this.fabCradleRoundedCornerRadius + cornerRadiiWidth + l;
               float b = cornerRadiiHeight;
               startAngle = 180.0F - cornerLeftEdgeInitialAngle;
               // Each corner arc gets half the single-arc sweep. The joining line runs at depth
               // firstCenterY, and the second corner's box mirrors the first so that it ends at
               // fabCenterX + cradleSize.
               sweepAngle = (cornerLeftEdgeInitialAngle * 2.0F - 180.0F) / 2.0F;
               shapePath.addArc(l, t, r, b, startAngle, sweepAngle);
               float firstCenterY = this.fabCradleRoundedCornerRadius + cradleCornerRadius;
               float r2 = this.fabCradleRoundedCornerRadius;
               shapePath.lineTo(fabCenterX + cradleSize - (cradleCornerRadius + r2 / 2.0F), firstCenterY);
               r = fabCenterX + cradleSize;
               l = r - (cornerRadiiWidth + this.fabCradleRoundedCornerRadius);
               t = -cornerRadiiHeight;
               b = this.fabCradleRoundedCornerRadius + cradleCornerRadius;
               startAngle = 90.0F;
               sweepAngle = -90.0F + cornerLeftEdgeInitialAngle;
               shapePath.addArc(l, t, r, b, startAngle, sweepAngle);
            }

            shapePath.addArc(circleRight - cradleMargin, 0.0F, circleRight + cradleMargin, lht, 270.0F - arcAngle, arcAngle);
            shapePath.lineTo(maxX, 0.0F);
         }
      }
   }
}
