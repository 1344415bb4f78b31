/*
 * Stands in for MediaStorage where no disk or network work is wanted: nothing is stored, and no
 * files are listed.
 */
package com.melmetix.kobelco.data.persistence.media

class MockMediaStorageImpl : MediaStorage {
    override fun allFiles(): List<String> = listOf()

    override fun download(filename: String, url: String) {
        // no-op
    }

    override fun delete(filename: String) {
        // no-op
    }
}
