/*
 * Merge rule that joins a short app section with the next one while the last row still has room
 * and the limits in its fields hold. minAppsPerRow, maxRowIndex, maxMergeCount and encoder must
 * all be set before use.
 */
package com.midelor.allapps;

import com.midelor.allapps.AlphabeticalAppsList.AdapterItem;
import com.midelor.allapps.AlphabeticalAppsList.SectionInfo;

import java.nio.charset.CharsetEncoder;

final class SimpleSectionMergeAlgorithm implements AlphabeticalAppsList.MergeAlgorithm {

    public int minAppsPerRow;
    public int maxRowIndex;
    public int maxMergeCount;
    public CharsetEncoder encoder;

    @Override
    public final boolean canMerge(SectionInfo sectionInfo, SectionInfo withInfo, int numAppsInSection, int maxAppsPerRow, int cols) {
        CharsetEncoder encoder = this.encoder;
        AdapterItem item = sectionInfo.firstItem;
        if (item.viewType == AdapterItem.VIEW_TYPE_APP_ICON) {
            // With 4 columns and 6 apps, rowIndex is 1 and colIndex is 2, meaning the last row is
            // part full.
            int rowIndex = numAppsInSection / maxAppsPerRow;
            int colIndex = numAppsInSection % maxAppsPerRow;
            boolean hasAsciiMismatch = false;
            if (withInfo.firstItem != null) {
                // Sections whose names the encoder can encode merge only with others it can also
                // encode, and the reverse.
                boolean sectionNameIsAscii = encoder.canEncode(item.sectionName);
                boolean nextNameIsAscii = encoder.canEncode(withInfo.firstItem.sectionName);
                if (sectionNameIsAscii != nextNameIsAscii) {
                    hasAsciiMismatch = true;
                }
            }
            // A merge needs a part-filled last row with fewer than minAppsPerRow apps, a row index
            // below maxRowIndex, and fewer merges so far than maxMergeCount.
            return colIndex > 0 && colIndex < minAppsPerRow && rowIndex < maxRowIndex && cols < maxMergeCount && !hasAsciiMismatch;
        }
        return false;
    }

    public SimpleSectionMergeAlgorithm() {}
}
