/*
 * Loads all measures from the store on the first call and returns the same cached list afterwards,
 * without reloading.
 */
package com.melmetix.kobelco.services

import com.melmetix.mobileData.model.measures.Measure
import com.melmetix.mobileData.stores.MeasureStore

class AppMeasureService(private val measureStore: MeasureStore) : MeasureService {

    private lateinit var measures: List<Measure>

    override suspend fun getMeasures(): List<Measure> {
        if (!this::measures.isInitialized) {
            measures = measureStore.all()
        }
        return measures
    }
}
