/*
 * A registration screen where the user types a nickname and a password, and each edit queues an
 * asynchronous check whose result comes back through a callback tied to the view lifecycle.
 * Results fill a FormState, and FormState drives the status labels, the field tints and whether
 * submitForm calls registerWithEmail. The check queues are created in onAttach and closed in
 * onDetach. The keyboard listener is added in onViewCreated and removed in onDestroyView. Keyboard
 * height changes are ignored until updateContentInset has measured the layout and marked it ready.
 */
package app.auth.fragments

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.bridge.R
import app.bridge.getServiceLocator
import app.connection2.CommandDispatcher
import app.core2.StateCache
import app.core2.WorkerListener
import app.network.CheckPasswordProtocol
import app.network.LifecycleCallback
import app.screen.BaseScreenFragment.ViewIdProperty
import app.ui.state.EditTextExtensionsKt
import app.util.BundleBuilder
import app.util.ContextColorKt
import app.util.ContextExtensionsKt
import app.util.DimensionKt
import app.util.getMarginLayoutParams
import app.util.getTextString
import com.fenbeza.coreapp.BaseActivity
import app.auth2.CheckUsernameOperation
import com.fenbeza.smartbackgammon.auth.fragments.MainFragment
import com.fenbeza.coreapp.auth.views.KeyboardHeightProvider
import com.fenbeza.coreapp.auth.views.LoadingButton
import com.fenbeza.coreapp.auth.views.ThinEditText
import player.Credentials
import player.UserInfo

class RegisterFragment2 : BaseAuthFragment(R.layout.F, R.id.q1) {

    private val nameEdit: ThinEditText by ViewIdProperty(R.id.c0)
    private val passEdit: ThinEditText by ViewIdProperty(R.id.a0)
    private val rememberMe: CheckBox by ViewIdProperty(R.id.b0)
    private val nextButton: LoadingButton by ViewIdProperty(R.id.W)
    private val socialSeparator: View by ViewIdProperty(R.id.k)
    private val socialProviders: LinearLayout by ViewIdProperty(R.id.l)
    private val nickStatusText: TextView by ViewIdProperty(R.id.Y)
    private val passStatusText: TextView by ViewIdProperty(R.id.Z)
    private val bottomGroup: ViewGroup by ViewIdProperty(R.id.D)
    private val haveAccountButton: Button by ViewIdProperty(R.id.X)

    /**
     * The first four are assigned in onAttach and keyboardHeightProvider in onViewCreated; reading
     * any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var checkUsernameQueue: CheckUsernameOperation
    private lateinit var checkPasswordQueue: CheckPasswordProtocol
    private lateinit var session: StateCache
    private lateinit var dataStore: CommandDispatcher
    private lateinit var keyboardHeightProvider: KeyboardHeightProvider
    /**
     * This belongs to the fragment instance rather than the view, so check results survive a view
     * rebuild.
     */
    private val formState = FormState()

