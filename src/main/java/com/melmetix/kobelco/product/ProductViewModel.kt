/*
 * Loads a product page's data from a model number and derives the page's layout and comparison
 * state as LiveData. Setting model starts a chain: the machine is fetched, then its MelmeTix
 * machine, then its range, while the attribute set and the competitor list load from the machine
 * alongside. Each load runs on Dispatchers.IO inside viewModelScope. The MediatorLiveData fields
 * are wired in init: the own machine plus the selected competitors form
 * allCompetitorAttributeSets, which feeds both the comparison attribute definition and the list of
 * competitors still open to pick. layoutState reacts separately to galleryOpen and tabSelected.
 */
package com.melmetix.kobelco.product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.melmetix.kobelco.data.domain.models.KobelcoMachine
import com.melmetix.kobelco.data.domain.models.KobelcoMachineCompetitor
import com.melmetix.kobelco.data.domain.models.MachineMediaItem
import com.melmetix.kobelco.services.AttributeService
import com.melmetix.kobelco.services.MachineService
import com.melmetix.kobelco.services.MeasureService
import com.melmetix.kobelco.services.RangeService
import com.melmetix.kobelco.services.factory.KobelcoServiceFactory
import com.melmetix.mobileData.model.machines.AttributeSet
import com.melmetix.mobileData.model.machines.Machine
import com.melmetix.mobileData.model.measures.Measure
import com.melmetix.mobileData.model.ranges.AttributeSetDef
import com.melmetix.mobileData.model.ranges.Range

import kotlinx.coroutines.Dispatchers

class ProductViewModel(serviceFactory: KobelcoServiceFactory) : ViewModel() {
    /**
     * Each service is taken from the factory once, at construction, and shared by every loader
     * below.
     */
    private val machineService: MachineService = serviceFactory.getMachineService()
    private val rangeService: RangeService = serviceFactory.getRangeService()
    private val measureService: MeasureService = serviceFactory.getMeasureService()
    private val attributeService: AttributeService = serviceFactory.getAttributeService()

    private val galleryOpen: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Tabs 1 and 2 drive the full-screen tabs layout in updateLayout; every other value, null
     * included, falls back to the gallery or default layout.
     */
    val tabSelected: MutableLiveData<Int> = MutableLiveData(0)
    val showDetailedSpecs: MutableLiveData<Boolean> = MutableLiveData(false)

    enum class LayoutState {
        Default,
        GalleryFullScreen,
        TabsFullScreen
    }

    /**
     * Starts at Default; addSource re-runs updateLayout whenever galleryOpen or tabSelected emits,
     * but only while layoutState itself has an active observer.
     */
    val layoutState: MediatorLiveData<LayoutState> = MediatorLiveData<LayoutState>().apply {
        value = LayoutState.Default
        addSource(galleryOpen) { updateLayout() }
        addSource(tabSelected) { updateLayout() }
    }

    val model: MutableLiveData<String> = MutableLiveData()

