/*
 * Hosts the game tabs: on attach it registers deep-link routes, defines two rule chains that turn
 * requested screens into queued navigation commands, adds a sync task and picks a screen factory
 * for the device. Game and tournament routes parse an id and then push a screen or open play. The
 * first chain handles a single requested screen info, the second a (screen, event) pair, and both
 * only enqueue commands on tasks. screenFactory is set at the end of attach and is what
 * getRootFilter returns, so attach must run before it.
 */
package app.game3

import android.content.Context
import app.zalnovio.screens.infos.GameScreenInfo
import app.zalnovio.screens.infos.HomeScreenInfo
import app.zalnovio.screens.infos.NavigateEvent
import app.core.RuleSet
import app.core.addRuleFrom
import app.core.defineRules
import app.core2.BaseSession
import app.core2.ClientSettings
import app.game3.ServiceLocatorAccess.getServiceLocator
import app.game3.screens.PhoneScreenFactory
import app.game3.screens.ScreenFactory
import app.game3.screens.ScreenSyncTask
import app.game3.screens.TabletScreenFactory
import app.prefs.BoolOption as FullScreenInfo
import app.prefs.IntLongPair as TabScreenInfo
import app.navigation.TabNavigator
import app.navigation2.NavigateScreenCommand
import app.navigation2.OpenScreenCommand
import app.navigation2.PushNavigateCommand
import app.navigation2.ShowScreenCommand
import app.navigation2.ShowScreenInfoCommand
import app.navigation2.ShowTourInfoCommand
import app.lobby.model.LobbyTab
import app.prefs.BoolOption
import player.GameCategory
import ui.screen.ScreenInfo

