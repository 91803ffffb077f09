/*
 * Routes deep links into the portal and gates entry behind an active login for activities that
 * extend it. onNewIntent and onResume both reduce an incoming URL to a path with
 * extractSchemePath. onResume consumes the launch intent and then either starts the login flow,
 * hands off to the fingerprint check, or calls onStarted. The private state, pushed to observers
 * by setState, decides whether a new link is navigated to at once or stored in the application
 * settings for later.
 */
package com.fenbeza.coreapp

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.bridge.StringIds
import app.bridge.StyleIds
import app.bridge.ViewIds
import app.bridge.getServiceLocator
import app.core2.AuthSession
import app.core2.LocalizedActivity
import app.ui.state.LifecycleObserverSet
import com.fenbeza.portal.view.TextInput
import options.PortalInfo

abstract class BaseSchemeActivity(
    val appScheme: String,
    private val appUrlSubscription: String
) : LocalizedActivity(StringIds.activityTitle) {
    enum class ActivityState {
        STARTED, SPLASH, MAIN, LOGOUT
    }

    companion object {
        // Legacy launcher shortcut, only honoured before Android O
        @Suppress("DEPRECATION")
        private fun sendInstallShortcut(context: Context, appClass: Class<*>, iconResId: Int, iconIdlt: Int) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val intent = Intent(context, appClass)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val install = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                    .putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
                    .putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(iconResId))
                    .putExtra(
                        Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                        Intent.ShortcutIconResource.fromContext(context, iconIdlt)
                    )
                context.sendBroadcast(install)
            }
        }
    }

    private var state: ActivityState = ActivityState.STARTED
    private val stateObservers = LifecycleObserverSet(null)

    /**
     * Observers are notified only on a real change, so setting the same state twice is silent.
     * Each registered observer must be an (ActivityState) -> Unit, or the cast throws
     * ClassCastException.
     */
    protected fun setState(value: ActivityState) {
        if (state != value) {
            state = value
            @Suppress("UNCHECKED_CAST")
            stateObservers.forEachObserver { (it as (ActivityState) -> Unit).invoke(value) }
        }
    }

    var busy = false
        private set

    fun setBusyFlag(flag: Boolean) {
        busy = flag
    }

    /**
     * When false, touches go straight to super and the keyboard logic is skipped.
     */
    var touchHandlingEnabled: Boolean = true

    /**
     * A single Rect reused on every ACTION_DOWN, so no bounds object is allocated per touch.
     */
    private val touchBounds: Rect = Rect()

    // Hides the keyboard when a touch lands outside the focused text field and on no other text field
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!touchHandlingEnabled)
            return super.dispatchTouchEvent(ev)
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                // When the field sits inside a TextInput, the wrapper's bounds are used. Touches
                // on the wrapper's own area therefore keep the keyboard open.
                if (v.getParent() is TextInput)
                    (v.getParent() as TextInput).getGlobalVisibleRect(touchBounds)
                else
                    v.getGlobalVisibleRect(touchBounds)
                val x = ev.rawX.toInt()
                val y = ev.rawY.toInt()
                if (!touchBounds.contains(x, y)) {
                    val actionView = findViewById<View>(android.R.id.content)
                    if (actionView is ViewGroup) {
                        val ev = findEditTextAt(actionView, x, y)
                        if (ev==null) {
                            // Moving focus to the focusHolder view takes focus off the EditText,
                            // so it does not keep the cursor. The event is still passed to super
                            // below in every case.
                            val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)!!
                            imm.hideSoftInputFromWindow(v.windowToken, 0)
                            this.findViewById<View>(ViewIds.focusHolder)?.requestFocus()
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Searches depth-first in child order and returns the first EditText whose global visible rect
     * contains (x, y). A match found inside a nested group counts only if isShown, while a direct
     * leaf EditText is returned without that check.
     */
    private fun findEditTextAt(group: ViewGroup, x: Int, y: Int): View? {
        for (i in 0 until group.childCount) {
            val view = group.getChildAt(i)
            if (view is ViewGroup) {
                val view = findEditTextAt(view, x, y)
                if (view!=null && view.isShown)
                    return view
            } else {
                val globalViewBounds = Rect()
                view.getGlobalVisibleRect(globalViewBounds)
                if (globalViewBounds.contains(x, y)) {
                    if (view is EditText)
                        return view
                }
            }
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the hardware volume keys adjust the media stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC)
    }

    override fun onDestroy() {
        // Resetting to STARTED notifies observers, and onStarted can run again for a later
        // instance.
        setState(ActivityState.STARTED)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val path = intent.dataString?.let { url ->
            extractSchemePath(url)
        }
        // A null path means the intent had no data. Storing it with setIntent lets
        // handleLaunchIntent read its extras on the next onResume. An empty path, from a URL
        // matching neither prefix, is ignored.
        if (path != null) {
            if (path.length > 0) {
                if (state == ActivityState.MAIN) getServiceLocator().urlRouter.navigate("app/" + path)
                else (application as CoreApplication<*>).settings = PortalInfo(-1L, path)
            }
        } else {
            setIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // The launch intent is consumed before any login decision, so the portal target is already
        // stored when onStarted runs.
        handleLaunchIntent()
        createShortcutIfNeeded()
        if (!getServiceLocator().authSession.isActive) {
            val credentials = CoreApplication.launcher.readCredentials(this)
            // Silent login is tried only when both stored values are non-empty.
            // AuthSession.SaveMode.NONE is passed for it.
            if (credentials.first.isNotEmpty() && credentials.second.isNotEmpty())
                getServiceLocator().authSession.loginWithPassword(credentials.first, credentials.second, AuthSession.SaveMode.NONE)
        }
        if (!getServiceLocator().authSession.isActive)
            navigateToLogin(false)
        else {
            if (getServiceLocator().authSession.source == AuthSession.LoginSource.BIOMETRIC_LOGIN
                && !(application as CoreApplication<*>).isPendingRestart) {
                // This activity finishes, and the launcher's fingerprint check takes over the
                // biometric path.
                CoreApplication.launcher.run { startFingerprintCheck(this@BaseSchemeActivity, shouldSkipUpdate(this@BaseSchemeActivity)) }
                finish()
            } else {
                // onStarted runs only from STARTED, so a resume after MAIN or another later state
                // does not start the flow twice.
                if (state == ActivityState.STARTED)
                    onStarted()
            }
        }
    }

    abstract fun onActivated()

    abstract fun onStarted()


    /**
     * Returns the text after appScheme, or the "npurl" query parameter for subscription URLs. It
     * returns "" when neither prefix matches, the parameter is missing, or parsing fails.
     */
    private fun extractSchemePath(url: String): String {
        return when {
            url.startsWith(appScheme) -> {
                url.substring(appScheme.length)
            }
            url.startsWith(appUrlSubscription) -> {
                runCatching {
                    Uri.parse(url).getQueryParameter("npurl") ?: ""
                }.getOrNull() ?: ""
            }
            else -> ""
        }
    }

    fun navigateToLogin(force: Boolean) {
        CoreApplication.launcher.startAuth(this, force)
        // finishAffinity closes this activity and those below it with the same affinity, so the
        // back button cannot return past the login screen.
        ActivityCompat.finishAffinity(this)
    }

    private fun handleLaunchIntent() {
        val path = intent.dataString?.let { url ->
            extractSchemePath(url)
        }
        if (path != null) {
            if (path.length > 0)
                (application as CoreApplication<*>).settings = PortalInfo(-1L, path)
            // Clearing data stops the same link from being applied again on the next onResume.
            intent.data = null
        } else {
            intent.extras?.let { extras ->
                val path: String = extras.getString("url", "")!!
                if (path.length > 0) {
                    // A missing "id" extra falls back to "0", giving PortalInfo(0, path).
                    val id: Long = extras.getString("id", "0").toLong()
                    (application as CoreApplication<*>).settings = PortalInfo(id, path)
                    // Removing the extras makes them one-shot across resumes.
                    intent.removeExtra("url")
                    intent.removeExtra("id")
                }
            }
        }
    }

    private fun createShortcutIfNeeded() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (!application.getServiceLocator().guestPreferences.getBoolean("installed_shortcut", false)) {
                // The flag is written before the broadcast, so the shortcut request goes out at
                // most once per guestPreferences store.
                application.getServiceLocator().guestPreferences.putBoolean("installed_shortcut", true)
                sendInstallShortcut(this, javaClass, StyleIds.appName, applicationInfo.icon)
            }
        }
    }
}
