/*
 * Wraps Balloon.dismiss() in a Runnable so the dismissal can be passed anywhere a Runnable is
 * accepted.
 */
package ui.balloon

import com.skydoves.balloon.Balloon

class DismissRunnable(private val balloon: Balloon) : Runnable {

    override fun run() = balloon.dismiss()
}
