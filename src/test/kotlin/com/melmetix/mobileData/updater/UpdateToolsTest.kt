/*
 * Checks that KeyHashComparison, given the stored key-to-hash map and then the new one, splits
 * keys into inserts, updates and deletes.
 */
package com.melmetix.mobileData.updater

import com.melmetix.mobileData.updater.tools.KeyHashComparison
import org.junit.Assert.assertEquals
import org.junit.Test

class UpdateToolsTest {
    @Test
    fun keyHashComparisonSplitsInsertsUpdatesAndDeletes() {
        // d keeps hash 5 in both maps, so it lands in no list. b goes from 2 to 3, so it is an
        // update.
        val comparison = KeyHashComparison(mapOf("a" to "1", "b" to "2", "d" to "5"), mapOf("b" to "3", "c" to "4", "d" to "5"))
        assertEquals(listOf("c"), comparison.keysToInsert)
        assertEquals(listOf("b"), comparison.keysToUpdate)
        assertEquals(listOf("a"), comparison.keysToDelete)
        assertEquals(listOf("b", "c"), comparison.keysToSet)
    }
}