    private var launchSource = LaunchSource.FIRST_SCREEN
    /**
     * This is set in updateContentInset; once the keyboard gap exceeds it, the social login block
     * is hidden.
     */
    private var keyboardHeightThreshold = 0
    /**
     * This is the root view's top minus the parent's top inset, set in markLayoutReady and
     * subtracted from the keyboard height.
     */
    private var scrollOffset = 0
    private var layoutReady = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        checkUsernameQueue = CheckUsernameOperation(context)
        checkPasswordQueue = CheckPasswordProtocol(context)
        val locator = context.getServiceLocator()
        session = locator.lobbyModule
        dataStore = locator.commandDispatcher
        // It reads the ordinal that create stores under "app"; a missing key gives 0
        // (FIRST_SCREEN), and an out-of-range value throws in fromOrdinal.
        launchSource = LaunchSource.fromOrdinal(requireArguments().getInt("app"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removal works because two bound references to the same method on the same instance
        // compare equal.
        keyboardHeightProvider.listeners.remove(::onKeyboardHeightChanged)
    }

    override fun onDetach() {
        super.onDetach()
        checkUsernameQueue.close()
        checkPasswordQueue.close()
    }

    override fun onResume() {
        super.onResume()
        requireContext().getServiceLocator().workerListener.onWorkerReady(WorkerListener.Event.REGISTER_SCREEN)
        nameEdit.clearFocus()
        passEdit.clearFocus()
        // Returning from confirmation restores what submitForm saved; the nullable casts leave a
        // field untouched when its key is absent.
        if (launchSource == LaunchSource.REGISTER_CONFIRM) {
            (session.get("REG_NAME") as String?)?.let { nameEdit.setText(it) }
            (session.get("REG_PASS") as String?)?.let { passEdit.setText(it) }
            (session.get("REG_SAVE") as Boolean?)?.let { rememberMe.isChecked = it }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a BaseActivity and the parent fragment a MainFragment, or these casts
        // throw ClassCastException.
        val socialHandlers = (activity as BaseActivity).handlers
        keyboardHeightProvider = (parentFragment as MainFragment).keyboardHeightProvider
        keyboardHeightProvider.listeners.add(::onKeyboardHeightChanged)
        for (handler in socialHandlers) {
            handler.addButton(socialProviders)
        }
        nextButton.setOnClickListener { submitForm() }
        val component = authComponent
        haveAccountButton.setOnClickListener {
            component.showLogin()
        }
        nameEdit.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_NEXT) passEdit.requestFocus()
            // Returning false lets the default editor action still run after the focus move.
            false
        }
        EditTextExtensionsKt.bindTextChanged(nameEdit) { onNicknameChanged(it as String) }
        passEdit.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                nextButton.performClick()
                val edit = passEdit
                // Focus is cleared through a delayed post, so it runs after the current action
                // handling rather than inside it.
                edit.postDelayed({ edit.clearFocus() }, 10L)
            }
            false
        }
        EditTextExtensionsKt.bindTextChanged(passEdit) { onPasswordChanged(it as String) }
    }

    /**
     * The gap below the next button plus a 16dp margin.
     */
    override fun calculateContentInset(): Int = calcKeyboardGap(nextButton) + DimensionKt.dpToPxInt(16)

    override fun updateContentInset() {
        super.updateContentInset()
        keyboardHeightThreshold = calcKeyboardGap(socialProviders) + DimensionKt.dpToPxInt(12)
        // This must follow the threshold calculation so that keyboard callbacks see a real
        // threshold once layoutReady is true.
        markLayoutReady()
    }

    private fun onNicknameChanged(nickname: String) {
        // Matching is reset at once so that submitForm cannot register with a result computed for
        // older text.
        formState.nicknameMatching = false
        checkUsernameQueue.enqueue(
            nickname,
            LifecycleCallback<Any?, Any?>(
                viewLifecycleOwner,
                { name, result -> onUsernameChecked(name as String, result as UserInfo?) }
            )
        )
        hideSnackbar()
    }

    private fun onPasswordChanged(password: String) {
        formState.passwordMatching = false
        // The current nickname is sent with the password, and the result echoes both back so they
        // can be compared with the fields.
        checkPasswordQueue.enqueue(
            arrayOf(nameEdit.getTextString(), password),
            LifecycleCallback<Any?, Any?>(
                viewLifecycleOwner,
                { passwords, result -> @Suppress("UNCHECKED_CAST") onPasswordCheck(passwords as Array<String>, result as Credentials?) }
            )
        )
        hideSnackbar()
    }

    private fun submitForm() {
        // Values are saved before validation so a later REGISTER_CONFIRM launch can restore them;
        // these are the last checked values, not the raw field text.
        session.put("REG_NAME", formState.nickname)
        session.put("REG_PASS", formState.password)
        session.put("REG_SAVE", rememberMe.isChecked)
        // Length gate: a two-letter nickname, or any password under six characters, goes straight
        // to the generic R.string.o message.
        if (nameEdit.getTextString().length >= 3 && passEdit.getTextString().length >= 6) {
            if (isFormValid()) {
                hideSnackbar()
                // Register only when the checked values still match what is typed
                if (formState.nicknameMatching && formState.passwordMatching) {
                    authComponent.registerWithEmail(formState.nickname, formState.password, rememberMe.isChecked)
                }
                // If the check results no longer match the fields, a valid form returns without
                // registering or showing a message.
                return
            }
            // Priority order: an unavailable name wins, then a rejected or short password, else
            // the generic message.
            val errorMsg = when {
                !formState.nameAvailable -> nameEdit.context.getString(R.string.q)
                formState.passwordRejected || formState.passwordTooShort -> nameEdit.context.getString(R.string.p)
                else -> nameEdit.context.getString(R.string.o)
            }
            showSnackbar(errorMsg)
        } else {
            showSnackbar(nameEdit.context.getString(R.string.o))
        }
    }

    private fun isFormValid() = formState.nameChecked
            && formState.nameAvailable
            && formState.passwordChecked
            && !formState.passwordRejected

    private fun onKeyboardHeightChanged(top: Int, height: Int) {
        if (!layoutReady) return
        // Example: contentInset 300 and height 250 give gap 250; contentInset 200, height 800 and
        // scrollOffset 50 give gap 750.
        val gap = if (contentInset > height) height else height - scrollOffset
        // Hide the social login block when the keyboard leaves too little room
        val compact = height > 0 && gap > keyboardHeightThreshold
        socialSeparator.visibility = if (compact) View.GONE else View.VISIBLE
        socialProviders.visibility = if (compact) View.GONE else View.VISIBLE
        // Example: contentInset 200, scrollOffset 50 and height 800 give 250 < 800, so padding is
        // needed; with height 0 it never is.
        val paddingNeeded = height > 0 && (contentInset + scrollOffset) < height
        // Deferred with post so the padding is applied on a later pass of the UI thread, after the
        // visibility changes.
        bottomGroup.post { applyBottomPadding(paddingNeeded, height) }
    }

    /**
     * Example: keyboard height 800 with a bottom margin of 40 gives padding 780; without the flag
     * the padding is reset to 0.
     */
    private fun applyBottomPadding(paddingNeeded: Boolean, keyboardHeight: Int) {
        val bottomMargin = bottomGroup.getMarginLayoutParams().bottomMargin
        bottomGroup.setPadding(
            bottomGroup.paddingLeft,
            bottomGroup.paddingTop,
            bottomGroup.paddingRight,
            if (paddingNeeded) keyboardHeight - bottomMargin / 2 else 0
        )
    }

    /**
     * Space from the anchor's bottom to the root's bottom, less the bottom group's height and half
     * a dimension resource; for example 2000 - 1400 - 200 - 100/2 = 350.
     */
    private fun calcKeyboardGap(anchor: View): Int {
        val anchorRect = Rect().also { anchor.getGlobalVisibleRect(it) }
        val parentRect = Rect().also { rootView.getGlobalVisibleRect(it) }
        val rect3 = Rect().also { bottomGroup.getGlobalVisibleRect(it) }
        val keyboardHeight = ContextExtensionsKt.wrapResources(resources).getDimensionPixelSize(R.dimen.g)
        return parentRect.bottom - anchorRect.bottom - rect3.height() - (keyboardHeight / 2)
    }

    private fun markLayoutReady() {
        val parentRect = Rect().also { rootView.getGlobalVisibleRect(it) }
        scrollOffset = parentRect.top - (parentFragment as MainFragment).topInset
        layoutReady = true
    }

    private fun onUsernameChecked(checkedName: String, result: UserInfo?) {
        // A null result leaves all form state and status labels unchanged.
        if (result == null) return
        formState.nameChecked = result.isVerified
        formState.nameAvailable = result.isActive
        formState.nickname = result.username
        // Comparing against the current text means a late result for an older entry leaves
        // matching false.
        formState.nicknameMatching = nameEdit.getTextString() == result.username
        updateNicknameStatus()
    }

    private fun onPasswordCheck(passwordPair: Array<String>, result: Credentials?) {
        if (result == null) return
        formState.passwordChecked = result.isRemember
        formState.passwordRejected = result.isAutoLogin
        // Same six-character minimum as the length gate in submitForm.
        formState.passwordTooShort = result.password.length < 6
        formState.nickname = result.username
        formState.password = result.password
        // A password result also refreshes the nickname match, since it carries the nickname it
        // was checked with.
        formState.nicknameMatching = nameEdit.getTextString() == result.username
        formState.passwordMatching = passEdit.getTextString() == result.password
        updatePasswordStatus()
    }

    private fun updateNicknameStatus() {
        when {
            // A short nickname is shown as an error whatever the check flags say.
            formState.nickname.length < 3 -> showErrorStatus(nickStatusText, R.string.w, nameEdit)
            formState.nameChecked -> {
                if (formState.nameAvailable) showValidStatus(nickStatusText, nameEdit)
                else showErrorStatus(nickStatusText, R.string.u, nameEdit)
            }
            else -> showErrorStatus(nickStatusText, R.string.t, nameEdit)
        }
    }

    private fun updatePasswordStatus() {
        when {
            formState.passwordTooShort -> {
                showErrorStatus(passStatusText, R.string.w, passEdit)
                // The early return skips the invalidate below.
                return
            }
            formState.passwordChecked -> {
                if (formState.passwordRejected) showErrorStatus(passStatusText, R.string.x, passEdit)
                else showValidStatus(passStatusText, passEdit)
            }
            else -> showErrorStatus(passStatusText, R.string.v, passEdit)
        }
        // Redraw so the new background color filter is shown.
        passEdit.invalidate()
    }

    private fun showValidStatus(valueView: TextView, inputField: EditText) {
        val accentColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(valueView.context), R.color.m)
        valueView.setText(R.string.y)
        valueView.setTextColor(accentColor)
        valueView.visibility = View.VISIBLE
        // Removing the filter drops any error tint left by showErrorStatus.
        inputField.background.clearColorFilter()
    }

    private fun showErrorStatus(valueView: TextView, messageRes: Int, inputField: EditText) {
        val errorColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(valueView.context), R.color.n)
        valueView.setText(messageRes)
        valueView.setTextColor(errorColor)
        valueView.visibility = View.VISIBLE
        // SRC_ATOP paints the error color over the background's visible pixels only.
        inputField.background.colorFilter = PorterDuffColorFilter(errorColor, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * passwordRejected and passwordTooShort start true, so isFormValid stays false until the first
     * password result arrives.
     */
    private class FormState {
        var nameChecked = false
        var nameAvailable = false
        var nickname = ""
        var passwordChecked = false
        var passwordRejected = true
        var passwordTooShort = true
        var password = ""
        var nicknameMatching = false
        var passwordMatching = false
    }

    enum class LaunchSource {
        FIRST_SCREEN, LOGIN, REGISTER_CONFIRM;

        companion object {
            /**
             * values()[ordinal] throws ArrayIndexOutOfBoundsException for an ordinal outside 0..2.
             */
            fun fromOrdinal(ordinal: Int) = values()[ordinal]
        }
    }

    companion object {
        /**
         * The ordinal is stored under "app", the key onAttach reads back.
         */
        fun create(launchSource: LaunchSource) = RegisterFragment2().also {
            it.arguments = Bundle().apply { putInt("app", launchSource.ordinal) }
        }
    }
}
