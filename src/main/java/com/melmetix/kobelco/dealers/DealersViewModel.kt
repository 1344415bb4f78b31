/*
 * Loads the dealer list once on the IO dispatcher and derives the list to display, recomputing it
 * whenever the dealers, the current location or the local-only flag changes. In local mode with a
 * known location, dealers are ordered by straight-line distance; otherwise the full list passes
 * through unchanged. The regions value follows the displayed list as a set of countries.
 */
package com.melmetix.kobelco.dealers

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.melmetix.kobelco.data.domain.models.Dealer
import com.melmetix.kobelco.services.DealersService
import com.melmetix.kobelco.services.factory.KobelcoServiceFactory
import kotlinx.coroutines.Dispatchers

class DealersViewModel(serviceFactory: KobelcoServiceFactory): ViewModel() {

    private val dealersService: DealersService = serviceFactory.getDealersService()

    /**
     * The block starts only once this LiveData has an active observer, which it gains through the
     * addSource call while displayDealers is observed.
     */
    val dealers = liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
        emit(dealersService.getDealers())
    }

    val displayDealers = MediatorLiveData<List<Dealer>>()

    val selectedView = MutableLiveData(0)

    val selectedDealer = MutableLiveData<Dealer?>(null)

    val currentLocation = MutableLiveData<Location?>(null)

    val onlyLocal = MutableLiveData(false)

    /**
     * Until displayDealers emits, this is empty. In local mode it holds only the countries of the
     * nearest dealers.
     */
    val regions: LiveData<Set<String>> = Transformations.map(displayDealers) {
        it.map { dealer -> dealer.country }.toSet()
    }

    init {
        setDisplayDealersSources()
    }

    private fun setDisplayDealersSources() {
        displayDealers.addSource(onlyLocal) {
            updateDisplayDealers()
        }
        displayDealers.addSource(currentLocation) {
            updateDisplayDealers()
        }
        displayDealers.addSource(dealers) {
            updateDisplayDealers()
        }
    }

    private fun updateDisplayDealers() {
        // Until the dealers have loaded, dealers.value is null, so an empty list is published
        // instead of null.
        displayDealers.value = computeDisplayDealers() ?: emptyList()
    }

    // In local mode, shows the ten dealers nearest to the current location
    private fun computeDisplayDealers(): List<Dealer>? {
        // A null onlyLocal counts as local mode. With no location known, the full list is shown.
        return if (onlyLocal.value != false && currentLocation.value != null) {
            dealers.value?.sortedWith(Comparator { dealer1, dealer2 ->
                compareValues(getDistanceToDealer(currentLocation.value!!, dealer1), getDistanceToDealer(currentLocation.value!!, dealer2))
            })?.take(10)
        } else {
            dealers.value
        }
    }

    private fun getDistanceToDealer(currentLocation: Location, dealer: Dealer): Float {
        // The location array is read as latitude at index 0 and longitude at index 1. The name
        // only labels the provider.
        return currentLocation.distanceTo(Location(dealer.name).apply {
            latitude = dealer.location[0].toDouble()
            longitude = dealer.location[1].toDouble()
        })
    }
}
