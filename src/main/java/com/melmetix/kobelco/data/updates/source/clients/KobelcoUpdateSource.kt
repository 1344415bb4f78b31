/*
 * Declares the suspend calls an update source must offer: a root pointer and a mappings table,
 * each fetched with no argument, and hash-keyed lookups that return the extra root, dealers, one
 * machine, machine groups and a string-to-string hash map.
 */
package com.melmetix.kobelco.data.updates.source.clients

import com.melmetix.kobelco.data.updates.source.contract.ApiExtraRoot
import com.melmetix.kobelco.data.updates.source.contract.ApiRootPointer
import com.melmetix.kobelco.data.updates.source.contract.dealers.ApiDealer
import com.melmetix.kobelco.data.updates.source.contract.machines.ApiMachine
import com.melmetix.kobelco.data.updates.source.contract.machines.ApiMachineGroup

interface KobelcoUpdateSource {
    suspend fun rootPointer():ApiRootPointer
    /**
     * Every lookup other than rootPointer and mappings is selected by a caller-supplied hash
     * string.
     */
    suspend fun root(hash:String): ApiExtraRoot
    suspend fun dealers(hash: String): Set<ApiDealer>
    suspend fun machine(hash: String):ApiMachine
    suspend fun machineGroups(hash: String): Set<ApiMachineGroup>
    suspend fun hashes(hash: String): Map<String,String>
    suspend fun mappings(): Map<String,String>
}
