package com.zaldebex.global.common_util.extension

import android.content.Intent
import android.os.Bundle

/**
 * A null Intent or a missing key both yield def.
 */
fun Intent?.getStringExtraOrDefault(key: String, def: String = ""): String
    = this?.getStringExtra(key) ?: def


fun Intent?.getIntExtraOrDefault(key: String, defaultValue: Int = 0): Int
    = this?.getIntExtra(key, defaultValue) ?: defaultValue


fun Intent?.getBooleanExtraOrDefault(key: String, defaultValue: Boolean = false): Boolean
    = this?.getBooleanExtra(key, defaultValue) ?: defaultValue


/**
 * The default Bundle is a new empty one made on each call when none is passed.
 */
fun Intent?.getBundleExtraOrDefault(key: String, def: Bundle = Bundle()): Bundle
    = this?.getBundleExtra(key) ?: def