class GameScreenHost : TabNavigator(
    TabScreenInfo(0, 0L),
    FullScreenInfo(false),
    ScreenInfo.root()
) {
    /**
     * Resolved through BaseSession.ServiceDelegate under its key; read only at the end of attach
     * to choose the factory.
     */
    private val environment: ClientSettings by BaseSession.ServiceDelegate("sl.en")
    /**
     * Assigned only in attach; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var screenFactory: ScreenFactory

    override fun attach(context: Context) {
        super.attach(context)
        // Both lookups are lazy, so the service locator is queried only when a route handler first
        // needs it, not during attach.
        val services by lazy { context.getServiceLocator().getPlayCollection() }
        val gameState by lazy { context.getServiceLocator().getLobbyModule() }
        screenRouter.withRegistrar {
            // The two tournament routes differ only in the GameCategory they set; mode and lobby
            // type are set before the home screen is pushed.
            register("bg/tournaments/pm") { _, close ->
                gameState.setMode(GameCategory.PLAY_MONEY)
                gameState.setLobbyType(LobbyTab.TOURNAMENTS.ordinal)
                pushScreen(HomeScreenInfo.instance.create())
                close()
            }
            register("bg/tournaments/rm") { _, close ->
                gameState.setMode(GameCategory.REAL_MONEY)
                gameState.setLobbyType(LobbyTab.TOURNAMENTS.ordinal)
                pushScreen(HomeScreenInfo.instance.create())
                close()
            }
            register("bg/game") { params, close ->
                val gameId = (params["id"] as? String)?.toLongOrNull() ?: return@register close()
                val gameScreen = gameStore.findGame(gameId)
                // A game that gameStore knows is pushed as a screen; any other id is handed to
                // openPlay instead.
                if (gameScreen != null) pushScreen(gameScreen) else services.openPlay(
                    gameId
                )
                close()
            }
            register("bg/tournament") { params, close ->
                val tourId = (params["id"] as? String)?.toLongOrNull() ?: return@register close()
                pushScreen(NavigateEvent(tourId))
                close()
            }
        }
        // Rules for one requested screen info, added as gameRule, shownTourRule and tourRule; the
        // last two both take NavigateEvent, and tourRule has no filter.
        firstChain.defineRules {
            val gameRule = RuleSet.ClassRuleBuilder(GameScreenInfo::class.java)
            // A tournament game that is not shown yet, while its tournament is.
            gameRule.filter { service ->
                if (!this@GameScreenHost.contains(service)) {
                    val type = service.type
                    type is GameScreenInfo.Tour &&
                            this@GameScreenHost.contains(NavigateEvent(type.tourId))
                } else {
                    false
                }
            }
            gameRule.require { service ->
                val tourId = (service.type as GameScreenInfo.Tour).tourId
                val tour = NavigateEvent(tourId)
                // When the game's tournament is the current tab the game is only shown; otherwise
                // the host navigates to the tournament and then the game, and also shows the tour
                // info if tabs are supported.
                if (tour == tabs.current()) {
                    tasks.enqueueTask(ShowScreenCommand(this@GameScreenHost, service))
                    return@require
                }
                tasks.enqueueTask(NavigateScreenCommand(this@GameScreenHost, tour, service))
                if (supportsTabs()) {
                    tasks.enqueueTask(ShowTourInfoCommand(this@GameScreenHost, service))
                }
            }
            add(gameRule.build())
            val shownTourRule = RuleSet.ClassRuleBuilder(NavigateEvent::class.java)
            // A tournament the host already holds is only opened again, while tourRule pushes it
            // first and then opens it.
            shownTourRule.filter { service ->
                this@GameScreenHost.contains(service)
            }
            shownTourRule.require { service ->
                tasks.enqueueTask(OpenScreenCommand(this@GameScreenHost, service))
            }
            add(shownTourRule.build())
            val tourRule = RuleSet.ClassRuleBuilder(NavigateEvent::class.java)
            tourRule.require { service ->
                tasks.enqueueTask(PushNavigateCommand(this@GameScreenHost, service))
                tasks.enqueueTask(OpenScreenCommand(this@GameScreenHost, service))
            }
            add(tourRule.build())
        }
        // Rules for a (screen, event) pair of a GameScreenInfo and a NavigateEvent; the first
        // covers an event the host already holds, the second any such pair.
        secondChain.defineRules {
            addRuleFrom {
                filter { (screen, event) ->
                    screen is GameScreenInfo && event is NavigateEvent &&
                            this@GameScreenHost.contains(event)
                }
                require { (screen, event) ->
                    if (screen == tabs.current()) {
                        tasks.enqueueTask(OpenScreenCommand(this@GameScreenHost, event as ScreenInfo))
                    }
                    tasks.enqueueTask(ShowScreenInfoCommand(this@GameScreenHost, screen as ScreenInfo))
                }
            }
            addRuleFrom {
                filter { (screen, event) ->
                    screen is GameScreenInfo && event is NavigateEvent
                }
                require { (screen, event) ->
                    if (screen == tabs.current()) {
                        tasks.enqueueTask(ShowScreenCommand(this@GameScreenHost, event as ScreenInfo))
                    } else {
                        tasks.enqueueTask(NavigateScreenCommand(
                            this@GameScreenHost,
                            screen as ScreenInfo,
                            event as ScreenInfo
                        ))
                    }
                }
            }
        }
        tasks.tasks += ScreenSyncTask(this)
        // Tablets get TabletScreenFactory; other devices get PhoneScreenFactory with the
        // large-screen flag.
        screenFactory = if (environment.isTablet) TabletScreenFactory()
            else PhoneScreenFactory(environment.isLargeScreen)
    }

    /**
     * False while the current tab is a FullScreenInfo, which makes gameRule skip
     * ShowTourInfoCommand.
     */
    override fun supportsTabs(): Boolean = tabs.current() !is FullScreenInfo

    override fun getRootFilter(): ScreenFactory = screenFactory

    /**
     * Shows the aviator game screen (the BoolOption screen) anew, so it is rebuilt, for example
     * with the other bet layout. animated is handed on as the screen's animated flag.
     */
    fun reopenAviator(animated: Boolean) {
        val screen = findScreen { it is BoolOption }
        setScreenAnimated(screen, animated)
        showScreen(screen)
    }

    /**
     * Goes back from the aviator screen once its game is gone; does nothing when another screen
     * is in front.
     */
    fun closeAviator() {
        if (tabs.currentScreen is BoolOption) {
            finish()
        }
    }
}
