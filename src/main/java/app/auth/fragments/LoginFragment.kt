/*
 * Runs a login form: it checks the typed login and password, passes them to the auth session and
 * keeps the login button loading until a LoginFailedCommand or a DISCONNECTED connection state
 * resets it. Services come from the service locator in onAttach, views are wired in onViewCreated,
 * and keyboard callbacks are ignored until updateContentInset has filled the measurements they
 * compare against. Keyboard height changes hide the social sign-in row and pad the bottom group.
 * Credentials can also be filled from the stored session's LOGIN source through fillFromSource, or
 * from biometric storage after a BiometricPrompt succeeds, and both then go through attemptLogin.
 */
package app.auth.fragments

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.view.inputmethod.EditorInfo.IME_ACTION_NEXT
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.auth.external.ExternalAccountFragment
import app.auth2.BannerFragment
import app.bridge.DimenIds
import app.bridge.DrawableIds
import app.bridge.LayoutIds
import app.bridge.StringIds
import app.bridge.ViewIds
import app.bridge.getCoreApplication
import app.bridge.getServiceLocator
import app.connection2.CommandDispatcher
import app.connection2.ConnectionManager
import app.core2.AuthSession
import app.core2.WorkerListener
import app.network.incoming.LoginFailedCommand
import app.util.ContextExtensionsKt
import app.util.DimensionKt
import app.util.StringResourcesKt
import app.util.getMarginLayoutParams
import app.util.getTextString
import app.screen.BaseScreenFragment.ViewIdProperty
import com.fenbeza.coreapp.BaseActivity
import com.fenbeza.coreapp.auth.views.KeyboardHeightProvider
import com.fenbeza.coreapp.auth.views.LoadingButton
import com.fenbeza.coreapp.auth.views.ThinEditText
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Fragment containing the login form for account authentication.
 *
 * Handles login/password input, biometric login, social sign-in providers,
 * session restoration, and keyboard layout management.
 */
