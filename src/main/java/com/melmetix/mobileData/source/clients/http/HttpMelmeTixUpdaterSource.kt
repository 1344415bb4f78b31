/*
 * Fetches update data by hash over HTTP. Each typed getter delegates to one generic get, which
 * downloads the body as text from baseUrl plus the hash, decrypts it with the client's cryptable
 * and parses the result with Gson into the caller's return type.
 */
package com.melmetix.mobileData.source.clients.http

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melmetix.mobileData.source.clients.MelmeTixUpdateSource
import com.melmetix.mobileData.source.contract.ApiRoot
import com.melmetix.mobileData.source.contract.machines.ApiFullMachine
import com.melmetix.mobileData.source.contract.manufacturers.ApiManufacturer
import com.melmetix.mobileData.source.contract.measures.ApiMeasure
import com.melmetix.mobileData.source.contract.ranges.ApiRange
import com.melmetix.mobileData.source.contract.regions.ApiRegion
import io.ktor.client.request.get

class HttpMelmeTixUpdaterSource(
    private val httpClient: StandardHttpClient,
    private val baseUrl: String,
) : MelmeTixUpdateSource {
    private val TAG = "HttpMelmeTixUpdaterSrc"

    override suspend fun root(hash: String): ApiRoot {
        return get(hash)
    }

    override suspend fun hashes(hash: String): Map<String, String> {
        return get(hash)
    }

    override suspend fun manufacturer(hash: String): ApiManufacturer {
        return get(hash)
    }

    override suspend fun machine(hash: String): ApiFullMachine {
        return get(hash)
    }

    override suspend fun measure(hash: String): ApiMeasure {
        return get(hash)
    }

    override suspend fun range(hash: String): ApiRange {
        return get(hash)
    }

    override suspend fun region(hash: String): ApiRegion {
        return get(hash)
    }
    /**
     * Reified T lets the anonymous TypeToken subclass keep the full generic type, so hashes() gets
     * its Map<String, String> type arguments.
     */
    private suspend inline fun <reified T> get(hash: String): T {
        Log.v(TAG, "Request $baseUrl$hash")
        // The hash is appended with no separator, so baseUrl must already end with any delimiter
        // the path needs: a base ending in "/" plus hash "a1" requests that base followed by "a1".
        val raw = httpClient.httpClient.get<String>("$baseUrl$hash")
        // The server answers with an encrypted JSON body
        val json = httpClient.cryptable.decrypt(raw)
        return Gson().fromJson(json, object : TypeToken<T>() {} .type)
    }
}
