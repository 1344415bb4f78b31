package com.melmetix.kobelco.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.melmetix.kobelco.data.domain.models.KobelcoMachine
import com.melmetix.kobelco.data.domain.models.KobelcoMachineGroup
import com.melmetix.kobelco.services.MachineService
import com.melmetix.kobelco.services.factory.KobelcoServiceFactory
import kotlinx.coroutines.Dispatchers

class HomeViewModel(serviceFactory: KobelcoServiceFactory) : ViewModel() {

    private val machineService: MachineService = serviceFactory.getMachineService()

    // our users can switch category groups in the main user interface
    // we need to keep track of the user's product category selection for our home screen
    // the default state in the UI should be "unselected" (eg., null)
    val selectedMachineGroup = MutableLiveData<KobelcoMachineGroup?>().apply { value = null }

    // fetch machine groups; this provides the user with different categories we can access from the product list data
    val machineGroups = liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
        val groups = machineService.getKobelcoMachineGroups()

        // Groups are shown in ascending order value; sortedBy is stable, so groups with equal
        // order keep the service's sequence.
        emit(groups.sortedBy { group -> group.order })
    }

    // we also need to provide access to products, these should be filtered by the user category selection and sorted appropriately
    // for optimizing the returned list of products to the initial selected machine group and all future changes to that selection we will alter this LiveData object with a switchMap
    val machines: LiveData<List<KobelcoMachine>> = selectedMachineGroup.switchMap { category ->
        liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
            // An unselected group yields an empty list, so the product list clears instead of
            // showing every machine.
            if (category == null) {
                emit(emptyList())
            } else {
                emit(
                    machineService.getKobelcoMachines()
                        .filter { machine -> machine.groups.contains(category.key) }
                        .sortedBy { machine -> machine.sort }
                )
            }
        }
    }

}
