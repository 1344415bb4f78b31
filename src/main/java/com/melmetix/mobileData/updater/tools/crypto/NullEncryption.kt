/*
 * A pass-through Cryptable that returns every input unchanged in both directions.
 */
package com.melmetix.mobileData.updater.tools.crypto

class NullEncryption : Cryptable {
    override fun encrypt(string: String): String = string
    override fun decrypt(string: String): String = string
}
