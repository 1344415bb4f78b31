/*
 * Builds the home, product and dealers view models for a ViewModelProvider, each over the same
 * service factory.
 */
package com.melmetix.kobelco.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melmetix.kobelco.dealers.DealersViewModel
import com.melmetix.kobelco.home.HomeViewModel
import com.melmetix.kobelco.product.ProductViewModel
import com.melmetix.kobelco.services.factory.KobelcoServiceFactory

/**
 * Creates the screens' view models over the services of one factory.
 */
class KobelcoViewModelFactory(private val serviceFactory: KobelcoServiceFactory) : ViewModelProvider.Factory {
    /**
     * The when compares classes by equality, so only these exact three classes are built, and any
     * other class, a subclass included, throws. Each branch returns the class it matched, which
     * keeps the unchecked cast true.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        HomeViewModel::class.java -> HomeViewModel(serviceFactory)
        ProductViewModel::class.java -> ProductViewModel(serviceFactory)
        DealersViewModel::class.java -> DealersViewModel(serviceFactory)
        else -> throw IllegalArgumentException("Unknown view model ${modelClass.name}")
    } as T
}
