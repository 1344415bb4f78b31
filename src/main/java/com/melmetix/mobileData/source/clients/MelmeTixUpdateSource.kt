/*
 * Declares suspending fetches of typed update documents, each addressed by a hash string. Callers
 * must run in a coroutine, and implementations choose the transport.
 */
package com.melmetix.mobileData.source.clients

import com.melmetix.mobileData.source.contract.ApiRoot
import com.melmetix.mobileData.source.contract.machines.ApiFullMachine
import com.melmetix.mobileData.source.contract.manufacturers.ApiManufacturer
import com.melmetix.mobileData.source.contract.measures.ApiMeasure
import com.melmetix.mobileData.source.contract.ranges.ApiRange
import com.melmetix.mobileData.source.contract.regions.ApiRegion

/**
 * Every call fetches one document by its hash.
 */
interface MelmeTixUpdateSource {

    suspend fun root(hash: String): ApiRoot

    suspend fun manufacturer(hash: String): ApiManufacturer

    suspend fun range(hash: String): ApiRange

    suspend fun machine(hash: String): ApiFullMachine

    suspend fun region(hash: String): ApiRegion

    suspend fun measure(hash: String): ApiMeasure

    /**
     * Unlike the other calls, this returns a raw string-to-string map instead of a typed Api
     * model.
     */
    suspend fun hashes(hash: String): Map<String, String>

}
