/*
 * Wraps the system create-document picker as an activity result contract: the input array gives
 * the MIME type and suggested file name, and the result is the chosen Uri.
 */
package app.core.context

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class CreateDocumentContract : ActivityResultContract<Array<String>, Uri?>() {

    /**
     * Index 0 is the MIME type and index 1 the title; an array shorter than two elements throws on
     * indexing.
     */
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent(Intent.ACTION_CREATE_DOCUMENT)
            .setType(input[0])
            .putExtra(Intent.EXTRA_TITLE, input[1])
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {

        // Null on cancel or missing intent.
        return if (intent == null || resultCode != Activity.RESULT_OK) null
        else intent.data
    }
}
