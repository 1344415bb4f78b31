package com.melmetix.mobileData.updater

import com.melmetix.mobileData.updater.tools.KeyHashComparison
import com.melmetix.mobileData.updater.tools.crypto.AESEncryption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UpdateToolsTest {
    @Test
    fun keyHashComparisonSplitsInsertsUpdatesAndDeletes() {
        val comparison = KeyHashComparison(mapOf("a" to "1", "b" to "2", "d" to "5"), mapOf("b" to "3", "c" to "4", "d" to "5"))
        assertEquals(listOf("c"), comparison.keysToInsert)
        assertEquals(listOf("b"), comparison.keysToUpdate)
        assertEquals(listOf("a"), comparison.keysToDelete)
        assertEquals(listOf("b", "c"), comparison.keysToSet)
    }

    @Test
    fun aesDecryptInvertsEncrypt() {
        val aes = AESEncryption("00112233445566778899aabbccddeeff00112233445566778899aabbccddeeff", "0102030405060708090a0b0c0d0e0f10")
        val encrypted = aes.encrypt("Ölkühler 12 kW")
        assertNotEquals("Ölkühler 12 kW", encrypted)
        assertEquals("Ölkühler 12 kW", aes.decrypt(encrypted))
    }
}
