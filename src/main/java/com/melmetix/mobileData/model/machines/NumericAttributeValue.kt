/*
 * Pairs an attribute id with one Double value.
 */
package com.melmetix.mobileData.model.machines

data class NumericAttributeValue(val attributeId: Int, val value: Double)
