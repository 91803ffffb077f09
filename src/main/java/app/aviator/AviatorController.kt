/*
 * Runs the aviator game's lifetime inside a BaseSession. A Session drives a staged wizard that
 * syncs server time, may preload stats, loads round history, joins the game and builds a Game,
 * plus a fixed tutorial Game when the tutorial is unseen. A private observable State is the hub:
 * wizard stages and the tutorial setters write it, and StateObserver turns its transitions into
 * screen swaps. Leaving is a command round trip: leave sends the leave command, and onLeave clears
 * the game, session and message when the reply arrives. onAttach must run first, since it sets up
 * the context, time sync, game controller, delayed-leave runnable and persisted flags that the
 * rest reads, and it starts a collector that disconnects or rejoins the game as the connection
 * changes.
 */
package app.aviator

import android.app.ActivityManager
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.aviator.ui2.AviatorGameController
import app.connection2.CommandProcessor as CommandBus
import app.connection2.ConnectionManager as ConnectionKeeper
import app.core.ActionRunnable
import app.core2.AppLinkHandler
import app.core2.BaseSession
import app.core2.AppInfo as Config
import app.core2.OptionTabs as OptionsManager
import app.core2.GuestPreferences as PersistentSettings
import app.core2.MainThreadDispatcher as UiThread
import app.game.Game
import app.game.RoundHistory as GameHistory
import app.game.GameState
import game.state.Bet
import game.state.BetState
import game.state.ErrorEvent
import game.state.InfoTab
import game.state.RoundPhase
import game.state.RunningRound
import game.state.SnapshotEvent
import app.network.CommandFuture
import app.outgoing.OutAviatorJoinCommand
import app.outgoing.OutAviatorLeaveCommand
import app.packet.ChoicePacket as InAviatorJoinCommand
import app.packet.EmptyPacket as InAviatorLeaveCommand
import app.bridge.getServiceLocator
import app.portal2.ScreenNavigator as ScreenSwitcher
import app.prefs.BoolOption
import app.resources3.StyleRes
import player.LabeledItem as LabeledOption
import app.ui.state.LifecycleObserverSet
import app.ui.state.ObservableLiveData
import app.util.ContextExtensionsKt
import app.util.StringResourcesKt
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import setupwizard.Stage
import setupwizard.Wizard
import setupwizard.onComplete
import setupwizard.onFinish
import setupwizard.stage
import setupwizard.task
import setupwizard.wizard

class AviatorController : BaseSession() {

    /**
     * LOADING and LOADING_TUTORIAL, like GAME and GAME_TUTORIAL, differ only in whether the
     * matching tutorial flag was still false when the state was chosen.
     */
    private enum class State {
        NONE, LOADING, LOADING_TUTORIAL, GAME_TUTORIAL, GAME, LEAVED
    }

    /**
     * The session casts every registered observer to this interface, so anything added to
     * stateScope must implement it or the cast throws.
     */
    interface Listener {
        fun showFailure()
        fun updateProgress()
    }

