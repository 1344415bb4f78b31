/*
 * Holds a stored machine row and builds the domain Machine from it, decrypting only the model
 * field with the supplied Cryptable.
 */
package com.melmetix.mobileData.localStorage.entities.machines

import com.melmetix.mobileData.model.machines.Machine
import com.melmetix.mobileData.updater.tools.crypto.Cryptable

data class MachineEntity(
    val machineId: Int,
    val sort: Double,
    val manufacturer: String,
    val rangeKey: String,
    val model: String
) {
    /**
     * Every other field is copied as stored, so only model is expected in encrypted form.
     */
    fun toMachine(cryptable: Cryptable) = Machine(
        id = machineId,
        sort = sort,
        manufacturer = manufacturer,
        rangeKey = rangeKey,
        model = cryptable.decrypt(model)
    )
}
