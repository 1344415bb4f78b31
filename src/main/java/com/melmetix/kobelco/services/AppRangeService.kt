/*
 * Loads all ranges from the store once, then serves them and key lookups from memory.
 */
package com.melmetix.kobelco.services

import com.melmetix.mobileData.model.ranges.Range
import com.melmetix.mobileData.stores.RangeStore

class AppRangeService(private val rangeStore: RangeStore): RangeService {

    private lateinit var allRanges: List<Range>

    override suspend fun getAllRanges(): List<Range> {
        // Later calls skip the store, even when it returned an empty list.
        if (!::allRanges.isInitialized) {
            allRanges = rangeStore.all()
        }
        return allRanges
    }

    override suspend fun getRangeByKey(key: String): Range? {
        return getAllRanges().firstOrNull { it.key == key }
    }
}
