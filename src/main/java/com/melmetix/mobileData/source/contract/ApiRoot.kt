/*
 * Serializable service root holding a version string and five named string entries.
 */
package com.melmetix.mobileData.source.contract

import kotlinx.serialization.Serializable

@Serializable
data class ApiRoot(
    val version: String,
    val measures: String,
    val ranges: String,
    val regions: String,
    val manufacturers: String,
    val machines: String,
) {
    /**
     * Being outside the constructor, it may be absent in input and then stays null.
     */
    var extra: String? = null
        private set
}