    /**
     * switchMap drops the previous loader when model changes, so a new model number replaces the
     * old machine and everything downstream of it.
     */
    val machine: LiveData<KobelcoMachine> = model.switchMap { modelNumber ->
        liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
            emit(machineService.getKobelcoMachine(modelNumber)!!)
        }
    }

    /**
     * Keyed by melmeTixIds.machineId; range waits on this result, so it is the second step of the
     * chain.
     */
    private val melmeTixMachine: LiveData<Machine> = machine.switchMap { machine ->
        liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
            emit(machineService.getMachine(machine.melmeTixIds.machineId)!!)
        }
    }

    /**
     * Uses the MelmeTix machine's rangeKey, so the range can only start loading after both earlier
     * fetches have emitted.
     */
    val range: LiveData<Range> = melmeTixMachine.switchMap { machine ->
        liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
            emit(rangeService.getRangeByKey(machine.rangeKey)!!)
        }
    }

    val attributeSet: LiveData<AttributeSet> = machine.switchMap { machine ->
        liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
            // The attribute set is keyed by variationId, not machineId, and is loaded in parallel
            // with melmeTixMachine.
            emit(machineService.getMachineAttributeSet(machine.melmeTixIds.variationId)!!)
        }
    }

    /**
     * Does not depend on model: it loads all measures once, when first observed.
     */
    val measures: LiveData<List<Measure>> = liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
        emit(measureService.getMeasures())
    }

    /**
     * The Machine side stays nullable, so updateAvailableCompetitors can drop competitors whose
     * machine lookup returned nothing.
     */
    private val allAvailableCompetitors: LiveData<List<Pair<KobelcoMachineCompetitor, Machine?>>> =
        machine.switchMap { machine ->
            liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
                // The lookups run one after another in a single coroutine, and the list is emitted
                // only once every competitor has been fetched.
                val competitors = machine.competitors.map { competitor ->
                    Pair(competitor, machineService.getMachine(competitor.machineId))
                }
                emit(competitors)
            }
        }

    val selectedCompetitorManufacturer: MutableLiveData<String?> = MutableLiveData(null)
    val availableCompetitors: MediatorLiveData<List<Pair<KobelcoMachineCompetitor, Machine>>> = MediatorLiveData()
    val selectedCompetitors: MutableLiveData<List<Pair<KobelcoMachineCompetitor, Machine>>> = MutableLiveData()

    val selectedCompetitorAttributes: LiveData<List<Pair<Machine, AttributeSet>>> =
        selectedCompetitors.switchMap { selectedCompetitors ->
            liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
                // Like attributeSet, each competitor's set is looked up by variationId; the pairs
                // keep the selection order.
                val selectedCompetitorAttrs = selectedCompetitors.map { competitor ->
                    Pair(
                        competitor.second,
                        machineService.getMachineAttributeSet(competitor.first.variationId)!!
                    )
                }
                emit(selectedCompetitorAttrs)
            }
        }

    val attributeSetDef: MediatorLiveData<AttributeSetDef?> = MediatorLiveData()
    val compareAttributeSetDef: MediatorLiveData<AttributeSetDef?> = MediatorLiveData()
    /**
     * Starts as an empty list rather than null, so available competitors can be computed before
     * any comparison has loaded.
     */
    val allCompetitorAttributeSets: MediatorLiveData<List<Pair<Machine, AttributeSet>>> =
        MediatorLiveData<List<Pair<Machine, AttributeSet>>>()
            .apply { value = emptyList() }


    /**
     * Null when the machine has no media item of type "brochure"; otherwise it is the first such
     * item.
     */
    val brochure: LiveData<MachineMediaItem?> = machine.map { machine ->
        machine.media.firstOrNull { it.type == "brochure" }
    }


    fun toggleGallery() {
        // An unset value counts as false, so the first toggle always opens the gallery.
        galleryOpen.value = !(galleryOpen.value ?: false)
    }

    /**
     * Attaches the mediators to their sources. Each mediator starts pulling from its sources only
     * once it is observed itself.
     */
    init {
        setAttributeSetDefSources()
        setAllCompetitorAttributeSetsSources()
        setCompareAttributeSetDefSources()
        setAvailableCompetitorsSources()
    }

    private fun setAttributeSetDefSources() {
        attributeSetDef.addSource(showDetailedSpecs) { updateAttributeSetDef() }
        // Each of the three sources triggers a full recompute, and the result stays null until
        // both range and attributeSet have a value.
        attributeSetDef.addSource(range) { updateAttributeSetDef() }
        attributeSetDef.addSource(attributeSet) { updateAttributeSetDef() }
    }

    private fun updateAttributeSetDef() {
        attributeSetDef.value = filterAttributes()
    }

    private fun setCompareAttributeSetDefSources() {
        compareAttributeSetDef.addSource(range) { updateCompareAttributeSetDef() }
        compareAttributeSetDef.addSource(allCompetitorAttributeSets) { updateCompareAttributeSetDef() }
    }

    private fun updateCompareAttributeSetDef() {
        compareAttributeSetDef.value = filterCompareAttributes()
    }

    private fun setAllCompetitorAttributeSetsSources() {
        // combineAttributeSets needs both the MelmeTix machine and its attribute set, so both are
        // sources even though only competitors change on user input.
        allCompetitorAttributeSets.addSource(melmeTixMachine) { updateAllCompetitorAttributeSets() }
        allCompetitorAttributeSets.addSource(attributeSet) { updateAllCompetitorAttributeSets() }
        allCompetitorAttributeSets.addSource(selectedCompetitorAttributes) { updateAllCompetitorAttributeSets() }
    }

    private fun updateAllCompetitorAttributeSets() {
        allCompetitorAttributeSets.value = combineAttributeSets()
    }

    private fun setAvailableCompetitorsSources() {
        availableCompetitors.addSource(allAvailableCompetitors) { updateAvailableCompetitors() }
        // Listening to allCompetitorAttributeSets means that once a competitor's attributes load
        // into the comparison, it drops out of this list.
        availableCompetitors.addSource(allCompetitorAttributeSets) { updateAvailableCompetitors() }
    }

    // Competitors with a loaded machine that are not already being compared
    private fun updateAvailableCompetitors() {
        // Compared entries are matched by Machine.id against each competitor's machineId. For
        // example, if the own machine A and competitor B are being compared, any competitor with
        // machineId B is filtered out. The != true check keeps every competitor while comparing is
        // null.
        val comparing = allCompetitorAttributeSets.value?.map { it.first.id }
        availableCompetitors.value = allAvailableCompetitors.value
            ?.mapNotNull { pair -> pair.second?.let { Pair(pair.first, it) } }
            ?.filter { comparing?.contains(it.first.machineId) != true }
            ?: emptyList()
    }

    private fun updateLayout() {
        when (tabSelected.value) {
            // If the gallery is open, this only closes it. That change re-enters updateLayout
            // through the galleryOpen source, and the second pass sets TabsFullScreen.
            1, 2 -> {
                if (galleryOpen.value == true) {
                    galleryOpen.value = false
                } else {
                    layoutState.value = LayoutState.TabsFullScreen
                }
            }
            else -> {
                layoutState.value =
                    if (galleryOpen.value == true) {
                        LayoutState.GalleryFullScreen
                    } else {
                        LayoutState.Default
                    }
            }
        }
    }

    private fun filterAttributes(): AttributeSetDef? {
        // With detailed specs on, null is passed for the categories; otherwise the call is limited
        // to the "kobelco-standard" category.
        val categories: Array<String>? = if (showDetailedSpecs.value == true) {
            null
        } else {
            arrayOf("kobelco-standard")
        }
        // Each ?: return null inside the arguments leaves the function early, before
        // filterAttributes is called, whenever range or attributeSet has not loaded.
        return attributeService.filterAttributes(
            range.value?.attributes ?: return null,
            categories,
            arrayOf(attributeSet.value ?: return null)
        )
    }

    private fun filterCompareAttributes(): AttributeSetDef? {
        // The comparison always uses "kobelco-standard", whatever showDetailedSpecs says.
        // Attribute sets are passed in comparison order, with the own machine first, and an empty
        // comparison passes an empty array instead of returning null.
        return attributeService.filterAttributes(
            range.value?.attributes ?: return null,
            arrayOf("kobelco-standard"),
            allCompetitorAttributeSets.value?.map { it.second }?.toTypedArray() ?: return null
        )
    }

    /**
     * The own machine always comes first, followed by the selected competitors. The result stays
     * empty until both melmeTixMachine and attributeSet have loaded, even if competitors are
     * already selected.
     */
    private fun combineAttributeSets(): List<Pair<Machine, AttributeSet>> {
        return (listOf(
            Pair(
                melmeTixMachine.value ?: return emptyList(),
                attributeSet.value ?: return emptyList()
            )
        )) + (selectedCompetitorAttributes.value ?: emptyList())
    }
}
