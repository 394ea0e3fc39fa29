/*
 * Holds a shape's four corner treatments, four corner sizes and four edge values. toBuilder hands
 * them to a ShapeAppearanceBuilder, and setCornerSizes replaces all four sizes at once.
 */
package unnamed;

public final class ShapeAppearanceModel {

   public RenderUtils cornerTopLeft;
   public RenderUtils cornerTopRight;
   public RenderUtils cornerBottomRight;
   public RenderUtils cornerBottomLeft;

   public CornerSize cornerSizeTopLeft;
   public CornerSize cornerSizeTopRight;
   public CornerSize cornerSizeBottomRight;
   public CornerSize cornerSizeBottomLeft;
   public ValueKind edgeTreatmentTop;
   public ValueKind edgeTreatmentRight;
   public ValueKind edgeTreatmentBottom;
   public ValueKind edgeTreatmentLeft;

   /**
    * The default shape gives every corner its own CornerTreatment and a zero-size FixedCornerSize,
    * and every edge its own ValueKind(0), so no object is shared between two positions.
    */
   public ShapeAppearanceModel() {
      this.cornerTopLeft = new CornerTreatment();
      this.cornerTopRight = new CornerTreatment();
      this.cornerBottomRight = new CornerTreatment();
      this.cornerBottomLeft = new CornerTreatment();
      this.cornerSizeTopLeft = new FixedCornerSize(0.0F);
      this.cornerSizeTopRight = new FixedCornerSize(0.0F);
      this.cornerSizeBottomRight = new FixedCornerSize(0.0F);
      this.cornerSizeBottomLeft = new FixedCornerSize(0.0F);
      this.edgeTreatmentTop = new ValueKind(0);
      this.edgeTreatmentRight = new ValueKind(0);
      this.edgeTreatmentBottom = new ValueKind(0);
      this.edgeTreatmentLeft = new ValueKind(0);
   }

   /**
    * Copies references only, so the builder and this model share the same treatment, size and edge
    * objects. A model made with the int constructor yields a builder whose parts are null.
    */
   public final ShapeAppearanceBuilder toBuilder() {
      ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder(0);
      builder.cornerTopLeft = this.cornerTopLeft;
      builder.cornerTopRight = this.cornerTopRight;
      builder.cornerBottomRight = this.cornerBottomRight;
      builder.cornerBottomLeft = this.cornerBottomLeft;
      builder.cornerSizeTopLeft = this.cornerSizeTopLeft;
      builder.cornerSizeTopRight = this.cornerSizeTopRight;
      builder.cornerSizeBottomRight = this.cornerSizeBottomRight;
      builder.cornerSizeBottomLeft = this.cornerSizeBottomLeft;
      builder.edgeTreatmentTop = this.edgeTreatmentTop;
      builder.edgeTreatmentRight = this.edgeTreatmentRight;
      builder.edgeTreatmentBottom = this.edgeTreatmentBottom;
      builder.edgeTreatmentLeft = this.edgeTreatmentLeft;
      return builder;
   }

   /**
    * Each corner gets a separate FixedCornerSize of the same value; for example, 8f produces four
    * distinct size objects, each holding 8.
    */
   public final void setCornerSizes(float size) {
      this.cornerSizeTopLeft = new FixedCornerSize(size);
      this.cornerSizeTopRight = new FixedCornerSize(size);
      this.cornerSizeBottomRight = new FixedCornerSize(size);
      this.cornerSizeBottomLeft = new FixedCornerSize(size);
   }

   // Leaves every part unset.
   public ShapeAppearanceModel(int unused) {}

}
