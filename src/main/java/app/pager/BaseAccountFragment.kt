/*
 * Base fragment for account screens, placed inside a PortalFragment. onAttach pulls the account
 * service, the lobby state cache and the parent's page controller, and subscribes two receiver
 * actions. onViewCreated then resolves the text colours, fills and styles the nickname, and
 * watches login state to swap the avatar. onAttach must run before onViewCreated, because the
 * lateinit fields it sets are read there.
 */
package app.pager

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bridge.ViewIds
import app.bridge.getServiceLocator
import app.core.FontProviderKt
import app.core2.StateCache
import app.markup.MarkupParser
import app.markup.PageController
import app.markup.TypefaceProvider
import app.portal.builders.ColorResolver
import app.portal2.AccountService
import app.screen.BaseScreenFragment
import com.fenbeza.coreapp.views.AvatarView
import player.PlayerState

abstract class BaseAccountFragment(
    layoutId: Int
) : BaseScreenFragment(layoutId) {
    private val nicknameDelegate = BaseScreenFragment.ViewIdProperty<TextView>(ViewIds.nickname)
    private val avatarDelegate = BaseScreenFragment.ViewIdProperty<ImageView>(ViewIds.avatar)
    private val nickname: TextView by nicknameDelegate
    private val avatar: ImageView by avatarDelegate

    /**
     * These getters read the backing fields each time, so they return Color.WHITE until
     * onViewCreated has resolved the real colours.
     */
    protected val primaryColor get() = primaryTextColor
    protected val secondaryColor get() = secondaryTextColor

    protected lateinit var session: PageController
    protected lateinit var account: AccountService
    private lateinit var appSession: StateCache

    private var primaryTextColor = Color.WHITE
    private var secondaryTextColor = Color.WHITE

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val host = context.getServiceLocator()
        account = host.accountService
        appSession = host.lobbyModule
        // The cast fails if the fragment is not hosted under a PortalFragment.
        session = (parentFragment as PortalFragment).portalSession
        context.getServiceLocator().receiverRegistry.apply {
            // The "pf.pec" action starts a fresh login with a null argument. The "s.p_hc" handler
            // is registered with an empty body.
            subscribe(this@BaseAccountFragment, "pf.pec") { account.login(null) }
            subscribe(this@BaseAccountFragment, "s.p_hc") {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both colours come from the same "colPrimText" key and differ only in the alpha argument
        // passed.
        primaryTextColor = ColorResolver.INSTANCE.resolveWithAlpha("colPrimText", 0xDE)
        secondaryTextColor = ColorResolver.INSTANCE.resolveWithAlpha("colPrimText", 0x8A)

        nickname.text = account.loggedUserName

        val typefaceProvider = FontProviderKt.toTypefaceLoader(view.context.getServiceLocator().fontProvider)
        typefaceProvider.applyCondition(nickname, primaryTextColor)

        // The observer is tied to the view lifecycle, and only non-null states reach it. Each
        // state is cast to PlayerState before the avatar is updated.
        account.loginState.observeNotNull(viewLifecycleOwner) { updateAvatar(it as PlayerState) }
    }

    /**
     * Subclasses may override this. By default the image resource is picked from the player's
     * level.
     */
    open fun updateAvatar(accountMetadata: PlayerState) {
        avatar.setImageResource(AvatarView.avatarResIdFor(accountMetadata.level))
    }

    protected fun TypefaceProvider.applyCondition(view: TextView, textColor: Int) =
        MarkupParser.applyStyle("cond", view, textColor, this, null)
}
