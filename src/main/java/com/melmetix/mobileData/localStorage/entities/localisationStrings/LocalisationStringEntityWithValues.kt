/*
 * Room relation result pairing one string row with every value row that shares its stringId.
 */
package com.melmetix.mobileData.localStorage.entities.localisationStrings

import androidx.room.Embedded
import androidx.room.Relation
import com.melmetix.mobileData.model.localisationStrings.LocalisationString

data class LocalisationStringEntityWithValues(
	@Embedded val string: LocalisationStringEntity,
	@Relation(parentColumn = "stringId", entityColumn = "stringId") val values: List<LocalisationStringValueEntity>
) {
	/**
	 * Builds a locale-to-text map: each locale appears at most once, because the value table is
	 * keyed on stringId and locale, and no values give an empty map.
	 */
	fun toLocalisationString() = LocalisationString(string.stringId, values.map { value -> value.locale to value.value }.toMap())
}
