package com.melmetix.kobelco.data.domain.services

import com.melmetix.kobelco.data.domain.models.Dealer
import com.melmetix.kobelco.data.domain.models.NewDealer
import com.melmetix.kobelco.data.persistence.dataAccessObjects.DealerDao
import com.melmetix.kobelco.data.persistence.entities.DealerEntity

class DealerStore(
    private val dao: DealerDao
) {
    suspend fun all(): List<Dealer> =
        dao.all().map(DealerEntity::toModel)

    /**
     * All dealers are converted first, then passed to dao.set in one call.
     */
    suspend fun set(dealers: List<NewDealer>) =
        dao.set(dealers.map(::toEntity))

    /**
     * Every entity is built with id 0, so Room generates its id on insert. A location list with
     * fewer than two elements throws IndexOutOfBoundsException here.
     */
    private fun toEntity(dealer: NewDealer): DealerEntity =
        DealerEntity(
            dealerId = 0,
            name = dealer.name,
            streetAddress = dealer.streetAddress,
            city = dealer.city,
            state = dealer.state,
            postalCode = dealer.postalCode,
            country = dealer.country,
            phone = dealer.phone,
            website = dealer.website,
            type = dealer.type,
            latitude = dealer.location[0],
            longitude = dealer.location[1]
        )
}
