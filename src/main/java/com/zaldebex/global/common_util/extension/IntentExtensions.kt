/*
 * Null-safe readers for Intent extras and Bundle entries: each returns the stored value, or the
 * given default when the holder is null or lacks the key. Value-first JvmName forms are provided
 * for callers that pass the holder as an argument.
 */
package com.zaldebex.global.common_util.extension

import android.content.Intent
import android.os.Bundle

/**
 * A null Intent or a missing key both yield def.
 */
fun Intent?.getStringExtraOrDefault(key: String, def: String = ""): String
    = this?.getStringExtra(key) ?: def


/**
 * A null Intent skips getIntExtra and returns defaultValue directly; otherwise getIntExtra itself
 * returns defaultValue when no int is stored under key.
 */
fun Intent?.getIntExtraOrDefault(key: String, defaultValue: Int = 0): Int
    = this?.getIntExtra(key, defaultValue) ?: defaultValue


fun Intent?.getBooleanExtraOrDefault(key: String, defaultValue: Boolean = false): Boolean
    = this?.getBooleanExtra(key, defaultValue) ?: defaultValue


/**
 * The default Bundle is a new empty one made on each call when none is passed.
 */
fun Intent?.getBundleExtraOrDefault(key: String, def: Bundle = Bundle()): Bundle
    = this?.getBundleExtra(key) ?: def


/**
 * A null Bundle or a missing key both yield the default, as with the Intent extras above.
 */
fun Bundle?.getStringOrDefault(key: String, def: String = ""): String
    = this?.getString(key) ?: def


/**
 * Bundle.getInt already answers defaultValue for a missing key, so the elvis only covers a null
 * bundle.
 */
fun Bundle?.getIntOrDefault(key: String, defaultValue: Int = 0): Int
    = this?.getInt(key, defaultValue) ?: defaultValue


fun Bundle?.getBooleanOrDefault(key: String, defaultValue: Boolean = false): Boolean
    = this?.getBoolean(key, defaultValue) ?: defaultValue


/** The same lookups for callers that pass the Intent or Bundle first. */
@JvmName("getBundleExtraOrDefaultOf")
fun getBundleExtraOrDefault(intent: Intent?, key: String): Bundle = intent.getBundleExtraOrDefault(key)

/**
 * No default is passed, so the extension's own default applies to a missing key.
 */
@JvmName("getStringOrDefaultOf")
fun getStringOrDefault(bundle: Bundle?, key: String): String = bundle.getStringOrDefault(key)

@JvmName("getBooleanOrDefaultOf")
fun getBooleanOrDefault(bundle: Bundle?, key: String): Boolean = bundle.getBooleanOrDefault(key)

/** A null Bundle or a missing key both yield null. */
fun Bundle?.getStringOrNull(key: String): String? = this?.getString(key)
