/*
 * Fetches all dealers from the store once and serves that cached list on every later call.
 */
package com.melmetix.kobelco.services

import com.melmetix.kobelco.data.domain.models.Dealer
import com.melmetix.kobelco.data.domain.services.DealerStore

class AppDealersService(private val dealerStore: DealerStore) : DealersService {

    private lateinit var allDealers: List<Dealer>

    override suspend fun getDealers(): List<Dealer> {
        // The store is not queried again, so later changes there are not seen.
        if (!this::allDealers.isInitialized) {
            allDealers = dealerStore.all()
        }

        return allDealers
    }
}