    /**
     * Its wizard is built as DISPOSABLE, and createSession makes a fresh Session for each join
     * attempt.
     */
    inner class Session(context: Context, servicesEnabled: Boolean) {

        private val flow: Wizard
        private val observers = LifecycleObserverSet()

        /**
         * Counts finished stages through onStageDone. With services enabled and the tutorial
         * unseen it reaches 6: check_latency, preload_stats, load_history, join_game, create_game
         * and prepare_tutorial.
         */
        var step = 0
            private set

        val attempt: Int
            get() = flow.stageCount

        val stateScope: LifecycleObserverSet get() = observers

        init {
            flow = wizard(Wizard.UsageType.DISPOSABLE, false, Wizard.RestartPolicy.RESTART) {
                // These locals carry results between stages. load_history fills history and
                // join_game fills snapshot, and create_game dereferences both with !!, so those
                // stages must stay ahead of it.
                var snapshot: SnapshotEvent? = null
                var history: GameHistory? = null
                stage("check_latency") {
                    onEnter {
                        // With the loading tutorial already seen this gives LOADING, otherwise
                        // LOADING_TUTORIAL; StateObserver records it as its current state.
                        stateHolder.value = if (isLoadingTutorialShown) State.LOADING else State.LOADING_TUTORIAL
                    }
                    proceed {
                        latencyQualifier.synchronize(completeCallback(this))
                    }
                    onDone(::onStageDone)
                }
                // preload_stats is added only when this flag is true, and createSession passes the
                // tablet-layout flag.
                if (servicesEnabled) {
                    stage("preload_stats") {
                        proceed {
                            npContentLoader.load(InfoTab.MY_STATS, completeCallback(this))
                        }
                        onDone(::onStageDone)
                    }
                }
                stage("load_history") {
                    proceed {
                        // A null or non-GameHistory result fails the stage instead of completing
                        // it.
                        GameHistory.Companion.load(context) { loaded ->
                            (loaded as GameHistory?)?.let {
                                history = it
                                completeCallback(this).invoke()
                            } ?: failCallback(this).invoke()
                        }
                    }
                    onDone(::onStageDone)
                }
                stage("join_game") {
                    proceed {
                        // Sends the join command and maps the reply through getChoice. Only a
                        // SnapshotEvent advances; an ErrorEvent also stores its message in
                        // lastMessage, and any other result just fails the stage.
                        CommandFuture(
                            context,
                            OutAviatorJoinCommand(),
                            InAviatorJoinCommand::class.java,
                            InAviatorJoinCommand::getChoice
                        ) { _, result ->
                            if (result is SnapshotEvent) {
                                snapshot = result
                                completeCallback(this).invoke()
                            } else {
                                if (result is ErrorEvent) {
                                    lastMessage = result.message
                                }
                                failCallback(this).invoke()
                            }
                        }
                    }
                    onDone(::onStageDone)
                }
                // A task has no onDone hook, so it calls onStageDone itself. The game is recorded
                // into history, handed to the game controller and published on the controller
                // before prepare_tutorial reads it.
                task("create_game") {
                    val game = Game(snapshot!!, latencyQualifier)
                    game.attach(context, history!!)
                    history!!.recordRound(game)
                    npContentLoader.setGame(game)
                    this@AviatorController.game = game
                    onStageDone()
                }
                // Checked once while the wizard is built, so setting the tutorial flag later does
                // not drop this task from a running session.
                if (!isTutorialShown) {
                    task("prepare_tutorial") {
                        // Sample round that is played behind the tutorial
                        val bets = arrayOf(
                            Bet(0, "u***w", 140L, BetState.ACTIVE, 0L, 0L),
                            Bet(1, "b***f", 500L, BetState.ACTIVE, 0L, 0L),
                            Bet(2, "k**2", 100L, BetState.PAID_OUT, 120L, 120L),
                            Bet(3, "W****p", 650L, BetState.PAID_OUT, 1209L, 186L),
                            Bet(4, "T****t", 425L, BetState.ACTIVE, 0L, 0L)
                        )
                        // Reuses the live game's settings but a fixed running round with these
                        // bets and the current time, and is parked in pendingGame rather than
                        // replacing game.
                        val round = RunningRound(RoundPhase.ROUND, 123L, System.currentTimeMillis(), bets)
                        val currentGame = game!!
                        val tutorialGame = Game(SnapshotEvent(currentGame.settings, round), latencyQualifier)
                        tutorialGame.attach(context, history!!)
                        pendingGame = tutorialGame
                        onStageDone()
                    }
                }
                onComplete {
                    // Only LOADING advances here; LOADING_TUTORIAL stays until
                    // setLoadingTutorialShown(true) moves it on. For example, with the loading
                    // tutorial seen and the game tutorial unseen, LOADING becomes GAME_TUTORIAL.
                    if (stateHolder.value == State.LOADING) {
                        stateHolder.value = if (isTutorialShown) State.GAME else State.GAME_TUTORIAL
                    }
                }
                onFinish {
                    // Every listener gets showFailure, the step count resets, and the controller
                    // drops this session so createSession can start again.
                    stateScope.forEachObserver { (it as Listener).showFailure() }
                    this@Session.step = 0
                    session = null
                }
            }
        }

        /**
         * Both callbacks act only while the stage is RUNNING, so a late reply after the stage was
         * cancelled, failed or completed is ignored.
         */
        private fun failCallback(stage: Stage): () -> Unit = {
            if (stage.state == Stage.State.RUNNING) {
                stage.fail()
            }
        }

        private fun completeCallback(stage: Stage): () -> Unit = {
            if (stage.state == Stage.State.RUNNING) {
                stage.complete()
            }
        }

        /**
         * Called from onDone for the asynchronous stages and directly at the end of each task;
         * every listener then refreshes its progress.
         */
        private fun onStageDone() {
            step += 1
            observers.forEachObserver {
                (it as Listener).updateProgress()
            }
        }

        fun start() {
            flow.start()
        }

        /**
         * Cancels the remaining stages and also sends the leave command when a game already
         * exists, since leave does nothing while game is null.
         */
        fun finish() {
            flow.cancel()
            leave()
        }
    }

