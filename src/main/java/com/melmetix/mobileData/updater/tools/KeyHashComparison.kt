/*
 * Compares two key-to-hash maps and sorts each key whose value differs into insert, update or
 * delete lists.
 */
package com.melmetix.mobileData.updater.tools

class KeyHashComparison(current: Map<String,String>, desired: Map<String,String>) {
    val keysToInsert : List<String>
    val keysToUpdate : List<String>
    val keysToDelete : List<String>

    init {
        val inserts = mutableListOf<String>()
        val updates = mutableListOf<String>()
        val deletes = mutableListOf<String>()

        for (key in (current.keys union desired.keys).distinct()) {
            val currentValue = current[key]
            val desiredValue = desired[key]

            // Unchanged keys are skipped; since every key comes from one of the maps, both values
            // are never null together.
            if (currentValue == desiredValue) continue

            if (currentValue == null) {
                inserts.add(key)
            } else if (desiredValue == null) {
                deletes.add(key)
            } else {
                updates.add(key)
            }
        }

        keysToInsert = inserts.toList()
        keysToUpdate = updates.toList()
        keysToDelete = deletes.toList()
    }

    /**
     * Example: current {a:1, b:2} and desired {b:3, c:4} give update [b], insert [c], delete [a]
     * and keysToSet [b, c].
     */
    val keysToSet : List<String>
        get() = (keysToUpdate union keysToInsert).toList()


}
