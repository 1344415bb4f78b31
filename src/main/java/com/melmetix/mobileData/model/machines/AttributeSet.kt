/*
 * Groups a set's id and definitionId with its alphanumeric, numeric and measure values.
 */
package com.melmetix.mobileData.model.machines

data class AttributeSet(val id: Int, val definitionId: Int, val alphanumericValues: List<AlphanumericAttributeValue>, val numericValues: List<NumericAttributeValue>, val measureValues: List<MeasureAttributeValue>)
