/*
 * Value object describing a typeface lookup by family, weight, style, synthesis and resource
 * loader cache key. equals compares all five fields, hashCode combines the family and key hashes
 * with the weight's weight field, style and synthesis, and toString turns the style and synthesis
 * codes into names.
 */
package unnamed;

public final class TypefaceRequest {
    public final FontFamilySpec fontFamily;
    public final int fontStyle;
    public final int fontSynthesis;
    public final FontWeightSpec fontWeight;
    public final Object resourceLoaderCacheKey;

    public TypefaceRequest(FontFamilySpec fontFamily, FontWeightSpec fontWeight, int fontStyle, int fontSynthesis, Object resourceLoaderCacheKey) {
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.resourceLoaderCacheKey = resourceLoaderCacheKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TypefaceRequest)) {
            return false;
        }
        TypefaceRequest typefaceRequest = (TypefaceRequest) other;
        // Family, weight and cache key are compared through Assertions.areEqual, while style and
        // synthesis are compared as plain ints.
        if (!Assertions.areEqual(this.fontFamily, typefaceRequest.fontFamily) || !Assertions.areEqual(this.fontWeight, typefaceRequest.fontWeight) || this.fontStyle != typefaceRequest.fontStyle) {
            return false;
        }
        return (this.fontSynthesis == typefaceRequest.fontSynthesis) && Assertions.areEqual(this.resourceLoaderCacheKey, typefaceRequest.resourceLoaderCacheKey);
    }

    @Override
    public int hashCode() {
        FontFamilySpec family = this.fontFamily;
        int keyHash = 0;
        // A 31-multiplier chain where a null family counts as 0 and fontWeight must be non-null.
        // Example: family hash 1, weight 400, style 0, synthesis 1 gives 431, then 13361, then
        // 414192, then 12839952.
        int hashCode = ((((((((family == null ? 0 : family.hashCode()) * 31) + this.fontWeight.weight) * 31) + this.fontStyle) * 31) + this.fontSynthesis) * 31) + 0;
        Object key = this.resourceLoaderCacheKey;
        // A null key adds 0, the same rule the family uses.
        if (key != null) {
            keyHash = key.hashCode();
        }
        return hashCode + keyHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TypefaceRequest(fontFamily=");
        sb.append(this.fontFamily);
        sb.append(", fontWeight=");
        sb.append(this.fontWeight);
        sb.append(", fontStyle=");
        int style = this.fontStyle;
        // str starts as "Invalid" and is not assigned during the style step, so any style other
        // than 0 or 1 prints Invalid.
        String str = "Invalid";
        sb.append((Object) (style == 0 ? "Normal" : style == 1 ? "Italic" : str));
        sb.append(", fontSynthesis=");
        int synthesis = this.fontSynthesis;
        // Synthesis 0 prints None, 1 All, 2 Weight and 3 Style; any other value keeps the
        // "Invalid" left over from the style step.
        if (synthesis == 0) {
            str = "None";
        } else if (synthesis != 1) {
            if (synthesis == 2) {
                str = "Weight";
            } else if (synthesis == 3) {
                str = "Style";
            }
        } else {
            str = "All";
        }
        sb.append((Object) str);
        sb.append(", resourceLoaderCacheKey=");
        sb.append(this.resourceLoaderCacheKey);
        sb.append(')');
        return sb.toString();
    }
}
