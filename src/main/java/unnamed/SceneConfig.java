package unnamed;

/**
 * An effect drawn as falling particles: textureResIds are the particle images. Either
 * particleCount particles of one kind, or typeNumbers[i] particles of type i, each drawn with
 * texture textureIndexes[i].
 */
public class SceneConfig extends EffectConfig {
    public final int[] textureResIds;
    public int particleCount;
    public int[] typeNumbers;
    public int[] textureIndexes;

    public SceneConfig(int iconRes, int label, int[] textureResIds, String name, int particleCount) {
        super(iconRes, label, name);
        this.textureResIds = textureResIds;
        this.particleCount = particleCount;
    }

    public SceneConfig(int iconRes, int label, int[] textureResIds, String name, int[] typeNumbers, int[] textureIndexes) {
        super(iconRes, label, name);
        this.textureResIds = textureResIds;
        this.typeNumbers = typeNumbers;
        this.textureIndexes = textureIndexes;
    }
}
