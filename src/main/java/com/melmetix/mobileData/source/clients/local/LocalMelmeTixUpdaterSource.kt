/*
 * Serves each document that MelmeTixUpdateSource asks for from the app's bundled assets instead of
 * a network. Every override passes its hash to get, which reads the asset text through
 * LocalJsonClient, decrypts it with the client's cryptable and parses it with Gson into the
 * method's return type.
 */
package com.melmetix.mobileData.source.clients.local

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melmetix.mobileData.source.clients.MelmeTixUpdateSource
import com.melmetix.mobileData.source.contract.ApiRoot
import com.melmetix.mobileData.source.contract.machines.ApiFullMachine
import com.melmetix.mobileData.source.contract.manufacturers.ApiManufacturer
import com.melmetix.mobileData.source.contract.measures.ApiMeasure
import com.melmetix.mobileData.source.contract.ranges.ApiRange
import com.melmetix.mobileData.source.contract.regions.ApiRegion
import java.io.FileNotFoundException

/**
 * Every document is read from the assets as "data/" + its hash.
 */
class LocalMelmeTixUpdaterSource(
    private val localClient: LocalJsonClient
) : MelmeTixUpdateSource {

    override suspend fun root(hash: String): ApiRoot = get(hash)

    override suspend fun manufacturer(hash: String): ApiManufacturer = get(hash)

    override suspend fun range(hash: String): ApiRange = get(hash)

    override suspend fun machine(hash: String): ApiFullMachine = get(hash)

    override suspend fun region(hash: String): ApiRegion = get(hash)

    override suspend fun measure(hash: String): ApiMeasure = get(hash)

    override suspend fun hashes(hash: String): Map<String, String> = get(hash)

    /**
     * Because T is reified, the TypeToken keeps the full generic type, so hashes gets a
     * Map<String, String> instead of raw parsed objects.
     */
    private inline fun <reified T> get(hash: String): T {
        // A missing asset comes back as null from the client and is turned into a
        // FileNotFoundException, so callers never receive a null document.
        val json = localClient.getAssetJsonData("data/$hash")
            ?: throw FileNotFoundException("data/$hash")
        return Gson().fromJson(localClient.cryptable.decrypt(json), object : TypeToken<T>() {}.type)
    }
}
