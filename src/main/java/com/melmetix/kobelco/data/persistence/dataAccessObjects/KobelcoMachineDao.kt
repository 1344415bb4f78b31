/*
 * Persists each machine as one row plus group, media and competitor rows, and reads them back
 * together through the KobelcoMachineEntityWithMediaAndCompetitors relation. set calls
 * deleteByModel and then insert inside one transaction. deleteByModel in turn uses byModel to find
 * the exact rows to remove, so these transactional methods build on each other.
 */
package com.melmetix.kobelco.data.persistence.dataAccessObjects

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.melmetix.kobelco.data.persistence.entities.KobelcoMachineCompetitorEntity
import com.melmetix.kobelco.data.persistence.entities.KobelcoMachineEntity
import com.melmetix.kobelco.data.persistence.entities.KobelcoMachineEntityWithMediaAndCompetitors
import com.melmetix.kobelco.data.persistence.entities.KobelcoMachineMachineGroupEntity
import com.melmetix.kobelco.data.persistence.entities.KobelcoMachineMediaEntity
import com.melmetix.kobelco.data.persistence.entities.KobelcoMedia

@Dao
interface KobelcoMachineDao {

    /**
     * With REPLACE, a row whose primary key is already stored overwrites the old row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(
        machine: KobelcoMachineEntity,
        groups: List<KobelcoMachineMachineGroupEntity>,
        media: List<KobelcoMachineMediaEntity>,
        competitors: List<KobelcoMachineCompetitorEntity>
    )

    // Rows are deleted in parameter order: the machine last, after the competitors that reference it
    @Delete
    suspend fun delete(
        groups: List<KobelcoMachineMachineGroupEntity>,
        media: List<KobelcoMachineMediaEntity>,
        competitors: List<KobelcoMachineCompetitorEntity>,
        machine: KobelcoMachineEntity
    )

    // Deletes the machine and its related rows, returning what was removed
    @Transaction
    suspend fun deleteByModel(model: String): KobelcoMachineEntityWithMediaAndCompetitors? {
        // When byModel finds nothing, no delete runs and null is returned.
        byModel(model)?.let {
            delete(it.groups, it.media, it.competitors, it.machine)
            return it
        }
        return null
    }

    // Replaces any stored machine with the same model
    @Transaction
    suspend fun set(
        machine: KobelcoMachineEntity,
        groups: List<KobelcoMachineMachineGroupEntity>,
        media: List<KobelcoMachineMediaEntity>,
        competitors: List<KobelcoMachineCompetitorEntity>
    ) {
        // Deleting first drops child rows that the new lists no longer contain. Inserting with
        // REPLACE alone could leave them behind: for example, 3 stored media rows followed by 2
        // new ones might not shrink to 2.
        deleteByModel(machine.model)
        insert(machine, groups, media, competitors)
    }

    @Transaction
    @Query("SELECT * FROM KobelcoMachineEntity WHERE model = :model")
    suspend fun byModel(model: String): KobelcoMachineEntityWithMediaAndCompetitors?

    @Transaction
    @Query("SELECT * FROM KobelcoMachineEntity")
    suspend fun all(): List<KobelcoMachineEntityWithMediaAndCompetitors>

    /**
     * The aliases match KobelcoMedia's property names. The filter is on media type only, so
     * matching rows from every machine are returned, and an unknown type gives an empty list.
     */
    @Query(
        "SELECT " +
                "model AS modelName, " +
                "media_type AS mediaType, " +
                "url, " +
                "hash, " +
                "filename, " +
                "content_type AS contentType " +
                "FROM KobelcoMachineMediaEntity " +
                "WHERE media_type == :type"
    )
    suspend fun mediaByType(type: String): List<KobelcoMedia>

}
