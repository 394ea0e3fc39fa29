/*
 * Masked-shape setting whose path key is fixed at "path", with a mutable folder reference.
 */
package unnamed;

public final class PathSetting extends MaskedShapeBase
{
    public Folder pathFolder;
    
    @Override
    public final String getPath() {
        return "path";
    }
}
