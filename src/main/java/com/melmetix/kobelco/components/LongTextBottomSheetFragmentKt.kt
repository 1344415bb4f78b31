@file:JvmName("LongTextBottomSheetFragmentKt")

package com.melmetix.kobelco.components

/**
 * Argument keys shared by callers and LongTextBottomSheetFragment, and both must be set.
 */
const val LONG_TEXT_BOTTOM_SHEET_TITLE = "long_text_bottom_sheet_title"
const val LONG_TEXT_BOTTOM_SHEET_CONTENT = "long_text_bottom_sheet_content"
