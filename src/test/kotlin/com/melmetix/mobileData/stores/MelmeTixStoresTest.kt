/*
 * Runs each store from MelmeTixStoreFactoryImpl against a new instance of the app's database
 * singleton, which is reset before and after every test. Texts and machine models are encrypted
 * with the test's AES instance before they are stored, and the assertions compare them with the
 * plain values, so reads must come back decrypted. rows() counts raw table rows to show which
 * children and localisation strings are replaced, kept or removed together with their owners.
 */
package com.melmetix.mobileData.stores

import android.database.sqlite.SQLiteConstraintException
import com.melmetix.mobileData.localStorage.MelmeTixDatabase
import com.melmetix.mobileData.model.localisationStrings.NewLocalisationString
import com.melmetix.mobileData.model.machines.AlphanumericAttributeValue
import com.melmetix.mobileData.model.machines.AttributeSet
import com.melmetix.mobileData.model.machines.FuelTypeCompliance
import com.melmetix.mobileData.model.machines.Machine
import com.melmetix.mobileData.model.machines.MeasureAttributeValue
import com.melmetix.mobileData.model.machines.NumericAttributeValue
import com.melmetix.mobileData.model.machines.RegionStatus
import com.melmetix.mobileData.model.machines.Revision
import com.melmetix.mobileData.model.machines.Tag
import com.melmetix.mobileData.model.machines.Variation
import com.melmetix.mobileData.model.manufacturers.Manufacturer
import com.melmetix.mobileData.model.measures.Conversion
import com.melmetix.mobileData.model.measures.NewMeasure
import com.melmetix.mobileData.model.measures.NewUnit
import com.melmetix.mobileData.model.ranges.NewAttribute
import com.melmetix.mobileData.model.ranges.NewAttributeGroup
import com.melmetix.mobileData.model.ranges.NewAttributeSetDef
import com.melmetix.mobileData.model.ranges.NewRange
import com.melmetix.mobileData.model.regions.NewRegion
import com.melmetix.mobileData.stores.factory.MelmeTixStoreFactoryImpl
import com.melmetix.mobileData.updater.tools.crypto.AESEncryption
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Each store against the "melmetix-data" database, with texts and models stored AES-encrypted and
 * read back decrypted.
 */
@RunWith(RobolectricTestRunner::class)
class MelmeTixStoresTest {
    /**
     * The same instance encrypts the test input and is passed to the factory, so the stores can
     * decrypt what the tests write.
     */
    private val aes = AESEncryption("00112233445566778899aabbccddeeff", "0156d6dfddd44cb66065d89a7e246919")
    private lateinit var db: MelmeTixDatabase
    private lateinit var stores: MelmeTixStoreFactoryImpl

    @Before
    fun open() {
        // Clearing the singleton makes getInstance build a new database for this test's
        // application instead of returning one closed by an earlier test.
        com.melmetix.kobelco.MelmeTixDatabaseInstance.db = null
        db = com.melmetix.kobelco.MelmeTixDatabaseInstance.getInstance(RuntimeEnvironment.getApplication())
        stores = MelmeTixStoreFactoryImpl(db, aes)
    }

    @After
    fun close() {
        db.close()
        // This is cleared after closing so that no later caller gets the closed instance back.
        com.melmetix.kobelco.MelmeTixDatabaseInstance.db = null
    }

    /**
     * Each locale's value is encrypted on its own, while the locale keys stay plain.
     */
    private fun text(vararg values: Pair<String, String>) =
        NewLocalisationString(values.associate { (locale, value) -> locale to aes.encrypt(value) })

    /**
     * This sums COUNT(*) over the given tables, so a result of 0 means every one of them is empty.
     * Backticks keep each name literal.
     */
    private fun rows(vararg tables: String) = tables.sumOf { table ->
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM `$table`").use { it.moveToFirst(); it.getInt(0) }
    }

