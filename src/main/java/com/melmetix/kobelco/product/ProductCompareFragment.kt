package com.melmetix.kobelco.product

/**
 * Bundle key under which the machine to compare is passed.
 */
const val PRODUCT_ARG_COMPARE_MACHINE = "product_compare_machine"
