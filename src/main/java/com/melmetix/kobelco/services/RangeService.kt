/*
 * Declares suspend lookups for all ranges or one by key.
 */
package com.melmetix.kobelco.services

import com.melmetix.mobileData.model.ranges.Range

interface RangeService {
    suspend fun getRangeByKey(key: String): Range?

    suspend fun getAllRanges(): List<Range>
}
