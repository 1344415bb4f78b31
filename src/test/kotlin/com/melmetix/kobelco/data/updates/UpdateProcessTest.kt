/*
 * Tests UpdateProcess under Robolectric against the app's two databases and its filesDir. The
 * first test unpacks the bundled assets. The second unpacks them and then runs an online update
 * against an UpdateServer on a local port. The third runs the update against a port with no
 * listener. Results are read back through two store factories, and media are checked as files
 * named by the SHA-1 of their bytes. A server started by a test is kept in a field so the @After
 * step stops it even when an assertion fails first.
 */
package com.melmetix.kobelco.data.updates

import android.app.Application
import androidx.preference.PreferenceManager
import com.melmetix.kobelco.MelmeTixDatabaseInstance
import com.melmetix.kobelco.data.domain.services.KobelcoStoreFactory
import com.melmetix.kobelco.data.persistence.KobelcoDatabaseInstance
import com.melmetix.mobileData.stores.factory.MelmeTixStoreFactoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import updateserver.UpdateServer
import java.io.File
import java.net.ServerSocket
import java.security.MessageDigest

/**
 * The bundled data unpacked into both databases and filesDir, then the online update from the
 * update server's stand-in, read back through the stores the screens use.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateProcessTest {
    @get:Rule
    val temp = TemporaryFolder()
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Stays null unless a test starts a server, so the ?. call in stopServer does nothing for
     * tests that never start one.
     */
    private var server: UpdateServer? = null
    /**
     * Getters, not stored values: each use builds a new factory over the database instance current
     * at that moment, not one captured when the test object was constructed before resetDatabases
     * ran.
     */
    private val melmeTix get() = MelmeTixStoreFactoryImpl(MelmeTixDatabaseInstance.getInstance(context), UpdateProcess.cryptable(context))
    private val kobelco get() = KobelcoStoreFactory(KobelcoDatabaseInstance.get(context))

    @Before
    fun resetDatabases() {
        // Static fields live on from test to test while Robolectric gives each test a new
        // Application, so both holders are emptied before each test.
        MelmeTixDatabaseInstance.db = null
        KobelcoDatabaseInstance.db = null
    }

    @After
    fun stopServer() {
        server?.stop()
    }

    /**
     * Writes the base URL under the key the update is pointed with; commit() writes synchronously,
     * so the value is stored before the update starts.
     */
    private fun pointAt(baseUrl: String) =
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("update_base_url", baseUrl).commit()

    /**
     * Lowercase hex, two digits per byte: a 20-byte digest becomes a 40-character string
     * comparable with the stored file names.
     */
    private fun sha1(bytes: ByteArray) =
        MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }

    /** Every media file is stored under the hash of its content. */
    private fun storedMedia(): Set<String> {
        // listFiles() can return null, which the !! turns into a test failure; directories are
        // left out, so only stored files are checked.
        val files = context.filesDir.listFiles()!!.filter { it.isFile }
        // Each file's name must equal the SHA-1 of its bytes, so a wrongly named or partly written
        // file fails here, before the set comparison.
        files.forEach { assertEquals(it.name, sha1(it.readBytes())) }
        return files.map { it.name }.toSet()
    }

    /**
     * Hashes of named files in the served folder, so expected media are compared by content, the
     * way storedMedia names them.
     */
    private fun mediaHashes(folder: File, vararg names: String) = names.map { sha1(File(folder, it).readBytes()) }.toSet()

    /**
     * Sorted as strings, so digits compare character by character, not as numbers: "SK130" sorts
     * before "SK58".
     */
    private suspend fun models() = kobelco.getMachineStore().all().map { it.model }.sorted()

    @Test
    fun runFromLocalFillsBothDatabasesAndCopiesTheMedia() = runBlocking {
        // runFromLocal returns null on success; run uses the same convention, returning error text
        // on failure.
        assertNull(UpdateProcess().runFromLocal(context))

        assertEquals(listOf("SK130", "SK170", "SK58", "SK95"), models())
        val sk95 = kobelco.getMachineStore().all().single { it.model == "SK95" }
        assertEquals(setOf("Mini Excavators", "Crawler Excavators"), sk95.groups.toSet())
        assertEquals(setOf(2011, 3011, 4011), sk95.competitors.map { it.variationId }.toSet())
        assertEquals(listOf("Mini Excavators", "Crawler Excavators"), kobelco.getMachineGroupStore().all().sortedBy { it.order }.map { it.key })
        val dealers = kobelco.getDealerStore().all()
        // Dealer count and distinct country count are checked in one list: eight dealers in two
        // countries.
        assertEquals(listOf(8, 2), listOf(dealers.size, dealers.map { it.country }.distinct().size))

        val range = melmeTix.rangeStore.all().single()
        assertEquals("Excavators", range.name.values["en-gb"])
        // byId returns null for an unknown id; the !! makes a missing machine fail at this line.
        assertEquals(listOf("SK58", "Q-7"), listOf(101, 301).map { melmeTix.machineStore.byId(it)!!.model })
        assertEquals(listOf(1, 2), melmeTix.revisionStore.byVariationId(1011).map { it.number }.sorted())
        assertTrue(melmeTix.revisionStore.byId(10112)!!.attributeSet.measureValues.any { it.values["kW"] == 34.1 })

        // the bundle's media are the machines' hero images and the groups' hero shots: all copied
        val bundled = context.assets.list("data/media")!!.map { sha1(context.assets.open("data/media/$it").readBytes()) }
        // Set equality means every bundled asset was copied and nothing else is in filesDir.
        assertEquals(bundled.toSet(), storedMedia())
    }

    @Test
    fun runAppliesWhatChangedOnTheServerAndSkipsWhatDidNot() = runBlocking {
        // The unpack fills the update hash store that the deletion below reads.
        UpdateProcess().runFromLocal(context)
        // The server's set without documents the hashes say are unchanged: fetching one would fail the update.
        val data = temp.newFolder()
        // The served data is copied into a temporary folder, so the deletions below leave the
        // source folder untouched.
        File("../stubs/updateserver/data").copyRecursively(data)
        val hashes = melmeTix.updateHashStore
        // The value stored for each key is used as a file name in the copy. Each delete removes
        // the document whose hash the client already holds. The key is the assertion message, so a
        // missing file names its key.
        listOf("kobelco-machine-SK58", "kobelco-dealers", "kobelco-machine-groups", "measures", "ranges")
            .forEach { assertTrue(it, File(data, hashes.get(it)!!).delete()) }
        // start() returns the server, which is stored before any later step can fail, so
        // stopServer can stop it.
        server = UpdateServer(data).start()
        pointAt(server!!.baseUrl)

        assertNull(UpdateProcess().run(context))

        // One model has been replaced by another, and the other three remain.
        assertEquals(listOf("SK130", "SK260", "SK58", "SK95"), models())
        val sk95 = kobelco.getMachineStore().all().single { it.model == "SK95" }
        assertTrue(sk95.overview.endsWith("Now with a stronger engine."))
        // ?.model gives null for the machine the update removed, so one assertion checks a
        // deletion and two additions.
        assertEquals(listOf(null, "SK260", "DM250"), listOf(104, 105, 203).map { melmeTix.machineStore.byId(it)?.model })
        assertEquals(listOf(1, 2), melmeTix.revisionStore.byVariationId(1021).map { it.number }.sorted())
        // The dealers document was deleted from the served set, so the count stays at the bundled
        // eight.
        assertEquals(8, kobelco.getDealerStore().all().size)
        // SK170's and SK95's old hero images are gone, the new ones and the groups' hero shots are there
        assertEquals(mediaHashes(File(data, "media"), "group-1.png", "group-2.png", "sk58-hero.png", "sk95-hero-2.png",
            "sk130-hero.png", "sk260-hero.png"), storedMedia())
    }

    @Test
    fun anUnreachableServerGivesTheErrorTextAndLeavesTheData() = runBlocking {
        UpdateProcess().runFromLocal(context)
        // A snapshot of what the failing run must leave unchanged: machines, dealers, one machine
        // looked up by id, and the media names.
        val before = listOf(kobelco.getMachineStore().all(), kobelco.getDealerStore().all(), melmeTix.machineStore.byId(104), storedMedia())
        // Binding a ServerSocket to port 0 gets a free port; use closes the socket at once, so
        // nothing is listening when the update connects.
        pointAt("http://localhost:${ServerSocket(0).use { it.localPort }}/")

        val error = UpdateProcess().run(context)

        // The error text is also the assertion message, so unexpected text appears in the failure.
        assertTrue(error, error!!.startsWith("Update failed"))
        assertEquals(before, listOf(kobelco.getMachineStore().all(), kobelco.getDealerStore().all(), melmeTix.machineStore.byId(104), storedMedia()))
    }
}
