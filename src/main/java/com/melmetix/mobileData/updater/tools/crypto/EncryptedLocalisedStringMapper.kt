/*
 * Turns a stored localisation entity into a LocalisationString by decrypting each value with the
 * injected Cryptable and keying it by locale.
 */
package com.melmetix.mobileData.updater.tools.crypto

import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntityWithValues
import com.melmetix.mobileData.model.localisationStrings.LocalisationString

class EncryptedLocalisedStringMapper(
        private val cryptable : Cryptable) {

    fun map(encrypted : LocalisationStringEntityWithValues) : LocalisationString
        = LocalisationString(
            encrypted.string.stringId,
            encrypted
                    .values
                    .map { Pair(it.locale, cryptable.decrypt(it.value)) }
                    .toMap()
    )
}
