package unnamed;

/** Petals that fly onto the outline shapes (MorphPathIndicator); type i draws texture textureIndexes[i]. */
public final class PetalParticleFactory extends ParticleFactory {
    public ShapeRegion shapeRegion;

    @Override
    public Particle create(int[] textureIds, int[] widths, int[] heights, int type, int[] textureIndexes) {
        MorphPathIndicator particle = new MorphPathIndicator(textureIds, widths, heights);
        particle.fixedTexture = true;
        particle.textureIndex = textureIndexes[type];
        return particle;
    }
}
