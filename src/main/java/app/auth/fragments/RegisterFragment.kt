/*
 * Runs the nickname screen that finishes a social sign-up. Each edit of the field is sent to
 * CheckUsernameOperation, and its reply fills FormState and sets the status text and the field's
 * tint. Confirm runs attemptRegistration, which only goes on when the checked name is valid,
 * available and equal to the current text. It then builds a Facebook, VK or Google operation from
 * the AuthSession tokens and queues it on the CommandDispatcher. The InSocialRegisterCommand reply
 * reaches processSocialResult through the subscription made in onResume.
 */
package app.auth.fragments

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.auth.operations.FacebookAuthOperation
import app.auth.operations.GoogleAuthOperation
import app.auth.operations.SocialAuthOperation
import app.auth.operations.VkAuthOperation
import app.auth2.CheckUsernameOperation
import app.bridge.ColorIds
import app.bridge.StringIds
import app.bridge.StyleIds
import app.bridge.ViewIds
import app.bridge.getServiceLocator
import app.connection2.CommandDispatcher
import app.core2.AuthSession
import app.core2.StateCache
import app.core2.WorkerListener
import app.network.LifecycleCallback
import app.text.span.MarkupParser
import app.ui.state.EditTextExtensionsKt
import app.util.ContextColorKt
import app.util.ContextExtensionsKt
import app.util.DimensionKt
import app.util.getTextString
import com.fenbeza.coreapp.auth.views.LoadingButton
import com.fenbeza.coreapp.auth.views.ThinEditText
import player.UserInfo
import app.account.LoginResult
import app.account.ErrorResult
import app.account.UserProfile
import com.fenbeza.network.`in`.InSocialRegisterCommand
import java.util.LinkedList

class RegisterFragment : BaseAuthFragment(StringIds.registerFragment, ViewIds.registerRoot) {
    /**
     * Result of the latest background check; nickname is the name the checker returned, which can
     * differ from the text typed now.
     */
    private class FormState {
        var isValid: Boolean = false
        var isAvailable: Boolean = false
        var isMatchingInput: Boolean = false
        var nickname: String = ""
    }

    /**
     * True from onPause until the end of onResume; startSocialRegistration returns at once while
     * it is set, delayed retries included.
     */
    private var isPaused = false
    private val usernameEdit: ThinEditText by ViewIdProperty(ViewIds.usernameEdit)
    private val infoText: TextView by ViewIdProperty(ViewIds.infoText)
    private val confirmButton: LoadingButton by ViewIdProperty(ViewIds.confirmButton)
    private val nickStatusText: TextView by ViewIdProperty(ViewIds.nickStatusText)

    private var formState = FormState()
    private lateinit var checkUsernameQueue: CheckUsernameOperation
    private lateinit var commandBus: CommandDispatcher
    private lateinit var session: StateCache
    private lateinit var eventReporter: WorkerListener

    /**
     * An unaccepted name shows a snackbar, while an accepted but stale check returns silently with
     * the snackbar hidden, so the user must wait for the new result and press again.
     */
    private fun attemptRegistration() {
        if (!formState.isAvailable || !formState.isValid) {
            showSnackbar(confirmButton.getContext().getString(StyleIds.nicknameNotAccepted))
            return
        }

        hideSnackbar()

        // Ник отличается от нике из поля ввода
        if (!formState.isMatchingInput) return

        val nickname = formState.nickname
        // The name is copied to a local first, so the lambda sends this value even if formState
        // changes later.
        confirmButton.showButton { startSocialRegistration(nickname) }
    }

    private fun onNicknameChanged(username: String) {
        // Cleared before the check starts, so a press before the new result arrives cannot
        // register a name checked for older text.
        formState.isMatchingInput = false

        checkUsernameQueue.enqueue(
            username,
            LifecycleCallback<Any?, Any?>(viewLifecycleOwner, { name, info -> onUsernameChecked(name as String, info as UserInfo?) })
        )

        // Нужно убрать сообщение об ошибке т.к. проверка началась
        hideSnackbar()
    }

