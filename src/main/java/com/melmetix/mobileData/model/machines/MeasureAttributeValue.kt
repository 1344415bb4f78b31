/*
 * Maps string keys to Double values for one attribute id.
 */
package com.melmetix.mobileData.model.machines

data class MeasureAttributeValue(val attributeId: Int, val values: Map<String, Double>)
