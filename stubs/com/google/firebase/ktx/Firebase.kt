// Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx.Firebase), which Firebase.analytics extends.
package com.google.firebase.ktx

object Firebase
