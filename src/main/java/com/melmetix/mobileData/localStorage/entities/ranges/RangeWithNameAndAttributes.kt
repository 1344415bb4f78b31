/*
 * Joins a stored range with its localised name and its optional attribute set, and converts them
 * into the domain range.
 */
package com.melmetix.mobileData.localStorage.entities.ranges

import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntityWithValues
import com.melmetix.mobileData.model.ranges.Range
import com.melmetix.mobileData.updater.tools.crypto.Cryptable
import com.melmetix.mobileData.updater.tools.crypto.EncryptedLocalisedStringMapper

data class RangeWithNameAndAttributes(
    val range: RangeEntity,
    val name: LocalisationStringEntityWithValues,
    val attributes: AttributeSetDefEntityWithGroupsAndAttributes?
) {
    /**
     * The cryptable decrypts both the name and the attribute text. A missing attribute set gives
     * the range a null one, and the key and parent key are copied across as they are.
     */
    fun toRange(cryptable: Cryptable): Range {
        val localisedStringMapper = EncryptedLocalisedStringMapper(cryptable)
        return Range(
            range.rangeId,
            range.type,
            localisedStringMapper.map(name),
            range.key,
            range.parentKey,
            attributes?.toAttributeSetDef(cryptable)
        )
    }
}
