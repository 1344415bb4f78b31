/*
 * A pair of string-to-string transforms, implemented by AESEncryption and NullEncryption.
 */
package com.melmetix.mobileData.updater.tools.crypto

interface Cryptable {
    fun encrypt(string: String) : String
    fun decrypt(string: String) : String
}