    @Test
    fun rangeIsReadBackAsTreeReplacedOnSetAndDeletedWithItsStrings() = runBlocking {
        val ranges = stores.rangeStore
        // The id also serves as the order, so attribute 100 has order 100.
        fun attribute(id: Int, units: List<String>?, tags: List<String>?) =
            NewAttribute(id, text("en" to "Name $id"), text("en" to "About $id"), id, "number", "power", units, tags)
        val power = NewAttributeGroup(11, 2, text("en" to "Power"), emptyList(), listOf(attribute(100, listOf("kw", "hp"), listOf("key"))))
        val engine = NewAttributeGroup(10, 1, text("en" to "Engine", "de" to "Motor"), listOf(power), emptyList())
        // This builds range 1 with attribute set 5: group Engine (10) holds subgroup Power (11),
        // which holds attribute 100 with units kw and hp and the tag "key". Attribute 101, with no
        // units or tags, sits directly on the set.
        ranges.set(NewRange(1, "excavator", text("en" to "Excavators"), "exc", null, NewAttributeSetDef(5, listOf(engine), listOf(attribute(101, null, null)))))

        val range = ranges.byId(1)!!
        assertEquals(mapOf("en" to "Excavators"), range.name.values)
        val engineGroup = range.attributes!!.groups.single()
        assertEquals(mapOf("en" to "Engine", "de" to "Motor"), engineGroup.name.values)
        val attribute = engineGroup.groups.single().attributes.single()
        // The units are compared as a set, so their stored order is not checked.
        assertEquals(listOf(100, 100, mapOf("en" to "Name 100"), mapOf("en" to "About 100"), setOf("kw", "hp"), listOf("key")),
            listOf(attribute.id, attribute.order, attribute.name.values, attribute.description.values, attribute.units!!.toSet(), attribute.tags))
        assertEquals(listOf(101), range.attributes!!.attributes.map { it.id })

        // Setting the same id again replaces the range, its attribute set and its strings.
        ranges.set(NewRange(1, "excavator", text("en" to "Diggers"), "exc", null, null))
        assertEquals(listOf(mapOf("en" to "Diggers")), ranges.all().map { it.name.values })
        assertNull(ranges.byId(1)!!.attributes)
        // Every row of the old attribute tree is gone, not just unlinked.
        assertEquals(0, rows("attributeSetDef", "attributeGroup", "attribute", "attributeUnit", "attributeTag"))
        // The one string left is the new name "Diggers"; the range, group and attribute strings
        // written by the first set are all removed.
        assertEquals(1, rows("localisationString"))

        ranges.delete(ranges.byId(1)!!)
        assertNull(ranges.byId(1))
        // Deleting the range removes its row, its name string and that string's values.
        assertEquals(0, rows("range", "localisationString", "localisationStringValue"))
    }

    @Test
    fun measureKeepsUnitsAndConversionsReplacedOnSetAndDeletedWithThem() = runBlocking {
        val measures = stores.measureStore
        measures.set(NewMeasure(1, "length", text("en" to "Length"),
            setOf(NewUnit("m", text("en" to "metre"), 1.0, "SI"), NewUnit("ft", text("en" to "foot"), 0.3048, null)),
            setOf(Conversion("SI", "US", 3.28, 0.0))))

        val measure = measures.byId(1)!!
        assertEquals("length" to mapOf("en" to "Length"), measure.key to measure.name.values)
        assertEquals(setOf(Triple("m", "metre", "SI"), Triple("ft", "foot", null)),
            measure.units.map { Triple(it.key, it.name.values["en"], it.system) }.toSet())
        assertEquals(listOf(listOf("SI", "US", 3.28, 0.0)), measure.conversions.map { listOf(it.fromSystem, it.toSystem, it.factor, it.base) })

        // This replaces measure 1 with a single unit and no conversions.
        measures.set(NewMeasure(1, "length", text("en" to "Length"), setOf(NewUnit("mm", text("en" to "millimetre"), 0.001, "SI")), emptySet()))
        val replaced = measures.all().single()
        assertEquals(listOf("mm"), replaced.units.map { it.key })
        assertEquals(0, replaced.conversions.size)
        // Two strings remain, the measure's name and the millimetre unit's name; the strings of
        // the dropped units are removed.
        assertEquals(2, rows("localisationString"))

        measures.delete(replaced)
        assertNull(measures.byId(1))
        // Deleting the measure leaves no units, conversions or strings behind.
        assertEquals(0, rows("measure", "unit", "conversion", "localisationString", "localisationStringValue"))
    }