    /**
     * Keeps the last applied state in current, because the screen action depends on both the
     * previous state and the new one.
     */
    private inner class StateObserver : Observer<State> {

        /**
         * The same two instances are swapped in when a game opens and swapped back on LEAVED.
         */
        private val loadingWrapper = BoolOption(false)
        private val gameWrapper = BoolOption(true)

        private var current = State.NONE

        /**
         * Entering a game from either loading state swaps loadingWrapper for gameWrapper,
         * GAME_TUTORIAL to GAME rebuilds the game screen, and LEAVED from a game state reverses the first
         * swap.
         */
        override fun onChanged(state: State) {
            when (state) {
                State.GAME_TUTORIAL, State.GAME -> when (current) {
                    State.LOADING, State.LOADING_TUTORIAL -> {
                        context.getServiceLocator().screenNavigator.swapScreens(loadingWrapper, gameWrapper)
                        current = state
                        return
                    }
                    State.GAME_TUTORIAL -> {
                        // The screen is built anew, now on the live game instead of the tutorial's.
                        context.getServiceLocator().screenNavigator.reopenAviator(false)
                        current = state
                        return
                    }
                    else -> {
                        current = state
                        return
                    }
                }
                State.LEAVED -> {
                    // Detaches itself before writing NONE, so that reset does not re-enter this
                    // observer; createSession registers it again.
                    stateHolder.removeObserver(this)
                    if (current == State.GAME_TUTORIAL || current == State.GAME) {
                        context.getServiceLocator().screenNavigator.swapScreens(gameWrapper, loadingWrapper)
                    }
                    stateHolder.value = State.NONE
                    current = State.NONE
                    return
                }
                else -> {}
            }
            current = state
        }
    }

    private val connectionKeeper: ConnectionKeeper by BaseSession.ServiceDelegate("sl.ck")
    private val commandBus: CommandBus by BaseSession.ServiceDelegate("sl.cb")
    private val optionsManager: OptionsManager by BaseSession.ServiceDelegate("sl.o")
    private val appLinkHandler: AppLinkHandler by BaseSession.ServiceDelegate("sl.alh")
    private val screenSwitcher: ScreenSwitcher by BaseSession.ServiceDelegate("sl.sw")
    val persistent: PersistentSettings by BaseSession.ServiceDelegate("sl.p_st")
    val uiThread: UiThread by BaseSession.ServiceDelegate("sl.ut")
    private val config: Config by BaseSession.ServiceDelegate("sl.cg")

    /**
     * Last value given to setDelayedLeave; 0 arms the delayed leave.
     */
    var joinStep = 0
        private set
    private var tutorialShown = false
    private var loadingTutorialShown = false
    private var lowRamDevice = false
    private var avatarShown = false
    private var appSheet: LabeledOption? = null
    private var screenInfoListener: ((Boolean) -> Unit)? = null
    private var eventJob: Job? = null
    private lateinit var context: Context
    private lateinit var delayedLeave: ActionRunnable
    private lateinit var latencyQualifier: ServerTimeSync
    lateinit var npContentLoader: AviatorGameController

    var session: Session? = null
        private set
    var game: Game? = null
    var pendingGame: Game? = null
    var lastMessage = ""
    /**
     * Starts at NONE and returns to NONE after every leave, through StateObserver.
     */
    private val stateHolder = ObservableLiveData(State.NONE)
    var loadingStep = 0
    var gameStep = 0
    /**
     * The pager page last selected on an aviator screen, so a rebuilt screen opens on it again.
     */
    var currentPage = 0
    private var betEnabled = true

