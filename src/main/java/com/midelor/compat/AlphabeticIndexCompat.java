package com.midelor.compat;

import android.content.Context;
import android.icu.text.AlphabeticIndex;

import java.util.Locale;

/**
 * Gives the section (the letter of the fast-scroll ruler) a title sorts under, for the current
 * locale plus English; titles that do not start with a letter go under "#".
 */
public class AlphabeticIndexCompat extends BaseAlphabeticIndex {
    public final AlphabeticIndex.ImmutableIndex<?> index;

    public AlphabeticIndexCompat(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        index = new AlphabeticIndex<>(locale).addLabels(Locale.ENGLISH).buildImmutableIndex();
    }

    public String computeSectionName(CharSequence title) {
        String text = title == null ? "" : title.toString().trim();
        if (text.isEmpty()) {
            return "";
        }
        if (!Character.isLetter(text.codePointAt(0))) {
            return "#";
        }
        String label = index.getBucket(index.getBucketIndex(text)).getLabel();
        return label.isEmpty() ? "#" : label;
    }
}
