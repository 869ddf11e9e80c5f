/*
 * Hosts RecordFragment in a bare frame and passes its outcome back as this activity's result.
 */
package com.lib.videocamera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.styles.RecordResultHost
import app.ui.dialog.RecordFragment

/**
 * The video camera module's screen: it shows RecordFragment, which reads this
 * screen's intent (chatType, minSeconds, maxSeconds, uploadList) and hands its result back through
 * [setResultAndFinish]: OK with the recorded clip's extras, else cancelled.
 */
class VideoCameraActivity : FragmentActivity(), RecordResultHost {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A generated id gives the fragment transaction a container to add into.
        val frame = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(frame)
        // Added only on first creation: after recreation the fragment manager restores
        // RecordFragment itself, and adding again would place a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(frame.id, RecordFragment()).commit()
    }

    override fun setResultAndFinish(intent: Intent?) {
        // A null intent means cancelled with no data; any intent means OK.
        setResult(if (intent != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
        finish()
    }
}
