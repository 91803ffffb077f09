/*
 * Turns navigation requests from the game host into commands on a task queue, tracking tabs
 * through a ScreenTabManager. Pushed screens run through firstChain and screen swaps through
 * secondChain. The rules' actions queue commands such as ReplaceRootCommand or SwitchScreenCommand
 * rather than changing views directly. attach must run first, since it sets context, tasks and
 * tabs and registers app-link routes, and addListener supplies the ScreenHost that
 * getCurrentScreen and finish read. pause, resume, closeAll and addListener all write the queue's
 * isRunning flag, and isRunning() reports its inverse; a separately attached sidebar feeds tab
 * clicks back into pushScreen.
 */
package app.navigation

import android.content.Context
import app.zalnovio.screens.GameHost
import app.zalnovio.screens.infos.GameScreenInfo
import navigation.NavigationScreens
import app.zalnovio.screens.serviceLocator
import app.core.RuleSet
import app.core.chain
import app.core.invoke
import app.core.rule
import app.core2.AppLinkHandler
import app.core2.BaseSession
import app.navigation2.CancelGamesCommand
import app.navigation2.AttachTabCommand
import app.navigation2.InitTabsCommand
import app.navigation2.OpenGameCommand
import app.navigation2.OpenPathCommand
import app.navigation2.OpenScreenCommand
import app.navigation2.PushTabCommand
import app.navigation2.RefreshGameCommand
import app.navigation2.ReplaceGameCommand
import app.navigation2.ReplaceRootCommand
import app.navigation2.ShowGameCommand
import app.navigation2.ShowStartCommand
import app.navigation2.SwapScreensCommand
import app.navigation2.SwitchScreenCommand
import app.navigation2.UpdateScreenCommand
import app.sidebar2.SidebarScreen
import app.ui.state.Scope
import app.ui.state.ScopeBuilder
import navigation.QueuedTask
import navigation.ScreenTabManager
import navigation.TaskQueue
import ui.screen.GameFragment
import ui.screen.ScreenCallback
import ui.screen.ScreenHost
import ui.screen.ScreenInfo
import ui.screen.ScreenState

/**
 * bottomPinnedTabs are turned into ScreenState values and passed to ScreenTabManager in attach.
 */
