/*
 * Keeps localised strings as one parent row plus one value row per map entry, using two DAOs.
 * Insert writes the parent row first to obtain its id, then stores the values under that id.
 * Update swaps an existing id's values for the given map. Delete clears values before the parent
 * row. Reading maps a joined entity through a mapper built on the supplied Cryptable.
 */
package com.melmetix.mobileData.stores

import com.melmetix.mobileData.localStorage.dataAccessObjects.LocalisationStringDao
import com.melmetix.mobileData.localStorage.dataAccessObjects.LocalisationStringValueDao
import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntity
import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringEntityWithValues
import com.melmetix.mobileData.localStorage.entities.localisationStrings.LocalisationStringValueEntity
import com.melmetix.mobileData.model.localisationStrings.LocalisationString
import com.melmetix.mobileData.model.localisationStrings.NewLocalisationString
import com.melmetix.mobileData.updater.tools.crypto.Cryptable
import com.melmetix.mobileData.updater.tools.crypto.EncryptedLocalisedStringMapper

class LocalisationStringStore (
    private val stringDao: LocalisationStringDao,
    private val stringValueDao: LocalisationStringValueDao,
    cryptable: Cryptable
) {
    private val mapper = EncryptedLocalisedStringMapper(cryptable)
    suspend fun insert(newString: NewLocalisationString) : LocalisationString {
        // stringId is read back from the stored row, not from the entity passed in with 0.
        val rowId = stringDao.insert(LocalisationStringEntity(0))
        val entity = stringDao.byRowId(rowId)
        insertStringValues(newString.values, entity.stringId)
        return LocalisationString(entity.stringId, newString.values)
    }

    suspend fun update(string: LocalisationString) {
        // Clearing first means languages missing from string.values do not survive the update.
        stringValueDao.deleteByStringId(string.id)
        insertStringValues(string.values, string.id)
    }

    private suspend fun insertStringValues(
        values: Map<String, String>,
        stringId: Int
    ) {
        // An empty map yields an empty list, so no value rows are written.
        val newStringValues = values.map { (language, value) ->
            LocalisationStringValueEntity(
                stringId,
                language,
                value
            )
        }
        stringValueDao.set(stringId, newStringValues)
    }

    suspend fun delete(string: LocalisationString) {
        // Value rows go first so none are left under a removed id.
        stringValueDao.deleteByStringId(string.id)
        stringDao.deleteById(string.id)
    }

    suspend fun deleteAll(strings: Set<LocalisationString>) {
        // Each string is deleted in turn; a failure partway leaves earlier ones already deleted.
        strings.forEach { delete(it) }
    }

    fun map(stringEntityWithValues: LocalisationStringEntityWithValues) : LocalisationString {
       return mapper.map(stringEntityWithValues)
    }
}
