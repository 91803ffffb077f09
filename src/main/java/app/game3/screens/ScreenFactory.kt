package app.game3.screens

import app.lobby.LobbyFragment2
import app.aviator.home.AviatorJoinFragment
import app.pager.PhonePortalFragment
import app.prefs.BoolOption
import app.prefs.IntLongPair
import app.tabs.PagerTabsFragment
import app.zalnovio.game.RematchFragment2
import app.zalnovio.game.TournamentGameFragment
import app.zalnovio.screens.infos.GameScreenInfo
import app.zalnovio.screens.infos.HomeScreenInfo
import app.zalnovio.screens.infos.NavigateEvent
import com.fenbeza.coreapp.rm.aviator.fragments.AviatorGameFragment
import com.fenbeza.coreapp.rm.aviator.fragments.AviatorHomeFragment
import com.fenbeza.coreapp.rm.slot.SlotFragment
import tournament.register.TournamentPagerFragment
import ui.screen.GameFragment
import ui.screen.ScreenInfo

/**
 * Builds the screen the navigator shows for a screen info. Each call gives a new fragment.
 */
abstract class ScreenFactory : (ScreenInfo) -> GameFragment<*> {
    override fun invoke(screenInfo: ScreenInfo): GameFragment<*> = when (screenInfo) {
        is HomeScreenInfo -> LobbyFragment2()
        // A tournament's game has its own screen (no stake); the others are cash and match games.
        is GameScreenInfo -> if (screenInfo.type is GameScreenInfo.Tour) TournamentGameFragment() else RematchFragment2()
        is NavigateEvent -> TournamentPagerFragment()
        // The options screen, pushed by the "options" route.
        ScreenInfo.right() -> PagerTabsFragment()
        // The portal pages, pushed by openPortal and the sidebar's portal item.
        ScreenInfo.center() -> PhonePortalFragment()
        // The HTML slot (slot id, ticket id), pushed by the "slot" route and the sidebar's slot item.
        is IntLongPair -> SlotFragment()
        // The crash-bet game: its join screen (false), then its game screen (true; a tablet's has the stats beside it).
        is BoolOption -> if (!screenInfo.enabled) AviatorJoinFragment()
            else if (this is TabletScreenFactory) AviatorHomeFragment() else AviatorGameFragment()
        // No screen is known for any other info, so it throws.
        else -> error(screenInfo.toString())
    }
}