    @Test
    fun regionNamesKeepSeveralLocalesAndAreReplacedOrUpdated() = runBlocking {
        val regions = stores.regionStore
        regions.set(NewRegion(1, "eu", null, text("en" to "Europe", "de" to "Europa")))
        // The UK region points to Europe through its parent key, not its id.
        regions.set(NewRegion(2, "uk", "eu", text("en" to "United Kingdom")))

        val europe = regions.byId(1)!!
        val uk = regions.byId(2)!!
        assertEquals(mapOf("en" to "Europe", "de" to "Europa"), europe.name.values)
        assertEquals("eu", uk.parentKey)
        // The string table assigns each inserted name its own id.
        assertNotEquals(europe.name.id, uk.name.id)

        // The update writes by string id. The result keeps only "fr", so the given values replace
        // the stored ones rather than merging with them.
        stores.localisationStringStore.update(europe.name.with(mapOf("fr" to aes.encrypt("Europe"))))
        assertEquals(mapOf("fr" to "Europe"), regions.byId(1)!!.name.values)

        // Setting id 2 again replaces its key and name, and the old name string is removed: there
        // are still two strings.
        regions.set(NewRegion(2, "gb", "eu", text("en" to "Great Britain")))
        assertEquals(listOf("eu" to mapOf("fr" to "Europe"), "gb" to mapOf("en" to "Great Britain")),
            regions.all().sortedBy { it.id }.map { it.key to it.name.values })
        assertEquals(2, rows("localisationString"))

        regions.delete(regions.byId(2)!!)
        assertNull(regions.byId(2))
        // After the delete, the two rows are Europe's region row and its one name string.
        assertEquals(2, rows("region", "localisationString"))
    }

    @Test
    fun manufacturersAndUpdateHashesAreReplacedOnSet() = runBlocking {
        val manufacturers = stores.manufacturerStore
        manufacturers.set(Manufacturer(1, "Kobelco"))
        manufacturers.set(Manufacturer(2, "Other"))
        // Setting id 1 again replaces that manufacturer's name rather than adding a row.
        manufacturers.set(Manufacturer(1, "Kobelco Ltd"))
        assertEquals(setOf(Manufacturer(1, "Kobelco Ltd"), Manufacturer(2, "Other")), manufacturers.all().toSet())
        manufacturers.delete(Manufacturer(2, "Other"))
        assertEquals(listOf(Manufacturer(1, "Kobelco Ltd")), manufacturers.all())

        val hashes = stores.updateHashStore
        hashes.set("root", "a")
        // The map overwrites "root" and adds "machines" in one call.
        hashes.set(mapOf("root" to "b", "machines" to "c"))
        assertEquals(listOf("b", "c"), listOf(hashes.get("root"), hashes.get("machines")))
        hashes.delete("machines")
        assertNull(hashes.get("machines"))
    }

