package com.melmetix.kobelco.main.menu

/**
 * One row of the main menu. destination is a navigation id; externalUrl is opened for external
 * items.
 */
class MenuModel(
    val title: String,
    val isGroup: Boolean,
    val hasChildren: Boolean,
    val destination: Int?,
    val icon: Int,
    val type: MenuItemType = MenuItemType.navigation,
    val externalUrl: String? = null
)
