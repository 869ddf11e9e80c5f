/*
 * Wraps an event in a new lambda that just calls it when invoked.
 */
package com.zaldebex.global.ui.main.message.room

fun nestedAction(event: () -> Unit): () -> Unit = { event() }
