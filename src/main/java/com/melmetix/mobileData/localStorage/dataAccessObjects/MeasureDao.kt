/*
 * Room data access for measures and their units and conversions: relation queries load each
 * measure with its related rows, and transactional default methods chain the single-table deletes
 * and inserts so a measure's child rows are replaced or removed together, rolling back as a whole
 * if any step fails.
 */
package com.melmetix.mobileData.localStorage.dataAccessObjects

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.melmetix.mobileData.localStorage.entities.measures.ConversionEntity
import com.melmetix.mobileData.localStorage.entities.measures.MeasureEntity
import com.melmetix.mobileData.localStorage.entities.measures.MeasureWithNameAndUnitsAndConversions
import com.melmetix.mobileData.localStorage.entities.measures.UnitEntity

@Dao
interface MeasureDao {

    /**
     * The transaction keeps the measure row and its related rows read as one consistent snapshot.
     */
    @Transaction
    @Query("Select * from Measure where measureId = :id")
    suspend fun byId(id: Int): MeasureWithNameAndUnitsAndConversions?

    @Transaction
    @Query("Select * from Measure")
    suspend fun all(): List<MeasureWithNameAndUnitsAndConversions>

    @Query("Delete from Measure where measureId = :id")
    suspend fun deleteById(id: Int)

    @Insert
    suspend fun insert(measure: MeasureEntity)

    @Insert
    suspend fun insertUnit(vararg unit: UnitEntity)

    @Insert
    suspend fun insertConversion(vararg conversion: ConversionEntity)

    @Query("Delete from Unit where measureId = :measureId")
    suspend fun deleteUnitByMeasureId(measureId: Int)

    @Query("Delete from Conversion where measureId = :measureId")
    suspend fun deleteConversionsByMeasureId(measureId: Int)

    /**
     * Only rows whose measureId equals the argument are cleared; an empty list leaves the measure
     * with no units.
     */
    @Transaction
    suspend fun setUnits(measureId: Int, units: List<UnitEntity>) {
        deleteUnitByMeasureId(measureId)
        insertUnit(*units.toTypedArray())
    }

    @Transaction
    suspend fun setConversions(measureId: Int, conversions: List<ConversionEntity>) {
        deleteConversionsByMeasureId(measureId)
        insertConversion(*conversions.toTypedArray())
    }

    /**
     * The plain insert uses Room's default abort strategy, so an existing measureId fails and the
     * whole transaction rolls back.
     */
    @Transaction
    suspend fun insert(measure: MeasureEntity, units: List<UnitEntity>, conversions: List<ConversionEntity>) {
        insert(measure)
        setUnits(measure.measureId, units)
        setConversions(measure.measureId, conversions)
    }

    @Transaction
    suspend fun delete(measureId: Int) {
        deleteConversionsByMeasureId(measureId)
        deleteUnitByMeasureId(measureId)
        deleteById(measureId)
    }

    /**
     * Deleting first lets the following insert succeed for a measure that already exists.
     */
    @Transaction
    suspend fun set(measure: MeasureEntity, units: List<UnitEntity>, conversions: List<ConversionEntity>) {
        delete(measure.measureId)
        insert(measure, units, conversions)
    }
}
