/*
 * Runs a full update against canned JSON and a Robolectric database, then reads the results back
 * through the store factory. JsonSource parses each document by hash and records every hash it is
 * asked for. The nested hash maps lead from a root, through range, manufacturer and machine-id
 * maps, down to machine documents. Each test gets a fresh database in open() and releases it in
 * close(). The first test checks what a full update stores, and the second uses the fetch record
 * to show which documents later updates read.
 */
package com.melmetix.mobileData.updater

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melmetix.mobileData.localStorage.MelmeTixDatabase
import com.melmetix.mobileData.model.machines.FuelTypeCompliance
import com.melmetix.mobileData.model.machines.Machine
import com.melmetix.mobileData.model.machines.MeasureAttributeValue
import com.melmetix.mobileData.model.machines.NumericAttributeValue
import com.melmetix.mobileData.model.machines.RegionStatus
import com.melmetix.mobileData.model.machines.Tag
import com.melmetix.mobileData.model.machines.Variation
import com.melmetix.mobileData.model.manufacturers.Manufacturer
import com.melmetix.mobileData.source.clients.MelmeTixUpdateSource
import com.melmetix.mobileData.source.contract.ApiRoot
import com.melmetix.mobileData.source.contract.machines.ApiFullMachine
import com.melmetix.mobileData.source.contract.manufacturers.ApiManufacturer
import com.melmetix.mobileData.source.contract.measures.ApiMeasure
import com.melmetix.mobileData.source.contract.ranges.ApiRange
import com.melmetix.mobileData.source.contract.regions.ApiRegion
import com.melmetix.mobileData.stores.factory.MelmeTixStoreFactoryImpl
import com.melmetix.mobileData.updater.tools.crypto.NullEncryption
import com.melmetix.mobileData.updater.updaters.factory.MelmeTixUpdaterFactoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Collections

/**
 * The whole update, from the root document down to every store, with documents served by hash
 * from JSON as the HTTP source parses them.
 */
@RunWith(RobolectricTestRunner::class)
class MelmeTixUpdaterTest {
    /**
     * A hash missing from documents makes getValue throw, so any request the test did not plan for
     * fails the test.
     */
    private class JsonSource(private val documents: Map<String, String>) : MelmeTixUpdateSource {
        /**
         * Holds the hashes in the order they were requested, each added before its lookup. The
         * list is synchronized so that appends are not lost if fetches run on several threads.
         */
        val fetched: MutableList<String> = Collections.synchronizedList(mutableListOf())

        /**
         * The reified T and the TypeToken subclass keep generic arguments, so hashes() parses into
         * Map<String, String> rather than a raw map.
         */
        private inline fun <reified T> get(hash: String): T {
            fetched += hash
            return Gson().fromJson(documents.getValue(hash), object : TypeToken<T>() {}.type)
        }

        override suspend fun root(hash: String): ApiRoot = get(hash)
        override suspend fun manufacturer(hash: String): ApiManufacturer = get(hash)
        override suspend fun range(hash: String): ApiRange = get(hash)
        override suspend fun machine(hash: String): ApiFullMachine = get(hash)
        override suspend fun region(hash: String): ApiRegion = get(hash)
        override suspend fun measure(hash: String): ApiMeasure = get(hash)
        override suspend fun hashes(hash: String): Map<String, String> = get(hash)
    }

    /**
     * Only version and the machines hash vary. The measures, ranges, regions and manufacturers
     * hashes stay the same from root1 to root3, so later updates find those sections unchanged.
     */
    private fun root(version: String, machines: String) =
        """{"version":"$version","measures":"ms","ranges":"rs","regions":"rg","manufacturers":"mf","machines":"$machines"}"""

    /**
     * Ids derive from id: variation id*10, revision id*100, attribute set id*1000, and sort is id
     * as a double. For id 1 that gives sort 1.0, variation 10 and revision 100, which the first
     * test looks up.
     */
    private fun machine(id: Int, range: String, manufacturer: String) = """{"machine":{"id":$id,"sort":$id.0,
        "manufacturer":"$manufacturer","range":"$range","model":"SK$id"},"variations":[{"variation":{"id":${id * 10},
        "machineId":$id,"differentiatorId":0,"regions":["eu"],"tags":[{"key":"stage5","type":"emission"}],
        "fuelTypes":[{"key":"diesel","levels":["stage5"]}]},"revisions":[{"revision":{"id":${id * 100},"number":1,
        "status":"released","isPreliminary":false,"featuresAndBenefits":"","oemDescription":"","specRef":"","webRef":"",
        "specDate":"2024-01-01","regions":[{"regionKey":"eu","status":"available"}]},"attributes":{"id":${id * 1000},
        "definitionId":5,"values":[{"attributeId":100,"numericValue":13.5},{"attributeId":101,"values":[{"unit":"kw","value":90.0}]}]}}]}]}"""

