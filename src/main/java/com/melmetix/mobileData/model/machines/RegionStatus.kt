/*
 * Pairs a region key with a status string.
 */
package com.melmetix.mobileData.model.machines

data class RegionStatus(val regionKey: String, val status: String)
