/*
 * Bundles a measure's key, localised name, units and conversions in one plain, identity-compared
 * class.
 */
package com.melmetix.mobileData.model.measures

import com.melmetix.mobileData.model.localisationStrings.LocalisationString

class Measure(
    val id: Int,
    val key: String,
    val name: LocalisationString,
    val units: List<Unit>,
    val conversions: List<Conversion>
)
