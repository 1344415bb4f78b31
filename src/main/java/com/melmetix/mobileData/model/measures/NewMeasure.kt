/*
 * Like Measure but with New types; its sets drop only identical instances, since Conversion and
 * NewUnit lack value equality.
 */
package com.melmetix.mobileData.model.measures

import com.melmetix.mobileData.model.localisationStrings.NewLocalisationString

class NewMeasure(
    val id: Int,
    val key: String,
    val name: NewLocalisationString,
    val units: Set<NewUnit>,
    val conversions: Set<Conversion>,
)
