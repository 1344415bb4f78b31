package com.melmetix.kobelco.main.menu

/**
 * How a menu item acts: navigation to its destination, the product ranges, or a web page.
 */
enum class MenuItemType {
    navigation,
    products,
    external
}
