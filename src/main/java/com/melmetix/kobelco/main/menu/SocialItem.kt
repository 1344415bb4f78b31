package com.melmetix.kobelco.main.menu

/**
 * A social network button under the menu; icon is a drawable id.
 */
class SocialItem(val title: String, val icon: Int, val url: String)
