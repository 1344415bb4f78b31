/*
 * Row label used as a map key; a null subtitle hides its line.
 */
package com.melmetix.kobelco.components

data class SelectorItem(val title: String, var subtitle: String? = null)