    private val stateObserver = StateObserver()

    private fun isLowRamDevice(context: Context): Boolean {
        val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
        // memoryClass is the per-app heap limit in megabytes, so a device reporting 96 counts as
        // low-RAM even when the system flag is false.
        return activityManager.isLowRamDevice || activityManager.memoryClass < 128
    }

    private fun disposeGame() {
        game?.let {
            it.disconnect()
        }
    }

    /**
     * Reply handler subscribed in leave. It marks the game DISPOSED, clears the game, tutorial
     * game, session and message, and resets the info tab to GAME_RULES. It then posts LEAVED so
     * StateObserver swaps back to the loading screen.
     */
    private fun onLeave(command: InAviatorLeaveCommand) {
        commandBus.registerSubscriber(::onLeave)
        game?.setStatus(GameState.DISPOSED)
        game = null
        pendingGame = null
        session = null
        lastMessage = ""
        npContentLoader.setTab(InfoTab.GAME_RULES)
        stateHolder.value = State.LEAVED
    }

    private fun onLoggedIn() {
        // Only a game left DISCONNECTED by a dropped connection is rejoined after the next login.
        game?.takeIf { it.status == GameState.DISCONNECTED }?.let {
            checkLatency(it)
        }
    }

    private fun checkLatency(game: Game) {
        val syncService = latencyQualifier
        // Rejoins after a fresh time sync. A SnapshotEvent resets the existing game in place and
        // sets it to DEFAULT; any other reply leaves it DISCONNECTED.
        syncService.synchronize {
            CommandFuture(
                context,
                OutAviatorJoinCommand(),
                InAviatorJoinCommand::class.java,
                InAviatorJoinCommand::getChoice
            ) { _, result ->
                if (result is SnapshotEvent) {
                    game.reset(result)
                    game.setStatus(GameState.DEFAULT)
                }
            }
        }
    }

    /**
     * A change is persisted and ends whatever is running: a game in progress is left, and a
     * session still loading is finished, which cancels it and leaves. The screen listener is told
     * last.
     */
    private fun setAvatarShown(value: Boolean) {
        if (avatarShown != value) {
            avatarShown = value
            persistent.putBoolean("key.sh.avtr", value)
            when (stateHolder.value) {
                State.GAME, State.GAME_TUTORIAL -> leave()
                State.LOADING, State.LOADING_TUTORIAL -> {
                    session?.let {
                        it.finish()
                    }
                }
                else -> {}
            }
            // Still null during onAttach's own call, because the listener is assigned later there,
            // so the initial load changes no screens.
            screenInfoListener?.invoke(value)
        }
    }

    /**
     * Without a game this does nothing. Otherwise the game turns LEAVING, and onLeave finishes the
     * teardown once the reply arrives.
     */
    fun leave() {
        if (game != null) {
            commandBus.subscribe(InAviatorLeaveCommand::class.java, ::onLeave)
            game?.setStatus(GameState.LEAVING)
            commandBus.sendCommand(OutAviatorLeaveCommand())
        }
    }

    fun setDelayedLeave(value: Int) {
        joinStep = value
        // Zero schedules leave after 60000 ms; any other value cancels a pending one. For example,
        // 0 followed by 2 within a minute means no leave happens.
        if (value == 0) {
            delayedLeave.postDelayed(60000L)
        } else {
            delayedLeave.cancel()
        }
    }

    fun setBetEnabled(value: Boolean) {
        if (betEnabled != value) {
            betEnabled = value
            // Written only on a real change, so repeated calls with the same value do not touch
            // storage.
            persistent.putBoolean("key.extra.bet", value)
        }
    }

    fun setLoadingTutorialShown(value: Boolean) {
        if (loadingTutorialShown != value) {
            loadingTutorialShown = value
            persistent.putBoolean("key.av.ldng.ttrl.shwn", value)
            // Marking the loading tutorial seen while it shows jumps straight to a game state:
            // GAME if the game tutorial was also seen, else GAME_TUTORIAL.
            if (value && stateHolder.value == State.LOADING_TUTORIAL) {
                stateHolder.value = if (tutorialShown) State.GAME else State.GAME_TUTORIAL
            }
        }
    }

