/*
 * Declares the suspend source of the dealer list.
 */
package com.melmetix.kobelco.services

import com.melmetix.kobelco.data.domain.models.Dealer

interface DealersService {
    suspend fun getDealers(): List<Dealer>
}