    /**
     * Only a name reported both verified and active is put into the field; a null reply or a
     * rejected name leaves the field as it is.
     */
    private fun onNicknamePredefined(username: String, info: UserInfo?) {
        if (info == null) {
            return
        }

        if (!info.isVerified || !info.isActive) {
            return
        }

        usernameEdit.setText((info.username))
    }

    /**
     * On success the nickname is stored under "REG_NAME" before REGISTER is reported; any failure
     * that is not an ErrorResult throws ClassCastException at the cast.
     */
    private fun processSocialResult(result: LoginResult) {
        if (result.isSuccess) {
            session.put("REG_NAME", formState.nickname)
            eventReporter.onWorkerReady(WorkerListener.Event.REGISTER)
            return
        }

        val res = result as ErrorResult
        showSnackbar(res.errorText)
        confirmButton.showProgress()
    }

    private fun onSocialRegister(command: InSocialRegisterCommand) {
        processSocialResult(command.result)
    }

    /**
     * Example: the field holds "alex" and the reply is "alex", verified and active, so all three
     * flags become true and the status shows available; if the field already reads "alexx",
     * isMatchingInput stays false and confirm does nothing.
     */
    private fun onUsernameChecked(username: String, info: UserInfo?) {
        if (info == null) {
            return
        }

        // Тут хэндлер фоновой проверки ника.

        formState.isValid = info.isVerified
        formState.isAvailable = info.isActive
        formState.nickname = info.username

        // Совпадает ли проверенный ник с текстом в поле ввода
        formState.isMatchingInput = usernameEdit.getTextString() == info.username

        updateNicknameStatus()
    }

    /**
     * Done on the keyboard acts as a press of confirm, and focus is cleared 10 ms later; both
     * paths return false.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            confirmButton.performClick()
            usernameEdit.postDelayed(usernameEdit::clearFocus, 10)
            return false
        }
        return false
    }

    /**
     * The local session (AuthSession) shadows the StateCache field. For a Facebook source with an
     * empty pendingEmail, the call runs once more after 3000 ms with retry false, and that second
     * attempt goes on even if the value is still empty. Any source other than the three listed
     * throws IllegalStateException.
     */
    private fun startSocialRegistration(username: String, retry: Boolean = true) {
        if (isPaused) return

        val session = requireContext().getServiceLocator().authSession
        val googleToken = session.googleToken
        var facebookToken = session.pendingEmail

        if (retry &&
            session.source == AuthSession.LoginSource.FACEBOOK &&
            facebookToken.isEmpty()
        ) {
            requireContext().getServiceLocator().mainThreadDispatcher
                .postDelayedAction(3000L) { startSocialRegistration(username, false) }
            return
        }

        // All three operations get the same profile: the nickname, the Google token and the
        // pending email value.
        val profile = UserProfile(username, googleToken, facebookToken)

        val operation: SocialAuthOperation =
            when (session.source) {
                AuthSession.LoginSource.FACEBOOK -> FacebookAuthOperation(profile)
                AuthSession.LoginSource.VK -> VkAuthOperation(profile)
                AuthSession.LoginSource.GOOGLE -> GoogleAuthOperation(profile)
                else -> throw IllegalStateException()
            }

        commandBus.queueOutgoing(operation)
    }