    @Test
    fun machinesAreFoundByRangeAndManufacturer() = runBlocking {
        val machines = stores.machineStore
        // The model "SK$id" is encrypted here, and reads return it decrypted, as byId(4) shows
        // below.
        fun machine(id: Int, range: String, manufacturer: String) = Machine(id, id.toDouble(), manufacturer, range, aes.encrypt("SK$id"))
        machines.insert(listOf(machine(1, "exc", "A"), machine(2, "exc", "B"), machine(3, "exc", "A"), machine(4, "whl", "A")))

        assertEquals(setOf("exc", "whl"), machines.ranges().toSet())
        assertEquals(setOf("A", "B"), machines.rangeManufacturers("exc").toSet())
        assertEquals(setOf("SK1", "SK3"), machines.byRangeAndManufacturer("exc", "A").map { it.model }.toSet())
        assertEquals(Machine(4, 4.0, "A", "whl", "SK4"), machines.byId(4))

        // set replaces a stored machine, insert refuses one.
        machines.set(machine(4, "exc", "B"))
        machines.set(listOf(machine(2, "exc", "C")))
        // All four machines are now "exc", yet ranges() returns it once, so the range list is
        // distinct.
        assertEquals(listOf("exc"), machines.ranges())
        // Machine 2 moved to manufacturer C, which leaves B with only SK4.
        assertEquals(setOf("SK4"), machines.byRangeAndManufacturer("exc", "B").map { it.model }.toSet())
        // Inserting an id that is already stored breaks the primary key. The inner runBlocking is
        // needed because the lambda is not a suspend function.
        assertThrows(SQLiteConstraintException::class.java) { runBlocking { machines.insert(listOf(machine(1, "exc", "A"))) } }

        machines.deleteByIds(listOf(1, 2))
        machines.delete(machines.byId(3)!!)
        // Both delete paths worked, so only id 4 is left.
        assertEquals(listOf(4), listOf(1, 2, 3, 4).mapNotNull { machines.byId(it)?.id })
    }

    @Test
    fun variationsAndRevisionsAreReadByIdAndReplacedWithTheirChildren() = runBlocking {
        val variations = stores.variationStore
        val revisions = stores.revisionStore
        val variation = Variation(7, 1, 0, listOf("eu", "uk"), listOf(Tag("emission", "stage5")),
            listOf(FuelTypeCompliance("diesel", listOf("stage5", "tier4")), FuelTypeCompliance("electric", emptyList())))
        // The attribute set's id is ten times the revision id, for example 20 for revision 2. It
        // holds one value of each kind: alphanumeric, numeric and per-unit measure.
        fun revision(id: Int, vararg regions: RegionStatus) = Revision(id, 7,
            AttributeSet(id * 10, 5, listOf(AlphanumericAttributeValue(100, "yes")), listOf(NumericAttributeValue(101, 13.5)),
                listOf(MeasureAttributeValue(102, mapOf("kw" to 90.0, "hp" to 122.0)))),
            id, "released", false, "benefits", "oem", "spec", "web", "2024-01-01", regions.toList())
        variations.insert(listOf(variation))
        revisions.insert(listOf(revision(1, RegionStatus("eu", "available"), RegionStatus("uk", "available")), revision(2)))

        assertEquals(listOf(variation), variations.byMachineId(1))
        // The result is sorted because the store's order is not asserted.
        assertEquals(listOf(revision(1, RegionStatus("eu", "available"), RegionStatus("uk", "available")), revision(2)),
            revisions.byVariationId(7).sortedBy { it.id })

        // set drops the children the new data no longer has.
        val changed = variation.copy(regionKeys = listOf("eu"), tags = emptyList(), fuelTypes = emptyList())
        variations.set(changed)
        revisions.set(listOf(revision(1, RegionStatus("eu", "withdrawn"))))
        assertEquals(changed, variations.byId(7))
        assertEquals(revision(1, RegionStatus("eu", "withdrawn")), revisions.byId(1))

        revisions.deleteByIds(listOf(1, 2))
        assertEquals(emptyList<Revision>(), revisions.byVariationId(7))
        // deleteById returns what it removed, so a second call on the same id returns null.
        assertEquals(changed, variations.deleteById(7)?.toVariation())
        assertNull(variations.deleteById(7))
        // Removing the variation and its revisions leaves none of their region, status, attribute
        // set or value rows.
        assertEquals(0, rows("variation", "variationRegion", "revision", "revisionRegionStatus", "attributeSet",
            "attributeSetNumericValue", "attributeSetAlphanumericValue", "attributeSetUnitValue"))
    }
}
