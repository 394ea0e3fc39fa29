/*
 * Base shape element that stores a tag, input and output key sets, clip and mask sets, and a
 * matrix, serving the ConditionalElement and Transformable interfaces. Getters and setters hand
 * over the stored references themselves, so a set passed in or returned is shared with the caller
 * rather than copied.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.HashSet;
import java.util.Set;

public abstract class MaskedShapeBase extends ShapeElement
    implements ConditionalElement, Transformable
{

    /**
     * Every field starts null; the matrix is not assigned here and, as an object field, also
     * defaults to null.
     */
    public MaskedShapeBase()
    {
        inputKeys = null;
        tag = null;
        outputKeys = null;
        clipSet = null;
        maskSet = null;
    }

    @Override
    public final Set getClipSet()
    {
        return clipSet;
    }

    @Override
    public final Set getInputKeys()
    {
        return inputKeys;
    }

    @Override
    public final Set getMaskSet()
    {
        return maskSet;
    }

    @Override
    public final Set getOutputKeys()
    {
        return outputKeys;
    }

    @Override
    public final String getTag()
    {
        return tag;
    }

    @Override
    public final void setClipSet(HashSet hashset)
    {
        clipSet = hashset;
    }

    @Override
    public final void setInputKeys(HashSet hashset)
    {
        inputKeys = hashset;
    }

    @Override
    public final void setMaskSet(HashSet hashset)
    {
        maskSet = hashset;
    }

    /**
     * The matrix has only a setter here; no matching getter exists in this class.
     */
    @Override
    public final void setMatrix(Matrix matrix1)
    {
        matrix = matrix1;
    }

    @Override
    public final void setOutputKeys(HashSet hashset)
    {
        outputKeys = hashset;
    }

    @Override
    public final void setTag(String s)
    {
        tag = s;
    }

    public HashSet clipSet;
    public Matrix matrix;
    public HashSet maskSet;
    public String tag;
    public HashSet inputKeys;
    public HashSet outputKeys;
}
