/*
 * Serves every KobelcoUpdateSource request from bundled assets through LocalJsonClient, and each
 * override only picks an asset name and delegates to the private generic get. get loads the file
 * under "data/", decrypts its text with the client's cryptable, and has Gson deserialize it into
 * the type the calling override returns.
 */
package com.melmetix.kobelco.data.updates.source.clients

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melmetix.kobelco.data.updates.source.contract.ApiExtraRoot
import com.melmetix.kobelco.data.updates.source.contract.ApiRootPointer
import com.melmetix.kobelco.data.updates.source.contract.dealers.ApiDealer
import com.melmetix.kobelco.data.updates.source.contract.machines.ApiMachine
import com.melmetix.kobelco.data.updates.source.contract.machines.ApiMachineGroup
import com.melmetix.mobileData.source.clients.local.LocalJsonClient

/**
 * rootPath names the asset read by rootPointer and defaults to "kobelco", while mappings always
 * reads "mapping" and the other overrides pass their hash through unchanged.
 */
internal class LocalKobelcoUpdaterSource(
    private val localClient: LocalJsonClient,
    private val rootPath: String = "kobelco"
) : KobelcoUpdateSource {

    override suspend fun rootPointer(): ApiRootPointer =
        get(rootPath)

    override suspend fun root(hash: String): ApiExtraRoot =
        get(hash)

    override suspend fun dealers(hash: String): Set<ApiDealer> =
        get(hash)

    override suspend fun machine(hash: String): ApiMachine =
        get(hash)

    override suspend fun machineGroups(hash: String): Set<ApiMachineGroup> =
        get(hash)

    override suspend fun hashes(hash: String): Map<String, String> =
        get(hash)

    override suspend fun mappings(): Map<String, String> =
        get("mapping")

    // Reads the encrypted asset under "data/", decrypts it and parses the JSON
    private suspend inline fun <reified T> get(hash: String): T {
        // If the client returns null for an absent asset, the !! below throws a
        // NullPointerException rather than passing null to decrypt.
        return localClient.getAssetJsonData("data/$hash")
            .let { localClient.cryptable.decrypt(it!!) }
            .let {
                // Because T is reified, the anonymous TypeToken keeps the full generic type, for
                // example Set<ApiDealer>, so Gson builds typed elements instead of generic maps.
                Gson().fromJson<T>(it, object : TypeToken<T>() {}.type)
            }
    }
}
