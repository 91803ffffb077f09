package com.fenbeza.coreapp

import android.os.Bundle
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import bridge.R
import p.f_2
import util.getStringById
import util.wrapStringResources
import java.util.concurrent.Executors

/**
 * Biometric gate before completing a relaunch/session start.
 */
abstract class BiometricActivity(private val layoutResId: Int) : AppCompatActivity(R.layout.activity_stub) {

    /**
     * Owned by this activity and shut down in onDestroy.
     */
    private val executor = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared stub layout hosts the subclass layout passed to the constructor.
        val stub = findViewById<ViewStub>(R.id.content_stub)
        stub.layoutResource = layoutResId
        stub.inflate()

        val prompt = biometricPrompt
        val info = f_2.d_2.a_2()
            .d(getStringById(wrapStringResources(resources), R.string.biometric_title))
            .b(getStringById(wrapStringResources(resources), R.string.biometric_subtitle))
            .c(getStringById(wrapStringResources(resources), R.string.biometric_negative))
            .a()
        prompt.b(info)
    }

    /**
     * Built on first use in onCreate, after the content is inflated.
     */
    private val biometricPrompt: f_2 by lazy {
        f_2(
            this,
            executor,
            object : f_2.a_2() {
                override fun a(errorCode: Int, errString: CharSequence) {
                    // On error, starts auth and finishes only this activity.
                    CoreApplication.startAuth(this@BiometricActivity, true)
                    finish()
                }

                override fun b() {}

                override fun c(result: f_2.b_2) {
                    (application as CoreApplication<*>).setPendingRestart(true)
                    val skipUpdate = CoreApplication.shouldSkipUpdate(this@BiometricActivity)
                    CoreApplication.relaunchWithSession(this@BiometricActivity, skipUpdate)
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
