/*
 * Encrypts and decrypts strings with AES in CBC mode, using a fixed key and IV parsed from hex,
 * and carries the ciphertext as Base64 text.
 */
package com.melmetix.mobileData.updater.tools.crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AESEncryption(keyHex: String, ivHex: String) : Cryptable {

    /**
     * The hex length sets the key size: 32, 48 or 64 digits give AES-128, -192 or -256, and other
     * lengths fail at cipher init.
     */
    val key = SecretKeySpec(keyHex.decodeHex(), "AES")
    val iv = IvParameterSpec(ivHex.substring(0, 32).decodeHex()) // first 32 hex digits, i.e. 16 bytes

    override fun encrypt(string: String): String {
        val bytes = string.toByteArray(Charsets.UTF_8)

        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, iv)

        val result = cipher.doFinal(bytes)

        // DEFAULT inserts line breaks, which Base64.decode in decrypt accepts.
        return Base64.encodeToString(result, Base64.DEFAULT)
    }

    override fun decrypt(string: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, key, iv)

        val result = cipher.doFinal(Base64.decode(string, Base64.DEFAULT))

        return String(result, Charsets.UTF_8)
    }

    private fun String.decodeHex(): ByteArray {
        require(length % 2 == 0) { "Must have an even length" }

        // Example: "0aff" becomes bytes 10 and -1, and toInt(16) throws on non-hex digits.
        return chunked(2)
                .map { it.toInt(16).toByte() }
                .toByteArray()
    }
}
