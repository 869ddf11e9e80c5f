// Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx): the services hang off it as extensions.
package com.google.firebase.ktx

object Firebase
