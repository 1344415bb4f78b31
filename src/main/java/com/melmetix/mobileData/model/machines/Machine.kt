/*
 * Describes a machine by id, a Double sort value, manufacturer, range key and model.
 */
package com.melmetix.mobileData.model.machines

data class Machine(val id: Int, val sort: Double, val manufacturer: String, val rangeKey: String, val model: String)
