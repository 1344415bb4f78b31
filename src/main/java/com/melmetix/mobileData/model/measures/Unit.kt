package com.melmetix.mobileData.model.measures

import com.melmetix.mobileData.model.localisationStrings.LocalisationString

/**
 * Inside this package the name Unit resolves to this class, not kotlin.Unit.
 */
class Unit(
    val key: String,
    val name: LocalisationString,
    val baseConversion: Double,
    // This is something like "SI" - a system of units. People living in the USA use a different measurement system.
    val system: String?
)
