/*
 * Holds only a values map, with no id, unlike LocalisationString.
 */
package com.melmetix.mobileData.model.localisationStrings

data class NewLocalisationString(val values: Map<String, String>)
