/*
 * Shows the account held in the auth session's current state and lets the user continue with it or
 * close the panel. onAttach reads that state as Credentials before any view exists, onCreateView
 * picks a layout by login source, and onViewCreated fills the avatar, login text and social badge.
 * The button starts a password or biometric login where the source calls for it, then asks the
 * parent LoginFragment to close the panel and fill from the source. Removal runs through the
 * parent fragment manager with an exit animation.
 */
package app.auth.external

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.auth.fragments.LoginFragment
import app.bridge.AnimatedFragment
import app.bridge.AttrIds
import app.bridge.StringIds
import app.bridge.ViewIds
import app.bridge.getServiceLocator
import app.core2.AuthSession.Credentials
import app.core2.AuthSession.LoginSource
import app.core2.AuthSession.SaveMode
import com.fenbeza.coreapp.views.AvatarView

class ExternalAccountFragment : AnimatedFragment() {

    /**
     * Set in onAttach and read by every later callback and by the click listener, so reading it
     * before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var extCredentials: Credentials

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The session state must hold Credentials when the fragment attaches, or the cast throws
        // ClassCastException.
        extCredentials = context.getServiceLocator().authSession.stateLiveData.value as Credentials
        AvatarView.initAvatars(context.resources)
    }

    // форма внешней авторизации

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // вью
        val layoutId = when (extCredentials.source) {
            // Both stored-login sources share one layout, so the avatar and login lookups below
            // must work for either.
            LoginSource.LOGIN, LoginSource.BIOMETRIC_LOGIN -> StringIds.savedAccountLayout
            LoginSource.VK, LoginSource.FACEBOOK, LoginSource.GOOGLE -> StringIds.socialAccountLayout
            else -> StringIds.emptyAccountLayout
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // вью
        val loginButton = view.findViewById<View>(ViewIds.loginButton)!!

        // With source NONE the avatar and login views are never looked up, so a layout for NONE
        // need not contain them.
        if (extCredentials.source != LoginSource.NONE) {
            val avatarView = view.findViewById<AvatarView>(ViewIds.accountAvatar)!!
            val loginText = view.findViewById<TextView>(ViewIds.accountLogin)!!

            // An expiry of -1 becomes setAvatar(0); any other value, such as 3, goes through
            // unchanged as setAvatar(3).
            if (extCredentials.expiry != -1) {
                avatarView.setAvatar(extCredentials.expiry)
            } else {
                avatarView.setAvatar(0)
            }

            loginText.text = extCredentials.login
        }

        // At most one badge is made visible, and only for a social source; the others keep
        // whatever visibility the layout gives them.
        when (extCredentials.source) {
            LoginSource.VK -> view.findViewById<View>(ViewIds.vkBadge)!!.visibility = View.VISIBLE
            LoginSource.FACEBOOK -> view.findViewById<View>(ViewIds.facebookBadge)!!.visibility = View.VISIBLE
            LoginSource.GOOGLE -> view.findViewById<View>(ViewIds.googleBadge)!!.visibility = View.VISIBLE
            else -> {}
        }

        // Listeners

        loginButton.setOnClickListener {

            // NONE only closes the panel. LOGIN and BIOMETRIC_LOGIN start a login first, while VK,
            // FACEBOOK and GOOGLE skip straight to the parent calls.
            if (extCredentials.source != LoginSource.NONE) {
                // Если сохраненный аккаунт - то соответсвующие действия

                if (extCredentials.source == LoginSource.LOGIN) {
                    // SaveMode.ALL is passed only on the password path; the biometric call takes
                    // no save mode.
                    requireContext().getServiceLocator().authSession.loginWithPassword(extCredentials.login, extCredentials.secret, SaveMode.ALL)
                }
                if (extCredentials.source == LoginSource.BIOMETRIC_LOGIN) {
                    requireContext().getServiceLocator().authSession.loginBiometric(extCredentials.login, extCredentials.secret)
                }

                ((parentFragment as LoginFragment)).apply {
                    // parentFragment is cast to LoginFragment, so this fragment must be hosted as
                    // a child of a LoginFragment or the click throws ClassCastException.
                    dismissSelf()
                    fillFromSource()
                }

            } else {
                dismissSelf()
            }
        }
    }

    // Удаление окна
    private fun dismissSelf() {
        // Delegates to removeSelf with no checks of its own.
        removeSelf()
    }

    private fun removeSelf() {
        parentFragmentManager.beginTransaction().apply {
            // An enter animation of 0 means none, so only the exit animation plays while the
            // fragment is removed.
            setCustomAnimations(0, AttrIds.exitAnimation)
            remove(this@ExternalAccountFragment)
        }.commit()
    }
}
