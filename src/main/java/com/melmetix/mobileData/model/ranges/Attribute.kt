package com.melmetix.mobileData.model.ranges

import com.melmetix.mobileData.model.localisationStrings.LocalisationString

/**
 * Equality covers every field, including order and the unit and tag lists.
 */
data class Attribute(
    val id: Int,
    val name: LocalisationString,
    val description: LocalisationString,
    val order: Int,
    /** How we answer this question (integer, text, etc) as defined in `DataTypeConst` */
    val type: String,
    /** What measure this answer is expressed in. null means no measure */
    val measure: String?,
    /** In what units the answer is provided. null means use the default for the measure */
    val units: List<String>?,
    /** Optional tags for this attribute, null means no tags */
    val tags: List<String>?,
) {
    /**
     * Builds a new two-element array on each call, with name first and description second.
     */
    fun strings(): Array<LocalisationString> = arrayOf(name, description)
}
