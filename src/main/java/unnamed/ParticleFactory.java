package unnamed;

/** Makes the particle of one type for the effects built from typeNumbers. */
public abstract class ParticleFactory {
    public abstract Particle create(int[] textureIds, int[] widths, int[] heights, int type, int[] textureIndexes);

    public final Particle createParticle(int[] textureIds, int[] widths, int[] heights, int type, int[] textureIndexes) {
        return create(textureIds, widths, heights, type, textureIndexes);
    }
}
