/*
 * Merge rule that lets a section absorb the following sections whenever its first item is a plain
 * app icon. Pinned and suggested groups stay separate, while the listed sections collapse into the
 * first of them.
 */
package com.midelor.allapps;

import com.midelor.allapps.AlphabeticalAppsList.AdapterItem;
import com.midelor.allapps.AlphabeticalAppsList.SectionInfo;

final class FullMergeAlgorithm implements AlphabeticalAppsList.MergeAlgorithm {

    @Override
    public final boolean canMerge(SectionInfo sectionInfo, SectionInfo withInfo, int rowAwareItemCount, int columnCount, int mergeCount) {
        return sectionInfo.firstItem.viewType == AdapterItem.VIEW_TYPE_APP_ICON;
    }

    public FullMergeAlgorithm() {}
}
