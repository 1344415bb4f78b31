/*
 * Carries the one required navigation argument, the model string, under the key "model". toBundle
 * and fromBundle convert between this class and a Bundle. fromBundle throws
 * IllegalArgumentException if the key is missing or its value is null.
 */
package com.melmetix.kobelco.product

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProductFragmentArgs(
    val model: String,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("model", this.model)
        return result
    }


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = ProductFragmentArgs::class.java.classLoader
            val __model : String?
            if (bundle.containsKey("model")) {
                __model = bundle.getString("model")
                if (__model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return ProductFragmentArgs(__model)
        }
    }

}
