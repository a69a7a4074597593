/*
 * Comparator that sorts level options by the number in each value string.
 */
package com.galsaza.view.pagesdevcenter.audioOutput

import com.zentalia.ixbenix.common.utils.StringUtils2
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AuxOutLevelInfo
import comparison.ComparatorUtils
import java.util.Comparator

// Orders levels by their numeric value, highest first.
class LevelValueComparator: Comparator<AuxOutLevelInfo> {
    override fun compare(first: AuxOutLevelInfo, second: AuxOutLevelInfo): Int {
        // Swapping the arguments so the second item comes first reverses the ascending order, so
        // for example "20" sorts before "10".
        return ComparatorUtils.compareValues(StringUtils2.extractDigitsAsInt(second.value), StringUtils2.extractDigitsAsInt(first.value))
    }
}
