/*
 * Declares the suspend source of all measure definitions.
 */
package com.melmetix.kobelco.services

import com.melmetix.mobileData.model.measures.Measure

interface MeasureService {
    suspend fun getMeasures(): List<Measure>
}