    fun setTutorialShown(value: Boolean) {
        if (tutorialShown != value) {
            tutorialShown = value
            persistent.putBoolean("key.av.ttrl.shwn", value)
            // Ending GAME_TUTORIAL makes StateObserver rebuild the screen on the live game.
            if (value && stateHolder.value == State.GAME_TUTORIAL) {
                stateHolder.value = State.GAME
            }
        }
    }

    fun refreshAppSheet() {
        appSheet?.let {
            it.setIndex(1)
        }
    }

    fun createSession(): Session {
        // Registered before start so it sees the LOADING or LOADING_TUTORIAL value set by the
        // first stage.
        stateHolder.observeForever(stateObserver)
        val session = Session(context, context.getServiceLocator().environment.isTabletLayout)
        this.session = session
        session.start()
        return session
    }

    override fun onAttach(context: Context) {
        this.context = context
        // The time sync and game controller are created before any setter or session can read
        // them.
        latencyQualifier = ServerTimeSync(context)
        npContentLoader = AviatorGameController(context, uiThread)
        // Collects connection states until close cancels the job. DISCONNECTED disconnects the
        // current game, and LOGGED_IN tries to rejoin it.
        eventJob = MainScope().launch {
            connectionKeeper.state.collect {
                when (it) {
                    ConnectionKeeper.ConnectionState.DISCONNECTED -> disposeGame()
                    ConnectionKeeper.ConnectionState.LOGGED_IN -> onLoggedIn()
                    else -> {}
                }
            }
        }
        delayedLeave = ActionRunnable(uiThread, ::leave)
        // Each setter stores the persisted value and writes it back, but only when it differs from
        // the field's initial value.
        setBetEnabled(persistent.getBoolean("key.extra.bet", false))
        setTutorialShown(persistent.getBoolean("key.av.ttrl.shwn", false))
        setLoadingTutorialShown(persistent.getBoolean("key.av.ldng.ttrl.shwn", false))
        lowRamDevice = isLowRamDevice(context)
        // The default is true, unlike the field's initial false, so on a first run this call flips
        // the flag and persists true.
        setAvatarShown(persistent.getBoolean("key.sh.avtr", true))
        val title = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(context.resources), StyleRes.AVIATOR_TAB_TITLE)
        // Starts with the avatar flag. Its observer sets the flag true for any index other than 0
        // and false for index 0.
        val sheet = LabeledOption("AVIATOR_TAB", title, 19, avatarShown, null, null, null, true)
        sheet.setObserver { option: Any? ->
            setAvatarShown((option as LabeledOption).index != 0)
        }
        optionsManager.setOption("APPLICATION", sheet)
        appSheet = sheet
        appLinkHandler {
            // The "airplane" link pushes the first screen matching BoolOption, then reports back
            // through callback.
            register("airplane") { _, callback ->
                val screen = screenSwitcher.findScreen { it is BoolOption }
                screenSwitcher.pushScreen(screen)
                callback()
            }
        }
        // true removes the BoolOption screen and false replaces it, following setAvatarShown.
        screenInfoListener = {
            val filter = screenSwitcher.findScreen { screen -> screen is BoolOption }
            if (it) screenSwitcher.removeScreen(filter) else screenSwitcher.replaceScreen(filter)
        }
        // When the matching root is handled, the sheet is set to index 1 before that screen is
        // popped.
        screenSwitcher.replaceRoot({ it is BoolOption }) { screenInfo ->
            refreshAppSheet()
            screenSwitcher.popScreen(screenInfo)
        }
    }

    override fun close() {
        // Stops the connection collector before the game controller is disposed, so no further
        // state reaches a disposed controller.
        eventJob?.cancel()
        eventJob = null
        npContentLoader.dispose()
    }

    /**
     * Built on first use from the persisted settings store.
     */
    private val settings by lazy { AviatorSettings(persistent) }

    fun settings(): AviatorSettings = settings

    val isBetEnabled: Boolean get() = betEnabled

    val isTutorialShown: Boolean get() = tutorialShown

    val isLoadingTutorialShown: Boolean get() = loadingTutorialShown

    val isAvatarShown: Boolean get() = avatarShown

    /**
     * True on a low-RAM device; the join screen then takes its compact layout.
     */
    val isDisposed: Boolean get() = lowRamDevice

    companion object
}
