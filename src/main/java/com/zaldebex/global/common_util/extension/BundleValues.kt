package com.zaldebex.global.common_util.extension

import android.os.Bundle

/** A bundle's text under key (a fragment's arguments, a dialog's result); default when the key or the bundle is missing. */
fun Bundle?.getStringValue(key: String, default: String = ""): String = this?.getString(key) ?: default

/** A bundle's flag under key; false when the key or the bundle is missing. */
fun Bundle?.getBooleanValue(key: String): Boolean = this?.getBoolean(key) ?: false
