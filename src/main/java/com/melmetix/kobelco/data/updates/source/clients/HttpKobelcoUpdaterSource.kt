/*
 * Loads encrypted JSON update data over HTTP and turns it into dealer, machine and root records.
 * Every method except mappings goes through one helper that fetches, decrypts with the client's
 * cryptable and parses with Gson. The root pointer is read from the fixed rootPath, and the other
 * methods read whatever hash the caller passes.
 */
package com.melmetix.kobelco.data.updates.source.clients

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melmetix.kobelco.data.updates.source.contract.ApiExtraRoot
import com.melmetix.kobelco.data.updates.source.contract.ApiRootPointer
import com.melmetix.kobelco.data.updates.source.contract.dealers.ApiDealer
import com.melmetix.kobelco.data.updates.source.contract.machines.ApiMachine
import com.melmetix.kobelco.data.updates.source.contract.machines.ApiMachineGroup
import com.melmetix.mobileData.source.clients.http.StandardHttpClient
import io.ktor.client.request.get

class HttpKobelcoUpdaterSource(
    private val httpClient: StandardHttpClient,
    private val baseUrl: String,
    private val rootPath: String = "kobelco"
) : KobelcoUpdateSource {

    /**
     * The default rootPath "kobelco" makes the request URL baseUrl followed directly by "kobelco".
     */
    override suspend fun rootPointer(): ApiRootPointer = getAndDecrypt(rootPath)

    override suspend fun root(hash: String): ApiExtraRoot = getAndDecrypt(hash)

    override suspend fun dealers(hash: String): Set<ApiDealer> = getAndDecrypt(hash)

    override suspend fun machine(hash: String): ApiMachine = getAndDecrypt(hash)

    override suspend fun machineGroups(hash: String): Set<ApiMachineGroup> = getAndDecrypt(hash)

    override suspend fun hashes(hash: String): Map<String, String> = getAndDecrypt(hash)

    /**
     * Returns an empty map with no network request.
     */
    override suspend fun mappings(): Map<String, String> = emptyMap()

    // Fetches the encrypted body, decrypts it and parses the JSON as T.
    private suspend inline fun <reified T> getAndDecrypt(hash: String): T {
        // No separator is added, so baseUrl must already end with one, for example a trailing
        // slash.
        val response = httpClient.httpClient.get<String>("$baseUrl$hash")
        val responseString = httpClient.cryptable.decrypt(string = response)
        // The anonymous TypeToken subclass keeps the full generic type, such as Set<ApiDealer>, so
        // Gson builds the right element types.
        val type = object: TypeToken<T>(){}.type
        return Gson().fromJson(responseString, type)
    }
}
