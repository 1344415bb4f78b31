/*
 * Holds a factor and base linking two named unit systems; compares by identity.
 */
package com.melmetix.mobileData.model.measures

class Conversion(
    val fromSystem: String,
    val toSystem: String,
    val factor: Double,
    val base: Double,
)
