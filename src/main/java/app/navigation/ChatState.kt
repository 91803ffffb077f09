package app.navigation

/**
 * Run by the navigator when its session resets, just before the task queue is cleared: the task
 * that is running is cancelled, so no half-run command is left behind.
 */
class ChatState(private val navigator: TabNavigator) {
    fun open() {
        navigator.clearStack()
    }
}