    private fun showNicknameAvailable(text: TextView, edit: EditText) {
        val color = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(text.context), ColorIds.positiveColor)
        text.setText(StyleIds.nicknameAvailable)
        text.setTextColor(color)
        text.visibility = View.VISIBLE
        // Removes any error tint an earlier showNicknameError put on the field background.
        edit.background.clearColorFilter()
    }

    private fun showNicknameError(text: TextView, message: Int, edit: EditText) {
        val color = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(text.context), ColorIds.errorColor)
        text.setText(message)
        text.setTextColor(color)
        text.visibility = View.VISIBLE
        // SRC_ATOP paints the error color over the field background.
        edit.background.colorFilter =
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    private fun updateNicknameStatus() {
        // The checks use the name the checker returned, not the field text, in this order: length,
        // validity, availability. So "ab" shows too short even if it was marked valid.
        if (formState.nickname.length < 3) {
            showNicknameError(nickStatusText, StyleIds.nicknameTooShort, usernameEdit)
            return
        }

        // Если ник не валидный, показываем ошибку
        if (!formState.isValid) {
            showNicknameError(nickStatusText, StyleIds.nicknameInvalid, usernameEdit)
            return
        }

        // Выбор свободен, показываем сообщение
        if (formState.isAvailable) {
            showNicknameAvailable(nickStatusText, usernameEdit)
            return
        }

        // Имя занято, показываем сообщение
        showNicknameError(nickStatusText, StyleIds.nicknameTaken, usernameEdit)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Services are resolved here, before onViewCreated installs the listeners that use them;
        // session is the lobby StateCache, not AuthSession.
        checkUsernameQueue = CheckUsernameOperation(context)
        commandBus = context.getServiceLocator().commandDispatcher
        eventReporter = context.getServiceLocator().workerListener
        session = context.getServiceLocator().lobbyModule
    }

    override fun onStop() {
        super.onStop()
        // Stops the check queue when the fragment is no longer started.
        checkUsernameQueue.stop()
    }

    override fun onPause() {
        super.onPause()
        // Set first, so a delayed retry that fires after this point sends nothing.
        isPaused = true
        commandBus.registerSubscriber(::onSocialRegister)
    }

    override fun onResume() {
        super.onResume()
        eventReporter.onWorkerReady(WorkerListener.Event.REGISTER_SCREEN)

        // Если ник ещё не проверен, подставляем ник, сохранённый в сессии
        if (!formState.isMatchingInput) {
            val nickname = session["g_name"] as String?
            if (nickname != null) {
                checkUsernameQueue.enqueue(
                    nickname,
                    LifecycleCallback<Any?, Any?>(viewLifecycleOwner, { name, info -> onNicknamePredefined(name as String, info as UserInfo?) })
                )
            }
        }

        // Подписка на результат социальной регистрации
        commandBus.subscribe(InSocialRegisterCommand::class.java, ::onSocialRegister)

        confirmButton.showProgress()
        // Cleared last, after the reply subscription is in place, so no registration can start
        // before its result has a handler.
        isPaused = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmButton.setOnClickListener { attemptRegistration() }
        usernameEdit.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            this.onEditorAction(
                v,
                actionId,
                event
            )
        }
        // Each text change starts a new check through onNicknameChanged.
        EditTextExtensionsKt.bindTextChanged(usernameEdit) { onNicknameChanged(it as String) }

        // Markup Text
        val text = view.context.resources.getString(StyleIds.registerInfoText)
        val parser = MarkupParser(text, -1, view.context)

        val actions: MutableList<Runnable> = LinkedList()
        // The click actions are handed to the parser in this order: rules, then terms.
        actions.add(Runnable(authComponent::openRules))
        actions.add(Runnable(authComponent::openTerms))
        parser.setClickActions(LinkedList(actions))

        // LinkMovementMethod is required for the clickable spans to get taps.
        infoText.movementMethod = LinkMovementMethod.getInstance()
        infoText.text = parser.toSpannedText()

        infoText.setOnClickListener { usernameEdit.clearFocus() }
    }

    override fun calculateContentInset(): Int {
        val buttonRect = Rect()
        confirmButton.getGlobalVisibleRect(buttonRect)
        val rootRect = Rect()
        root.getGlobalVisibleRect(rootRect)
        // This is the distance from the bottom of the confirm button to the bottom of the root, in
        // screen coordinates, plus 4 dp. Example: root bottom 1920 and button bottom 1600, with 4
        // dp giving 8 px, returns 328.
        return rootRect.bottom - buttonRect.bottom + DimensionKt.dpToPxInt(4)
    }
}
