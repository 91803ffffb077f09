package app.navigation

import app.portal2.ScreenNavigator
import app.ui.state.EventQueue
import app.ui.state.LifecycleObserverSet

/**
 * The navigator's listener list: each dispatched event goes to every registered ScreenListener,
 * one event at a time and in the order dispatched (an EventQueue over the listeners).
 */
class PortalSettings(navigator: ScreenNavigator) {
    private val listeners = LifecycleObserverSet(navigator.javaClass.simpleName)
    private val events = EventQueue(listeners)

    fun dispatch(event: (ScreenNavigator.ScreenListener) -> Unit) {
        events.enqueue(event)
    }

    fun register(listener: ScreenNavigator.ScreenListener) {
        events.notifyStop(listener)
    }

    fun unregister(listener: ScreenNavigator.ScreenListener) {
        events.notifyStart(listener)
    }

    fun addListener(listener: ScreenNavigator.ScreenListener) = register(listener)

    fun removeListener(listener: ScreenNavigator.ScreenListener) = unregister(listener)
}
