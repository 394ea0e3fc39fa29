package unnamed;

/** Typed particles of one falling mode, each drawn with its type's texture. */
public final class TypedParticleFactory extends ParticleFactory {
    public final int mode;

    public TypedParticleFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public Particle create(int[] textureIds, int[] widths, int[] heights, int type, int[] textureIndexes) {
        BlossomParticle particle = new BlossomParticle(textureIds, widths, heights, mode);
        particle.fixedTexture = true;
        particle.textureIndex = textureIndexes[type];
        return particle;
    }
}
