/*
 * Fetches a URL with Ktor, passes the body through a Cryptable, then parses it with Gson into the
 * reified type.
 */
package com.melmetix.mobileData.source.clients.http

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melmetix.mobileData.updater.tools.crypto.Cryptable
import com.melmetix.mobileData.updater.tools.crypto.NullEncryption

import io.ktor.client.request.get

class StandardHttpClient(
    val httpClient: io.ktor.client.HttpClient,
    val cryptable: Cryptable = NullEncryption(),
) {

    // The response body is decrypted before it is parsed as JSON.
    suspend inline fun <reified T> get(urlString: String): T? {
        val json = httpClient.get<String>(urlString)
        return json.let(cryptable::decrypt).let { Gson().fromJson<T>(it) }
    }

    /**
     * An anonymous TypeToken subclass keeps T's generic arguments, so types such as List<X> parse
     * with their element type.
     */
    inline fun <reified T> Gson.fromJson(json: String): T? =
        fromJson(json, object: TypeToken<T>() {}.type)
}
