/*
 * Stores measures in the local database and reads them back as model objects, with each measure's
 * units and conversions held as rows linked by the measure id. Display names of measures and units
 * live as localisation strings in a separate string store, and the rows keep only the ids of those
 * strings. set replaces a measure by reading any existing one, deleting its rows and strings, then
 * inserting new strings and rows. Reads go through toMeasure, which turns each joined record back
 * into a Measure and resolves its names through the string store.
 */
package com.melmetix.mobileData.stores

import com.melmetix.mobileData.localStorage.dataAccessObjects.MeasureDao
import com.melmetix.mobileData.localStorage.entities.measures.ConversionEntity
import com.melmetix.mobileData.localStorage.entities.measures.MeasureEntity
import com.melmetix.mobileData.localStorage.entities.measures.MeasureWithNameAndUnitsAndConversions
import com.melmetix.mobileData.localStorage.entities.measures.UnitEntity
import com.melmetix.mobileData.model.measures.Conversion
import com.melmetix.mobileData.model.measures.Measure
import com.melmetix.mobileData.model.measures.NewMeasure
import com.melmetix.mobileData.model.measures.Unit

class MeasureStore(private val measureDao: MeasureDao, private val stringStore: LocalisationStringStore) {
    /**
     * Each name string is inserted before the single DAO insert, because the entities need the ids
     * the string store returns.
     */
    suspend fun set(newMeasure: NewMeasure) {
        // The old measure is loaded as a model so that delete can find which name strings to
        // remove.
        val old = byId(newMeasure.id)
        if (old != null) {
            delete(old)
        }
        val units: MutableList<UnitEntity> = mutableListOf()
        val entity = MeasureEntity(
                measureId = newMeasure.id,
                key = newMeasure.key,
                nameStringId = stringStore.insert(newMeasure.name).id
        )
        // Each unit gets its own new string row, even when two units share a name.
        newMeasure.units.forEach{ unit ->
            units.add(
                    UnitEntity(
                            measureId = newMeasure.id,
                            key = unit.key,
                            nameStringId = stringStore.insert(unit.name).id,
                            baseConversion = unit.baseConversion,
                            system = unit.system
                    )
            )
        }
        // Conversions carry no strings, so they map field for field and only take the measure id.
        val conversions = newMeasure.conversions.map { conversion ->
            ConversionEntity(
                    measureId = newMeasure.id,
                    fromSystem = conversion.fromSystem,
                    toSystem = conversion.toSystem,
                    factor = conversion.factor,
                    base = conversion.base
            )

        }
        measureDao.insert(entity, units, conversions)
    }
    suspend fun delete(measure: Measure){
        // Because union drops equal values, a unit sharing the measure's name is passed to
        // deleteAll only once.
        val strings = measure.units.map { unit -> unit.name }
        val allStrings = strings.union(listOf(measure.name))
        // The measure row, its units and conversions go before the strings they refer to.
        measureDao.delete(measure.id)
        stringStore.deleteAll(allStrings)
    }
    suspend fun all(): List<Measure> {
        // A single DAO call returns each measure joined with its name, units and conversions.
        val entities = measureDao.all();
        return entities.map { entity ->
            this.toMeasure(entity)
        }
    }

    suspend fun byId(id: Int): Measure? {
        val entity = measureDao.byId(id)
        // For an unknown id this returns null, so set inserts without deleting anything first.
        if (entity != null) {
            return this.toMeasure(entity)
        }
        return null
    }

    /**
     * Only maps data it is given and makes no DAO calls, so all, byId and set share one
     * conversion.
     */
    private fun toMeasure(measure: MeasureWithNameAndUnitsAndConversions): Measure {
        return Measure(
                measure.measure.measureId,
                measure.measure.key,
                stringStore.map(measure.name),
                measure.units.map{unit ->
                    Unit(
                            key = unit.unit.key,
                            name = stringStore.map(unit.name),
                            baseConversion = unit.unit.baseConversion,
                            system = unit.unit.system
                    )
                },
                measure.conversions.map { conversion ->
                    Conversion(
                            fromSystem = conversion.fromSystem,
                            toSystem = conversion.toSystem,
                            factor = conversion.factor,
                            base = conversion.base
                    )

                }

        )
    }
}
