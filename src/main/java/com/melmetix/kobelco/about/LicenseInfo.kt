/*
 * Holds one license entry: its title, and inline text or a URL.
 */
package com.melmetix.kobelco.about

class LicenseInfo(
    val title: String,
    val license: String? = null,
    val licenseUrl: String? = null,
)
