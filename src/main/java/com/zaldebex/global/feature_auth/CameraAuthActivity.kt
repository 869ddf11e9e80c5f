/*
 * The activity wires its own dependency injection. ActivityComponentManager builds the component
 * lazily, and the cast component injects the activity once a context is available. View models
 * come through Hilt's activity factory. A capture reads the preview's current bitmap, shows the
 * loading animation, awaits the upload inside lifecycleScope, then sets the result and finishes.
 */
package com.zaldebex.global.feature_auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.base2.ComponentActivityBase
import app.ui.binding.ActivityCameraAuthBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import injection.ComponentHolder
import kotlinx.coroutines.launch
import res.LayoutIds

/**
 * The face-auth camera screen: MainActivity
 * and the web view start it, AppComponents injects it, ActivityCameraAuthBinding is its layout and
 * CameraAuthViewModel uploads the photo. A capture hands the uploaded file's name back as
 * RESULT_CMD_AUTH_CAMERA_FINISH.
 */
class CameraAuthActivity : ComponentActivityBase(), ComponentHolder {

    private val viewModel: CameraAuthViewModel by viewModels()
    /**
     * Lazy, so the component is built on its first request, which the context-available listener
     * makes.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    /**
     * Registering in init makes injection run as soon as the context is available, before
     * onCreate's own work reads injected members.
     */
    init {
        addOnContextAvailableListener {
            (generatedComponent() as CameraAuthActivityInjector).injectCameraAuthActivity(this)
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wrapping the default factory routes every viewModels() request through Hilt's activity
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun createBinding() = ActivityCameraAuthBinding(null, layoutInflater.inflate(LayoutIds.layoutId, null))

    override fun initViews(savedInstanceState: Bundle?) {
        (binding as ActivityCameraAuthBinding).captureButton.setOnClickListener { capture() }
    }

    private fun capture() {
        val views = binding as ActivityCameraAuthBinding
        // Without a frame from the camera there is nothing to upload: the screen closes with no result.
        val frame = views.cameraPreview.bitmap ?: return finish()
        views.loadingAnimation.visibility = View.VISIBLE
        // The result and finish wait for the suspended upload. The coroutine is cancelled with the
        // activity's lifecycle, so a destroyed activity sets no result.
        lifecycleScope.launch {
            viewModel.uploadFaceImage(frame)
            // Both values travel in one bundle under "RESULT". encFileName is read after the
            // upload has returned.
            setResult(RESULT_OK, Intent().putExtra("RESULT", bundleOf(
                "RESULT_CMD" to "RESULT_CMD_AUTH_CAMERA_FINISH",
                "photoEncFileName" to viewModel.encFileName
            )))
            finish()
        }
    }
}
