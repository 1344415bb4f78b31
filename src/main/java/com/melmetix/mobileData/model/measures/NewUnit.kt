package com.melmetix.mobileData.model.measures

import com.melmetix.mobileData.model.localisationStrings.NewLocalisationString

/**
 * Plain class: equality is by reference, so units with identical keys can coexist in a set.
 */
class NewUnit(
    val key: String,
    val name: NewLocalisationString,
    val baseConversion: Double,
    val system: String?, // This is something like "SI" - a system of units. People living in the USA use a different measurement system.

)
