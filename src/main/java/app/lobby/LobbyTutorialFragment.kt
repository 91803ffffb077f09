/*
 * Runs a three-step tutorial over the lobby screen, using a real-money lobby snapshot edited so
 * that one mode item and one tile item carry the tutorial anchors. On resume, if the tutorial has
 * not started, it requests the lobby, gives the edited data to the active LobbyFragment2's
 * onLobbyLoaded and then starts the tutorial. Dismissing it marks the tutorial as shown in the
 * sound settings and starts the lobby. Both paths cast the navigator's active screen to
 * LobbyFragment2, which must be showing.
 */
package app.lobby

import android.content.Context
import app.zalnovio.GameModeState
import app.zalnovio.GameType
import app.zalnovio.TileItem
import app.zalnovio.TimeWindow
import app.zalnovio.screens.SoundSettings
import app.bridge.getServiceLocator
import app.lobby2.LobbyData as TutorialPredefinedData
import app.portal2.ScreenNavigator
import app.resources.LayoutIds
import app.resources.ViewIds
import app.tutorial.TutorialController
import app.tutorial.TutorialFragment
import app.tutorial.TutorialStep
import game.lobby.LiveGamesInfo
import game.lobby.LobbyState
import player.GameCategory

class LobbyTutorialFragment : TutorialFragment() {

    private lateinit var settings: SoundSettings
    private lateinit var screenSwitcher: ScreenNavigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val locator = context.getServiceLocator()
        screenSwitcher = locator.getScreenNavigator()
        settings = context.getServiceLocator().getSoundSettings()
    }

    override fun onResume() {
        super.onResume()
        // The guard stops a resume after the start from requesting the lobby and starting the
        // tutorial again.
        if (!tutorial.isStarted) {
            observeLobby((screenSwitcher.currentScreen.activeScreen as LobbyFragment2)::onLobbyLoaded)
        }
    }

    /**
     * Order matters: buildGameCollection reads the anchors of steps[1] and steps[2], so the modes
     * step must be second and the tiles step third.
     */
    override fun setupTutorial(tutorial: TutorialController) {
        tutorial.steps.add(TutorialStep(tutorial, LayoutIds.tutorialPages, ViewIds.pageControl))
        tutorial.steps.add(TutorialStep(tutorial, LayoutIds.tutorialModes, ViewIds.MIP))
        tutorial.steps.add(TutorialStep(tutorial, LayoutIds.tutorialTiles, ViewIds.tutorialTile))
    }

    override fun dismiss() {
        settings.tutorialShown = true
        (screenSwitcher.currentScreen.activeScreen as LobbyFragment2).startLobby()
    }

    private fun observeLobby(observer: (TutorialPredefinedData) -> Unit) {
        val category = GameCategory.REAL_MONEY

        val context = requireContext()
        // The observer gets the data before tutorial.start(), so the anchored items reach the
        // lobby before the first step is shown.
        context.getServiceLocator().getLobbyModule().portal2.requestLobby(category) { lobbyInfo ->
            val lobbyData = lobbyInfo.buildGameCollection(category)
            observer(lobbyData)
            tutorial.start()
        }
    }

    // Replaces one mode item and one tile item with tutorial copies anchored to the tutorial steps
    private fun LobbyState.buildGameCollection(category: GameCategory) : TutorialPredefinedData {
        val gameType = GameType.ZALNOVIO
        val customAnchors = mutableMapOf<Any, Int>()

        // Only ZALNOVIO items are kept, matching the game type passed to the result.
        val mutableList = items.filter { it.gameMode.gameType == gameType }.toMutableList()

        // take(2).first() gives the first GameModeState and throws if the list has none.
        val firstModeItem = mutableList.filterIsInstance<GameModeState>().take(2).first()
        customAnchors[firstModeItem.gameMode.id] = tutorial.steps[1].anchorId
        // Indices are taken from the original list; items are replaced in place, so they stay valid.
        val firstModeItemIndex = mutableList.indexOf(firstModeItem)
        // The copy keeps the same game mode, so its id still matches the key stored in
        // customAnchors.
        val customModeItem = GameModeState(
            firstModeItem.gameMode,
            0,
            false
        )

        // Picks the first TileItem the same way and throws if there is none.
        val firstTileItem = mutableList.filterIsInstance<TileItem>().take(3).first()
        customAnchors[firstTileItem.gameMode.id] = tutorial.steps[2].anchorId
        val firstTileItemIndex = mutableList.indexOf(firstTileItem)
        val customTileItem = TileItem(firstTileItem.gameMode, 1, false)

        // Each item is replaced in place so each copy keeps its original index.
        // This holds in either order, e.g. [M, X, T] gives [M', X, T'] and [T, X, M] gives [T', X, M'].
        mutableList[firstModeItemIndex] = customModeItem
        mutableList[firstTileItemIndex] = customTileItem

        // The time window and live-games info are empty, so the tutorial lobby carries only the
        // item list.
        val customLobbyData = LobbyState(
            mutableList,
            TimeWindow.getEmpty(),
            LiveGamesInfo.getEmpty()
        )
        return TutorialPredefinedData(customLobbyData, customAnchors, category, gameType)
    }
}
