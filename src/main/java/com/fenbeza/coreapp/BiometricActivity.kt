/*
 * Puts a biometric check in front of restarting with a saved session. onCreate inflates the
 * subclass layout into a stub and immediately shows the prompt. On error it falls back to the
 * normal auth screen and finishes. On success it marks a pending restart, relaunches with the
 * session and closes the task. Callbacks run on a private single-thread executor that is shut down
 * in onDestroy.
 */
package com.fenbeza.coreapp

import android.os.Bundle
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import bridge.R
import androidx.biometric.BiometricPrompt
import app.util.ContextExtensionsKt
import app.util.StringResourcesKt
import java.util.concurrent.Executors

/**
 * Biometric gate before completing a relaunch/session start.
 */
abstract class BiometricActivity(private val layoutResId: Int) : AppCompatActivity(R.layout.activity_stub) {

    /**
     * BiometricPrompt delivers its callbacks on this executor, so they run off the main thread.
     */
    private val executor = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val stub = findViewById<ViewStub>(R.id.content_stub)!!
        // Replaces the stub with the subclass layout before inflation.
        stub.layoutResource = layoutResId
        stub.inflate()

        // The lazy prompt is created here during onCreate, before the activity starts, which
        // BiometricPrompt needs.
        val prompt = biometricPrompt
        // The builder needs negative button text when device credentials are not allowed.
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), R.string.biometric_title))
            .setNegativeButtonText(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), R.string.biometric_negative))
            .setSubtitle(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), R.string.biometric_subtitle))
            .build()
        prompt.authenticate(info)
    }

    private val biometricPrompt: BiometricPrompt by lazy {
        BiometricPrompt(
            this,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // This also covers the user tapping the negative button or cancelling, which
                    // falls back to the regular auth flow.
                    CoreApplication.launcher.startAuth(this@BiometricActivity, true)
                    finish()
                }

                // An unrecognised attempt does nothing here; only an error or a success leaves
                // this screen.
                override fun onAuthenticationFailed() {}

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    (application as CoreApplication<*>).setPendingRestart(true)
                    // The skip-update decision is passed on so the relaunch follows the launcher's
                    // update policy.
                    val skipUpdate = CoreApplication.launcher.shouldSkipUpdate(this@BiometricActivity)
                    CoreApplication.launcher.relaunchWithSession(this@BiometricActivity, skipUpdate)
                    ActivityCompat.finishAffinity(this@BiometricActivity)
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        executor.shutdown()
    }
}