abstract class TabNavigator(private vararg val bottomPinnedTabs: ScreenInfo) :
  BaseSession(), GameHost {

  /**
   * Set by attachTabView and cleared by detachTabView; getPlayerStore throws while it is null.
   */
  private var tabView: SidebarScreen? = null

  // Rules deciding how a pushed screen is brought to the front.
  protected val firstChain: RuleSet<ScreenInfo> = chain {
    // A push of the already selected screen has an empty action here, so this rule queues nothing.
    rule {
      filter { it == tabs.selectedScreen }
      action { }
    }
    // A game screen that already has a tab is handed to PushTabCommand.
    addRule(RuleSet.ClassRuleBuilder(GameScreenInfo::class.java).apply {
      filter { it in this@TabNavigator }
      action {
        enqueueOn(PushTabCommand(this@TabNavigator, it), this@TabNavigator)
      }
    }.build())
    // For a screen already present, an inactive tab is made active first and then switched to, so
    // the update is queued ahead of the switch.
    rule {
      filter { it in this@TabNavigator }
      action {
        if (!tabs.getTab(tabs.indexOfScreen(it)).isActive) {
          enqueueOn(
            UpdateScreenCommand(this@TabNavigator, it, isActive = true),
            this@TabNavigator
          )
        }

        enqueueOn(SwitchScreenCommand(this@TabNavigator, it), this@TabNavigator)
      }
    }
    // A game screen without a tab replaces the root, and it gets its own tab only when
    // supportsTabs() returns true.
    addRule(RuleSet.ClassRuleBuilder(GameScreenInfo::class.java).apply {
      action {
        enqueueOn(ReplaceRootCommand(this@TabNavigator, it), this@TabNavigator)
        if (supportsTabs()) {
          enqueueOn(PushTabCommand(this@TabNavigator, it), this@TabNavigator)
        }
      }
    }.build())
    // The default screen has an empty action, so pushing it queues nothing through this rule.
    rule {
      filter { it == NavigationScreens.INSTANCE.defaultScreen }
      action { }
    }
    // Any other screen replaces the root and is then switched to, in that order.
    rule {
      action {
        enqueueOn(ReplaceRootCommand(this@TabNavigator, it), this@TabNavigator)
        enqueueOn(
          SwitchScreenCommand(this@TabNavigator, it), this@TabNavigator
        )
      }
    }
  }

  // Rules deciding how one screen is replaced by another.
  protected val secondChain: RuleSet<Pair<ScreenInfo, ScreenInfo>> = chain {
    // When the old screen is selected and both screens are games, the new game is refreshed in
    // place.
    rule {
      filter {
        it.first == tabs.selectedScreen &&
          it.first is GameScreenInfo && it.second is GameScreenInfo
      }
      action { tasks.enqueueTask(RefreshGameCommand(this@TabNavigator, it.second as GameScreenInfo)) }
    }
    // When the old screen is selected but the two are not both games, the new screen goes to
    // OpenGameCommand.
    rule {
      filter { it.first == tabs.selectedScreen }
      action {
        tasks.enqueueTask(
          OpenGameCommand(this@TabNavigator, it.second)
        )
      }
    }
    // Otherwise, the two screens are handed to SwapScreensCommand.
    rule {
      action {
        tasks.enqueueTask(
          SwapScreensCommand(this@TabNavigator, it.first, it.second)
        )
      }
    }
  }

  /**
   * screenView is set only by addListener, and tabs, playOpener, context and tasks only in attach.
   * Reading any of them earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var screenView: ScreenHost
  lateinit var tabs: ScreenTabManager
  private lateinit var playOpener: ChatState
  lateinit var context: Context
    private set
  lateinit var tasks: TaskQueue
    private set

  /**
   * attach registers the options route and the fallback route on this handler.
   */
  protected val appLinkHandler: AppLinkHandler by BaseSession.ServiceDelegate("sl.alh")

  private val portalSettings: PortalSettings = PortalSettings(this)

  override fun getPortalSettings(): PortalSettings = portalSettings

  private val gameStore: GameStore = GameStore(this)

  override fun getGameStore(): GameStore = gameStore

  protected val screenRouter: AppLinkHandler
    get() = appLinkHandler

  val scope: Scope = ScopeBuilder().build()

  /**
   * Queues a switch only when the default screen has a tab; otherwise nothing happens.
   */
  override fun reset() {
    val startScreen = NavigationScreens.INSTANCE.defaultScreen
    if (tabs.indexOfScreen(startScreen) >= 0) {
      tasks.enqueueTask(
        SwitchScreenCommand(
          this,
          startScreen
        )
      )
    }
  }

  override fun addListener(screenView: ScreenHost) {
    this.screenView = screenView
    // Clears the queue flag just as resume() does, so isRunning() returns true afterwards.
    tasks.isRunning = false
  }

  abstract fun supportsTabs(): Boolean
  abstract fun getRootFilter(): (ScreenInfo) -> GameFragment<*>

  /**
   * The given filter and handler become one more rule in firstChain.
   */
  final override fun replaceRoot(filter: (ScreenInfo) -> Boolean, handler: (ScreenInfo) -> Unit) {
    firstChain {
      rule {
        this.filter(filter)
        action(handler)
      }
    }
  }

  override fun insertScreen(screenInfo: ScreenInfo) {
    val index = indexOfScreen(screenInfo)
    if (index < 0) return // closed already (a tournament's removal closes its screen once more): no tab to act on
    val isMovable = tabs.isTabMovable(index)
    // When the affected tab is selected, the selection moves first. For example, with three tabs
    // and index 1 selected, 1 < 2, so the next movable tab after 1 is pushed; with index 2
    // selected, reset() falls back to the default screen.
    if (index == tabs.selectedIndex) {
      if (index < tabs.tabCount - 1) {
        val newIndex = tabs.findNextMovableIndex(index)
        pushScreen(tabs.getTab(newIndex).screenInfo)
      } else {
        reset()
      }
    }

    // Movable tabs get an AttachTabCommand, and the others are marked inactive.
    if (isMovable) {
      tasks.enqueueTask(AttachTabCommand(this, screenInfo))
    } else {
      tasks.enqueueTask(UpdateScreenCommand(this, screenInfo, isActive = false))
    }
  }

  override fun pushScreen(screenInfo: ScreenInfo) {
    firstChain.dispatch(screenInfo)
  }

  override fun clearStack() {
    // Cancels only the currently active task, if there is one.
    tasks.findActiveTask()?.cancel()
  }

  override fun replaceScreen(screenInfo: ScreenInfo) {
    tasks.enqueueTask(UpdateScreenCommand(this, screenInfo, isActive = false))
  }

  override fun openPortal(path: String, referrer: String) {
    tasks.enqueueTask(OpenPathCommand(this, path, referrer))
  }

  final override fun swapScreens(oldScreenInfo: ScreenInfo, newScreenInfo: ScreenInfo) {
    secondChain.dispatch(
      oldScreenInfo to newScreenInfo
    )
  }

  override fun popScreen(screenInfo: ScreenInfo) {
    tasks.enqueueTask(SwitchScreenCommand(this, screenInfo))
  }

  override fun removeScreen(screenInfo: ScreenInfo) {
    tasks.enqueueTask(UpdateScreenCommand(this, screenInfo, isActive = true))
  }

  override fun cancelGames(gameIds: LongArray) {
    // An empty array leaves the play collection unmarked but still queues a CancelGamesCommand.
    if(gameIds.isNotEmpty()) {
      context.serviceLocator().playCollection.setChanged(true)
    }
    tasks.enqueueTask(CancelGamesCommand(this, gameIds))
  }

  override fun closeAll() {
    // Sets the flag that isRunning() negates, so isRunning() becomes false until resume() or
    // addListener clears it.
    tasks.isRunning = true
  }

  open val tabCount: Int
    get() = tabs.tabCount

  override fun resume() {
    tasks.isRunning = false
  }

  override fun pause() {
    closeAll()
  }

  /**
   * Goes back from the current screen unless there is none to go back to.
   */
  override fun maybeClose() {
    if (tabs.currentScreen != ScreenInfo.empty()) {
      finish()
    }
  }

  override fun isRunning(): Boolean =
    !tasks.isRunning

  override fun containsScreen(screenInfo: ScreenInfo): Boolean = screenInfo in this

  override fun showStartIfIdle() {
    // Only the last queued task is checked, so consecutive ShowStartCommands are avoided. On an
    // empty queue lastOrNull gives null, and the command is queued.
    val last = tasks.tasks.lastOrNull()
    if (last is ShowStartCommand) return
    tasks.enqueueTask(ShowStartCommand(this))
  }

  override fun setScreenAnimated(screenInfo: ScreenInfo, animated: Boolean) {
    // The animated flag is passed to setTabLocked as the tab's locked state.
    tabs.setTabLocked(screenInfo, animated)
  }


  override fun findScreen(predicate: (ScreenInfo) -> Boolean): ScreenInfo {
    // Throws NoSuchElementException when no screen matches.
    return tabs.screens.first(predicate)
  }

  final override fun getCurrentScreen(): ScreenHost {
    return screenView
  }

  /**
   * Throws NullPointerException while no tab view is attached.
   */
  override fun getPlayerStore(): SidebarScreen = tabView!!

  override fun attach(context: Context) {
    this.context = context

    appLinkHandler {
      // The options route pushes the right-hand screen, and the fallback passes the link's path
      // and referrer to openPortal. Both handlers use tasks and tabs, which are set later in this
      // method, before any link can arrive.
      register("options") { _, callback ->
        pushScreen(ScreenInfo.right())
        callback()
      }
      fallback { params, callback ->
        val path: String = params["path"]
        val referrer: String = params["referrer"]
        openPortal(path, referrer)
        callback()
      }
    }

    tasks = TaskQueue(context)
    // Built from a single centre-screen state, the pinned tabs' states, and a lambda that yields
    // the default screen's state.
    tabs = ScreenTabManager(
      this,
      listOf(ScreenState(ScreenInfo.center())),
      bottomPinnedTabs.map { toState(it) }
    ) {
      toState(NavigationScreens.INSTANCE.defaultScreen)
    }
    // Added straight to the queue's list, not through enqueueTask.
    tasks.tasks.add(InitTabsCommand(this))

    playOpener = ChatState(this)
  }

  fun indexOfScreen(info: ScreenInfo): Int {
    return tabs.indexOfScreen(info)
  }

  open fun isScreenClosable(screenInfo: ScreenInfo): Boolean {
    // A screen whose tab is inactive is reported as not closable.
    return tabs.getTab(tabs.indexOfScreen(screenInfo)).isActive
  }

  override fun onReset() {
    // Opens playOpener before dropping every queued task.
    playOpener.open()
    tasks.clearTasks()
  }

  open fun attachTabView(tabView: ScreenCallback) {
    // Any ScreenCallback that is not a SidebarScreen fails this cast with ClassCastException.
    this.tabView = tabView as SidebarScreen
    tabView.addListener(::onTabClick)
  }

  private fun onTabClick(screenInfo: ScreenInfo) {
    // Reselecting the selected tab closes the options if they are on top; otherwise the active
    // screen is told about the reselect. Clicks on removed tabs are ignored, and any other click
    // goes through firstChain.
    if (screenInfo == tabs.selectedScreen) {
      // The options, shown over the selected tab, give way to the tab's own screen (as back does).
      if (getCurrentScreen().getActiveScreen().screenInfo == ScreenInfo.right()) return finish()
      getCurrentScreen().getActiveScreen().onTabReselected()
      return
    }
    if (tabs.wasRemoved(screenInfo)) {
      return
    }
    pushScreen(screenInfo)
  }

  open fun detachTabView() {
    // Goes through getPlayerStore(), so detaching twice throws NullPointerException.
    getPlayerStore().getScreenListener()
    tabView = null
  }

  override fun iterator(): MutableIterator<ScreenInfo> {
    return tabs.screenIterator()
  }

  override fun showScreen(screenInfo: ScreenInfo) {
    // Throws IllegalArgumentException when the screen has no tab.
    require(indexOfScreen(screenInfo) >= 0)
    if (screenInfo is GameScreenInfo) {
      if (tabs.selectedScreen == screenInfo) {
        tasks.enqueueTask(ShowGameCommand(this, screenInfo))
      } else {
        tasks.enqueueTask(ReplaceGameCommand(this, screenInfo))
      }
    } else {
      // A non-game screen is sent through secondChain as both the old and the new screen of the
      // pair.
      swapScreens(screenInfo, screenInfo)
    }
  }

  fun toState(screenInfo: ScreenInfo): ScreenState = ScreenState(screenInfo)

  override fun finish() {
    // The options, shown over the selected tab, go back to the tab's own screen.
    if (getCurrentScreen().getActiveScreen().screenInfo == ScreenInfo.right()) {
      tasks.enqueueTask(OpenScreenCommand(this, tabs.selectedScreen))
      return
    }
    // Right and left screens fall back to the default screen through reset(); any other current
    // screen gets a SwitchScreenCommand with true as its third argument.
    val currentScreen = tabs.currentScreen
    if (currentScreen == ScreenInfo.right() || currentScreen == ScreenInfo.left()) {
      reset()
    } else {
      tasks.enqueueTask(SwitchScreenCommand(this, tabs.currentScreen, true))
    }
  }

  /**
   * Every call site passes this navigator, so tasks land on its own queue.
   */
  private fun enqueueOn(task: QueuedTask, navigator: TabNavigator) {
    navigator.tasks.enqueueTask(task)
  }
}
