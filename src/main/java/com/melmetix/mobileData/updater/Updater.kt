/*
 * Declares one suspending update operation that receives a hash value.
 */
package com.melmetix.mobileData.updater

interface Updater {
    suspend fun update(hash: String)
}