class LoginFragment : BaseAuthFragment(
    LayoutIds.x,
    ViewIds.R,
) {

    private val loginInput: ThinEditText by ViewIdProperty(ViewIds.V)
    private val passwordInput: ThinEditText by ViewIdProperty(ViewIds.P)
    private val rememberMe: CheckBox by ViewIdProperty(ViewIds.S)
    private val loginButton: LoadingButton by ViewIdProperty(ViewIds.M)

    private val socialSeparator: View by ViewIdProperty(ViewIds.k)
    private val socialProviders: LinearLayout by ViewIdProperty(ViewIds.l)
    private val bottomGroup: View by ViewIdProperty(ViewIds.D)

    private val forgotPassLink: Button by ViewIdProperty(ViewIds.O)
    private val goRegisterLink: Button by ViewIdProperty(ViewIds.Q)
    private val showPass: ImageView by ViewIdProperty(ViewIds.T)
    private val fillBiometricButton: ImageButton by ViewIdProperty(ViewIds.N)

    /**
     * These four are assigned in onAttach from the service locator, so they are ready before
     * onViewCreated and every later callback.
     */
    private lateinit var commandBus: CommandDispatcher
    private lateinit var connectionKeeper: ConnectionManager
    private lateinit var credentialsStorage: AuthSession
    /**
     * Assigned in onViewCreated from the parent BannerFragment, so onDestroyView depends on
     * onViewCreated having run first.
     */
    private lateinit var keyboardHeightProvider: KeyboardHeightProvider
    /**
     * Captured in onViewCreated before the input type is set, then put back after every visibility
     * toggle.
     */
    private lateinit var passwordDefaultTypeface: Typeface

    /** Minimum height before social buttons are hidden when keyboard is visible */
    private var scrollThreshold = 0

    /** Distance between the root view's top and the parent's top inset */
    private var keyboardOffset = 0

    /** Whether layout measurements are ready for keyboard calculations */
    private var layoutReady = false

    /** Set once credentials were filled from the stored session */
    private var autoLoginAttempted = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val services = context.getServiceLocator()
        commandBus = services.getCommandDispatcher()
        connectionKeeper = services.getConnectionManager()
        credentialsStorage = services.getAuthSession()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the add in onViewCreated; the provider belongs to the parent BannerFragment
        // and can outlive this view.
        keyboardHeightProvider.listeners.remove(::onKeyboardHeightChanged)
    }

    override fun calculateContentInset(): Int {
        // Space below the login button, plus a 16dp margin, becomes the content inset used by
        // onKeyboardHeightChanged.
        return calculateBottomOffset(loginButton) + DimensionKt.dpToPxInt(16)
    }

    override fun updateContentInset() {
        super.updateContentInset()

        // The keyboard counts as covering the form once its adjusted height passes the free space
        // below the social row, with 12dp to spare.
        scrollThreshold = calculateBottomOffset(socialProviders) + DimensionKt.dpToPxInt(12)

        val rootRect = Rect()
        rootView.getGlobalVisibleRect(rootRect)
        val rootTop = rootRect.top
        // Example: root visible top 300 and parent topInset 100 give keyboardOffset 200, which is
        // taken off raw keyboard heights later.
        val topInset = (parentFragment as BannerFragment).topInset

        keyboardOffset = rootTop - topInset
        // Only from here on does onKeyboardHeightChanged act, because scrollThreshold and
        // keyboardOffset are now measured.
        layoutReady = true
    }

    override fun onPause() {
        super.onPause()

        commandBus.registerSubscriber(::onLoginFailed)
    }

    override fun onResume() {
        super.onResume()

        commandBus.subscribe(LoginFailedCommand::class.java, ::onLoginFailed)

        loginInput.clearFocus()
        passwordInput.clearFocus()
    }

    override fun onStart() {
        super.onStart()

        val session = requireContext().getServiceLocator()
            .getAuthSession().getStateLiveData().value as AuthSession.Credentials

        // After fillFromSource has run, autoLoginAttempted blocks this, so a later onStart does
        // not add the external account screen again.
        if (session.isRemember && !autoLoginAttempted) {
            val transaction = childFragmentManager.beginTransaction()
            // Placed in the same container id the fragment was built with, under the tag "EXT".
            transaction.add(ViewIds.R, ExternalAccountFragment(), "EXT")
            transaction.commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val authHandlers = (activity as BaseActivity).handlers

        keyboardHeightProvider = (parentFragment as BannerFragment).keyboardHeightProvider
        // The bound reference added here is the one onDestroyView removes.
        keyboardHeightProvider.listeners.add(::onKeyboardHeightChanged)

        // Each handler from the hosting BaseActivity adds its own button to the social provider
        // row.
        authHandlers.forEach { handler ->
            handler.addButton(socialProviders)
        }

        view.findViewById<View>(ViewIds.U)!!.setOnClickListener {
            togglePasswordVisibility()
        }

        // The login field starts with the last login saved by AuthSession, so usually only the
        // password has to be typed.
        loginInput.setText(AuthSession.Companion.getLastLogin(loginInput.context))

        loginInput.setOnEditorActionListener { textView, actionId, event ->
            onLoginEditorAction(textView, actionId, event)
        }

        passwordInput.setOnEditorActionListener { textView, actionId, event ->
            onPasswordDoneAction(textView, actionId, event)
        }

        loginButton.setOnClickListener {
            attemptLogin()
        }

        goRegisterLink.setOnClickListener {
            handleRegisterClick()
        }

        forgotPassLink.setOnClickListener {
            onForgotPassClicked()
        }

        // Setting inputType can replace the field's typeface, so the current one is read first and
        // assigned again right after.
        passwordDefaultTypeface = passwordInput.typeface
        passwordInput.inputType = TYPE_TEXT_VARIATION_PASSWORD or TYPE_CLASS_TEXT
        passwordInput.typeface = passwordDefaultTypeface
        // Alpha 0.4 marks the hidden-password state, and togglePasswordVisibility keeps the same
        // pairing.
        showPass.alpha = 0.4f

        // The biometric button is shown only when biometric credentials are stored; otherwise it
        // takes no space.
        if (credentialsStorage.hasBiometricCredentials()) {
            fillBiometricButton.visibility = View.VISIBLE
            fillBiometricButton.setOnClickListener {
                startBiometricLogin()
            }
        } else {
            fillBiometricButton.visibility = View.GONE
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Wait until the view lifecycle reaches RESUMED once, then keep observing the connection
            viewLifecycleOwner.lifecycle.withResumed { }

            // The collect runs until the view lifecycle scope is cancelled when the view is
            // destroyed, and it keeps running through pauses after the first resume.
            connectionKeeper.getState().collect { state ->
                onConnectionStateChanged(state)
            }
        }
    }

    /**
     * Attempts to auto-fill credentials based on the last known session state.
     */
    fun fillFromSource() {
        // Set before anything else so onStart will not add the external account fragment again,
        // even when the NONE branch throws.
        autoLoginAttempted = true

        val session = requireContext().getServiceLocator()
            .getAuthSession().getStateLiveData().value as AuthSession.Credentials

        when (session.source) {
            AuthSession.LoginSource.LOGIN -> {
                val creds = requireContext().getServiceLocator()
                    .getAuthSession().getLoginCredentials()

                loginInput.setText(creds.first as String)
                passwordInput.setText(creds.second as String)
                rememberMe.isChecked = true
                // Runs the same validation and loading path as a manual tap, so stored credentials
                // that are too short still show the validation snackbar.
                attemptLogin()
            }

            AuthSession.LoginSource.BIOMETRIC_LOGIN -> {
                connectionKeeper.cancel()
            }

            // NONE is treated as an invalid state here; any other source does nothing.
            AuthSession.LoginSource.NONE -> throw IllegalStateException()
            else -> Unit
        }
    }

    private fun onKeyboardHeightChanged(top: Int, height: Int) {
        if (!layoutReady) return

        // Example: contentInset 300, height 800, keyboardOffset 200 give 600; if contentInset were
        // over 800, the raw height would be used.
        val adjustedHeight =
            if (contentInset > height) height
            else height - keyboardOffset

        // With scrollThreshold 500 the 600 above counts as visible, so the social row hides; a
        // height of 0 always counts as hidden.
        val isKeyboardVisible = height > 0 && adjustedHeight > scrollThreshold
        // A disabled login button means a login is in progress, and the social row then stays
        // hidden whatever the keyboard does.
        val showSocial = !isKeyboardVisible && loginButton.isEnabled

        socialSeparator.visibility = if (showSocial) View.VISIBLE else View.GONE
        socialProviders.visibility = if (showSocial) View.VISIBLE else View.GONE

        // With the numbers above, 300 + 200 < 800 is true, so the bottom group is padded.
        val shouldAdjustVertical =
            height > 0 && contentInset + keyboardOffset < height

        // Posted so the padding is applied on a later pass of the bottom group's message queue
        // rather than inside the keyboard callback.
        bottomGroup.post {
            applyBottomPadding(shouldAdjustVertical, height)
        }
    }

    private fun attemptLogin() {
        hideSnackbar()

        // The login needs at least 3 characters and the password at least 6; for example "ab" with
        // any password fails.
        val isValid = loginInput.getTextString().length > 2
                && passwordInput.getTextString().length >= 6

        if (!isValid) {
            showSnackbar(
                text = getString(StringIds.o)
            )

            return
        }

        loginButton.isEnabled = false
        // INVISIBLE keeps the space the social views take in the layout, so the form does not
        // shift while loading.
        socialProviders.visibility = View.INVISIBLE
        socialSeparator.visibility = View.INVISIBLE

        loginButton.startLoading {
            // The loading animation may finish after the screen has paused, and then submitLogin
            // is skipped.
            if (isResumed) submitLogin()
        }
    }

    private fun resetLoginButton() {
        loginButton.stopLoading()
    }

    private fun onLoginFailed(command: LoginFailedCommand) {
        // Undoes what attemptLogin changed, so the form can be used again.
        loginButton.isEnabled = true
        socialSeparator.visibility = View.VISIBLE
        socialProviders.visibility = View.VISIBLE

        if (command.result.message.isNotEmpty()) {
            showSnackbar(command.result.message)
        }

        val session = requireContext().getServiceLocator().getAuthSession()

        // Loading stops for the three named sources; other sources leave the button loading.
        when (session.source) {
            AuthSession.LoginSource.NONE,
            AuthSession.LoginSource.LOGIN,
            AuthSession.LoginSource.BIOMETRIC_LOGIN -> {
                loginButton.stopLoading()

                // The password field is cleared unless the failure result says to keep it.
                if (!command.result.keepPassword) {
                    passwordInput.setText("")
                }
            }

            else -> Unit
        }
    }

    private fun togglePasswordVisibility() {
        val lines = passwordInput.inputType

        // The TYPE_CLASS_TEXT bit tells the two states apart: set means it is the state from
        // onViewCreated with alpha 0.4, clear means the other state with alpha 1.
        if (lines and TYPE_CLASS_TEXT != 0) {
            passwordInput.inputType = TYPE_TEXT_VARIATION_PASSWORD
            showPass.alpha = 1f
            showPass.setImageResource(DrawableIds.z)
        } else {
            passwordInput.inputType = TYPE_TEXT_VARIATION_PASSWORD or TYPE_CLASS_TEXT
            showPass.alpha = 0.4f
            showPass.setImageResource(DrawableIds.y)
        }

        // Changing inputType moves the cursor, so it is put back at the end of the text.
        passwordInput.setSelection(passwordInput.length())
        passwordInput.typeface = passwordDefaultTypeface
    }

    private fun submitLogin() {
        requireContext().getServiceLocator().apply {
            getAuthSession().loginWithPassword(
                loginInput.getTextString(),
                passwordInput.getTextString(),
                    if (rememberMe.isChecked) AuthSession.SaveMode.ALL
                    else AuthSession.SaveMode.NONE,
            )

            getConnectionManager().cancel()
        }
    }

    private fun resetLoginFlowIfNeeded() {
        requireContext().getServiceLocator().apply {
            // Runs only while the count is 0; the increment right after stops later LOGGED_IN
            // states from firing the LOGIN event again.
            if (getLoginAttempts().getCount() == 0) {
                getWorkerListener().onWorkerReady(WorkerListener.Event.LOGIN)
                getLoginAttempts().increment()
            }
        }
    }

    private fun onPasswordDoneAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == IME_ACTION_DONE) {
            // Starts the same login path as tapping the button.
            loginButton.performClick()
            // Focus is cleared 10 ms later, after the click has been handled.
            passwordInput.postDelayed(passwordInput::clearFocus, 10)
        }

        // Returning false lets the framework's default handling of the editor action run as well.
        return false
    }

    private fun onLoginEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == IME_ACTION_NEXT) {
            // Focus moves to the password field; returning false below keeps the default handling
            // too.
            passwordInput.requestFocus()
        }

        return false
    }

    private fun handleRegisterClick() {
        val attemptsCount =
            requireContext().getServiceLocator().getLoginAttempts().getCount()

        // Below 5 login attempts registration opens; at 5 or more a snackbar is shown instead.
        if (attemptsCount < 5) {
            // Removing the listener first means repeated taps cannot open registration twice while
            // this view lives.
            goRegisterLink.setOnClickListener(null)

            authComponent.showRegister()
        } else {
            showSnackbar(
                text = requireContext().getString(StringIds.D)
            )
        }
    }

    private fun applyBottomPadding(adjust: Boolean, keyboardHeight: Int) {
        bottomGroup.updatePadding(
            bottom = if (adjust)
                keyboardHeight - bottomGroup.getMarginLayoutParams().bottomMargin / 2 else 0
        )
    }

    private fun startBiometricLogin() {
        // A new single-thread executor runs each prompt's callbacks and is shut down by the error
        // and success callbacks.
        val executor = Executors.newSingleThreadExecutor()
        val callback = AuthenticationCallback(executor)
        BiometricPrompt(this, executor, callback).authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(
                    StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(loginInput.context.resources), StringIds.a)
                )
                .setSubtitle(
                    StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(loginInput.context.resources), StringIds.h)
                )
                .setNegativeButtonText(
                    StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(loginInput.context.resources), StringIds.i)
                )
                .build()
        )
    }

    private fun onForgotPassClicked() {
        // The listener is cleared before navigating, so a second tap does nothing.
        forgotPassLink.setOnClickListener(null)

        authComponent.openForgotPassword()
    }

    private fun calculateBottomOffset(anchor: View): Int {
        val childRect = Rect().apply { anchor.getGlobalVisibleRect(this) }
        val parentRect = Rect().apply { rootView.getGlobalVisibleRect(this) }
        val siblingRect = Rect().apply { bottomGroup.getGlobalVisibleRect(this) }
        val offset = ContextExtensionsKt.wrapResources(resources).getDimensionPixelSize(DimenIds.g)

        // Example: root bottom 2000, anchor bottom 1400, bottomGroup height 200 and a dimension of
        // 40 give 2000 - 1400 - 200 - 20 = 380.
        return parentRect.bottom - childRect.bottom - siblingRect.height() - offset / 2
    }

    private fun onConnectionStateChanged(state: ConnectionManager.ConnectionState) {
        if (state == ConnectionManager.ConnectionState.DISCONNECTED) {
            // A dropped connection stops the loading animation on the button.
            resetLoginButton()
        }

        if (state == ConnectionManager.ConnectionState.LOGGED_IN) {
            resetLoginFlowIfNeeded()
        }
    }

    private inner class AuthenticationCallback(
        private val executor: ExecutorService
    ) : BiometricPrompt.AuthenticationCallback() {

        /**
         * An error ends the prompt, so the executor is shut down here.
         */
        override fun onAuthenticationError(code: Int, message: CharSequence) {
            executor.shutdown()
        }

        /**
         * A failed match leaves the prompt open for another try, so the executor stays alive.
         */
        override fun onAuthenticationFailed() {
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            // Callbacks arrive on the executor thread, so filling the views is posted to the UI
            // thread before the executor is shut down.
            loginInput.post { fill() }
            executor.shutdown()
        }

        private fun fill() {
            val credentials = credentialsStorage.loadBiometricCredentials()

            loginInput.setText(credentials.first as String)
            passwordInput.setText(credentials.second as String)

            loginButton.context.getCoreApplication()
                .setBiometricAutoFill(true)

            // The click goes through attemptLogin, so stored credentials are validated the same
            // way as typed ones.
            loginButton.performClick()
        }
    }

}