    /**
     * mc1 leads range exc, manufacturer Kobelco, to machine 1. mc2 puts machine 2 there instead
     * and adds range whl with machine 3. mc3 has no entry, so fetching it would throw.
     */
    private val source = JsonSource(mapOf(
        "root1" to root("1.0.0", "mc1"), "root2" to root("1.2.0", "mc2"), "root3" to root("2.0.0", "mc3"),
        "ms" to """{"power":"m1"}""",
        "m1" to """{"id":1,"key":"power","name":{"en":"Power"},"units":[{"key":"kw","name":{"en":"kilowatt"},"baseConversion":1.0,"system":"SI"}],
            "conversions":[{"fromSystem":"SI","toSystem":"US","factor":1.34,"base":0.0}]}""",
        "rs" to """{"exc":"r1"}""",
        "r1" to """{"id":1,"type":"excavator","name":{"en":"Excavators"},"key":"exc","attributes":{"id":5,"attributes":[],
            "groups":[{"id":10,"order":1,"name":{"en":"Engine"},"groups":[],"attributes":[{"id":100,"name":{"en":"Power"},
            "description":{"en":"Rated"},"order":1,"type":"number","measure":"power","units":["kw"],"tags":["key"]}]}]}}""",
        "rg" to """{"eu":"g1"}""", "g1" to """{"id":1,"name":{"en":"Europe"},"key":"eu"}""",
        "mf" to """{"Kobelco":"f1"}""", "f1" to """{"id":1,"name":"Kobelco"}""",
        "mc1" to """{"exc":"mr1"}""", "mr1" to """{"Kobelco":"mm1"}""", "mm1" to """{"1":"machine1"}""",
        "mc2" to """{"exc":"mr2","whl":"mr3"}""", "mr2" to """{"Kobelco":"mm2"}""", "mm2" to """{"2":"machine2"}""",
        "mr3" to """{"Other":"mm3"}""", "mm3" to """{"3":"machine3"}""",
        "machine1" to machine(1, "exc", "Kobelco"), "machine2" to machine(2, "exc", "Kobelco"), "machine3" to machine(3, "whl", "Other"),
    ))
    private lateinit var db: MelmeTixDatabase
    private lateinit var stores: MelmeTixStoreFactoryImpl

    @Before
    fun open() {
        // Clearing the held instance makes getInstance open a database for this test's application
        // instead of returning the one the previous test closed.
        com.melmetix.kobelco.MelmeTixDatabaseInstance.db = null
        db = com.melmetix.kobelco.MelmeTixDatabaseInstance.getInstance(RuntimeEnvironment.getApplication())
        stores = MelmeTixStoreFactoryImpl(db, NullEncryption())
    }

    @After
    fun close() {
        db.close()
        com.melmetix.kobelco.MelmeTixDatabaseInstance.db = null
    }

    /**
     * Builds a new factory and root updater on each call, but over the shared source and stores,
     * so a second call sees what the first one stored.
     */
    private suspend fun update(hash: String) = MelmeTixUpdaterFactoryImpl(source, stores).rootUpdater(null).update(hash)

    @Test
    fun updateFillsEveryStore() = runBlocking {
        update("root1")

        val measure = stores.measureStore.all().single()
        assertEquals(listOf("power", "kw", "kilowatt"), listOf(measure.key, measure.units.single().key, measure.units.single().name.values["en"]))
        // The single attribute of range 1, parsed from the nested groups in r1.
        val attribute = stores.rangeStore.byId(1)!!.attributes!!.groups.single().attributes.single()
        assertEquals(listOf(mapOf("en" to "Power"), listOf("kw"), listOf("key")), listOf(attribute.name.values, attribute.units, attribute.tags))
        assertEquals(listOf("eu" to mapOf("en" to "Europe")), stores.regionStore.all().map { it.key to it.name.values })
        assertEquals(listOf(Manufacturer(1, "Kobelco")), stores.manufacturerStore.all())
        assertEquals(Machine(1, 1.0, "Kobelco", "exc", "SK1"), stores.machineStore.byId(1))
        assertEquals(listOf(Variation(10, 1, 0, listOf("eu"), listOf(Tag("emission", "stage5")), listOf(FuelTypeCompliance("diesel", listOf("stage5"))))),
            stores.variationStore.byMachineId(1))
        // Variation 10 of machine 1 has one revision, id 100, carrying the numeric 13.5 and the kw
        // 90.0 from machine().
        val revision = stores.revisionStore.byVariationId(10).single()
        assertEquals(listOf(RegionStatus("eu", "available")), revision.regions)
        assertEquals(listOf(NumericAttributeValue(100, 13.5)), revision.attributeSet.numericValues)
        assertEquals(listOf(MeasureAttributeValue(101, mapOf("kw" to 90.0))), revision.attributeSet.measureValues)
    }

    @Test
    fun laterUpdatesFetchOnlyWhatChanged() = runBlocking {
        update("root1")
        source.fetched.clear()

        // Only the machines hash changed: range "exc" now has machine 2 instead of 1, range "whl" is new.
        update("root2")
        // The root is read first, then the changed machines map. take(2) leaves room for the
        // range, manufacturer and machine documents fetched after it.
        assertEquals(listOf("root2", "mc2"), source.fetched.take(2))
        // These hashes match root1 or are no longer listed, so none of them is read again.
        assertEquals(emptyList<String>(), source.fetched.filter { it in setOf("ms", "rs", "rg", "mf", "machine1") })
        // Machine 1 is no longer in mc2, so it is deleted, while machines 2 and 3 are inserted.
        assertEquals(listOf(2, 3), listOf(1, 2, 3).mapNotNull { stores.machineStore.byId(it)?.id })
        assertEquals(setOf("exc", "whl"), stores.machineStore.ranges().toSet())

        // The same root hash again fetches nothing; another major version fetches only its root.
        source.fetched.clear()
        update("root2")
        // An unchanged root hash ends the update before even the root document is read.
        assertEquals(emptyList<String>(), source.fetched)
        update("root3")
        // Version 2.0.0 has another major version, so only its root is read. mc3 is never fetched,
        // and the stores stay as root2 left them, as the next line checks.
        assertEquals(listOf("root3"), source.fetched)
        assertEquals(listOf(2, 3), listOf(1, 2, 3).mapNotNull { stores.machineStore.byId(it)?.id })
    }
}
