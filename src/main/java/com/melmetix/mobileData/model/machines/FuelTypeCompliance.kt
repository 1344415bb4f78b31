/*
 * Lists level strings for one fuel type key.
 */
package com.melmetix.mobileData.model.machines

data class FuelTypeCompliance(val fuelTypeKey: String, val levels: List<String>)
