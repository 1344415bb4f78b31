/*
 * Keeps only map entries whose key is in the given list.
 */
package com.melmetix.mobileData.updater

fun Map<String, String>.only(keys: List<String>): Map<String, String> =
        this.mapNotNull {
            if (keys.contains(it.key)) Pair(it.key, it.value)
            else null
        }.toMap()
