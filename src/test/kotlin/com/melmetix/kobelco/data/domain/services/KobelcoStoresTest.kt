/*
 * Robolectric tests that write dealers, machine groups and machines through the stores that
 * KobelcoStoreFactory builds over the app database, then read them back. Each test calls set and
 * then checks all, to show that a second set replaces earlier content instead of adding to it. The
 * machine test also checks that media and competitors follow their machine through replace and
 * delete.
 */
package com.melmetix.kobelco.data.domain.services

import com.melmetix.kobelco.data.domain.models.FullMediaItem
import com.melmetix.kobelco.data.domain.models.KobelcoMachine
import com.melmetix.kobelco.data.domain.models.KobelcoMachineCompetitor
import com.melmetix.kobelco.data.domain.models.KobelcoMachineGroup
import com.melmetix.kobelco.data.domain.models.MachineMediaItem
import com.melmetix.kobelco.data.domain.models.MediaItem
import com.melmetix.kobelco.data.domain.models.MelmeTixIds
import com.melmetix.kobelco.data.domain.models.NewDealer
import com.melmetix.kobelco.data.domain.models.QuickSpecs
import com.melmetix.kobelco.data.persistence.KobelcoDatabaseInstance
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KobelcoStoresTest {
    private lateinit var stores: KobelcoStoreFactory

    @Before
    fun setUp() {
        // The held database is set to null before get runs, so each test builds its factory from
        // whatever get returns at that point, not from an instance an earlier test left behind.
        KobelcoDatabaseInstance.db = null
        stores = KobelcoStoreFactory(KobelcoDatabaseInstance.get(RuntimeEnvironment.getApplication()))
    }

    /**
     * The dealers differ only in name and postal code, so the tests tell them apart by name.
     */
    private fun dealer(name: String, postalCode: String?) =
        NewDealer(name, "1 Main St", "Houston", "TX", postalCode, "US", "555", "https://d.example", "sales", listOf(29.7, -95.3))

    private fun media(type: String, order: Int, hash: String) =
        MachineMediaItem(type, order, FullMediaItem("https://m.example/$hash", hash, "$hash.jpg", "image/jpeg"))

    private fun machine(model: String, media: List<MachineMediaItem>, competitors: List<KobelcoMachineCompetitor>) =
        KobelcoMachine(model, 1.5, "overview $model", listOf("excavators", "mini"), MelmeTixIds(10, 11),
            QuickSpecs("20 t", "120 kW"), media, competitors)

    @Test
    fun dealersAreAllKeptAndReplacedAsASet() = runBlocking {
        val store = stores.getDealerStore()
        // Dealer B has a null postal code, to check that null survives the round trip.
        store.set(listOf(dealer("A", "77001"), dealer("B", null), dealer("C", "77003")))
        val stored = store.all()
        assertEquals(listOf("A", "B", "C"), stored.map { it.name })
        // The input dealers carry no ids, so three distinct ids show that the store gives each
        // dealer its own.
        assertEquals(3, stored.map { it.id }.toSet().size)
        // stored[1] is B, which relies on the insertion order already checked by the names.
        assertEquals(listOf(null, listOf(29.7, -95.3)), listOf(stored[1].postalCode, stored[1].location))

        // After this set only D and E remain, so set replaces the whole list instead of appending
        // to it.
        store.set(listOf(dealer("D", "1"), dealer("E", "2")))
        assertEquals(listOf("D", "E"), store.all().map { it.name })
    }

    @Test
    fun machineGroupsAreReadBackAndReplaced() = runBlocking {
        val store = stores.getMachineGroupStore()
        val groups = listOf(
            KobelcoMachineGroup("excavators", 1, FullMediaItem("https://g.example/1", "h1", "h1.png", "image/png")),
            KobelcoMachineGroup("mini", 2, FullMediaItem("https://g.example/2", "h2", "h2.png", "image/png"))
        )
        store.set(groups)
        // List equality checks both order and every media field of each group.
        assertEquals(groups, store.all())
        store.set(groups.take(1))
        assertEquals(groups.take(1), store.all())
    }

    @Test
    fun machinesKeepGroupsMediaAndCompetitorsThroughReplaceAndDelete() = runBlocking {
        val store = stores.getMachineStore()
        // A brochure and a gallery image both have order 1, and the gallery has orders 1 and 2, so
        // media must be kept per type and order.
        val sk = machine("SK140", listOf(media("brochure", 1, "b1"), media("gallery-image", 1, "g1"), media("gallery-image", 2, "g2"),
            media("hero-image", 1, "h1")), listOf(KobelcoMachineCompetitor(1, 2), KobelcoMachineCompetitor(3, 4)))
        val ed = machine("ED160", listOf(media("hero-image", 1, "h2")), listOf(KobelcoMachineCompetitor(5, 6)))
        store.set(sk)
        store.set(ed)
        // Machines are compared as sets because their read-back order is not asserted.
        assertEquals(setOf(sk, ed), store.all().toSet())
        // mediaByType collects across machines: h1 comes from SK140 and h2 from ED160.
        assertEquals(setOf(MediaItem("h1", "https://m.example/h1"), MediaItem("h2", "https://m.example/h2")),
            store.mediaByType("hero-image").toSet())

        // replacing and deleting a machine that has competitors
        val newSk = machine("SK140", listOf(media("hero-image", 1, "h3")), listOf(KobelcoMachineCompetitor(7, 8)))
        // Setting the same model SK140 replaces the old machine along with its media and
        // competitors, which is why h1 is gone from the hero images afterwards.
        store.set(newSk)
        assertEquals(setOf(newSk, ed), store.all().toSet())
        // delete returns the removed record, and its toModel equals the machine that was stored.
        assertEquals(ed, store.delete("ED160")?.toModel())
        assertEquals(listOf(newSk), store.all())
        assertEquals(listOf(MediaItem("h3", "https://m.example/h3")), store.mediaByType("hero-image"))
        // A second delete of the same model finds nothing and returns null.
        assertNull(store.delete("ED160"))
    }
}
