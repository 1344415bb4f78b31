/*
 * Counts every locale as metric unless its uppercased country is US.
 */
package com.melmetix.kobelco

import java.util.Locale

fun Locale.isMetric(): Boolean = country.uppercase() != "US"
