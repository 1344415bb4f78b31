/*
 * Pairs an attribute id with one text value.
 */
package com.melmetix.mobileData.model.machines

data class AlphanumericAttributeValue(val attributeId: Int, val value: String)
