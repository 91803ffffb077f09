/*
 * Runs a slot screen driven by the slot manager's state stream. Each state either asks the manager
 * for its next step or swaps the child fragment shown in slot_container, picking among a web
 * bridge, SlotConfig, a lobby, a splash screen and the slot's web view. The screen reports its own
 * size in dp to the manager once laid out. A second collector watches the connection: a disconnect
 * while presenting marks the slot failed, and logging in while failed requests the slot again.
 * Child fragments reach the manager through the public slot field.
 */
package com.fenbeza.coreapp.rm.slot

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.connection2.ConnectionManager.ConnectionState.DISCONNECTED
import app.connection2.ConnectionManager.ConnectionState.LOGGED_IN
import dialog.CaptionMessageFragment
import app.bridge.getServiceLocator
import app.events2.SlotFragment as SlotManager
import app.events2.SlotFragment.SlotState
import app.events2.SlotFragment.SlotState.BlockedState
import app.events2.SlotFragment.SlotState.EmptyState.INSTANCE as EmptyState
import app.events2.SlotFragment.SlotState.FailedState.INSTANCE as FailedState
import app.events2.SlotFragment.SlotState.IdleState.INSTANCE as IdleState
import app.events2.SlotFragment.SlotState.LoadingNpState.INSTANCE as LoadingNpState
import app.events2.SlotFragment.SlotState.LoadingSlotState.INSTANCE as LoadingSlotState
import app.events2.SlotFragment.SlotState.NpContentState
import app.events2.SlotFragment.SlotState.PresentingState
import app.events2.SlotFragment.SlotState.SlotDataState
import kotlinx.coroutines.launch
import app.prefs.IntLongPair
import app.resources3.IdRes
import app.resources3.LayoutRes
import ui.screen.GameFragment
import app.util.DimensionKt

class SlotFragment : GameFragment<IntLongPair>(LayoutRes.fragment_slot) {
    /**
     * Set in onAttach from the service locator; BridgeWebFragment reads it in its own onAttach,
     * which runs after this one.
     */
    lateinit var slot: SlotManager

    /** The IntLongPair (slot id, ticket id) this screen was opened for. */
    val slotInfo: IntLongPair
        get() = screenInfo

    /**
     * pair.count is compared with PresentingState.slotId, and a count of 0 sends the flow to the
     * lobby or to fetchNpResponse instead of a particular slot.
     */
    private val pair: IntLongPair
        get() = slotInfo

    /**
     * Last state handled by the collector; it is used only to skip a repeated PresentingState.
     */
    private var state: SlotState = EmptyState

    override fun onAttach(context: Context) {
        super.onAttach(context)
        slot = context.getServiceLocator().slotManager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Same ready-or-wait check as in BridgeWebFragment; sizes are converted from pixels to dp
        // before being passed on.
        if (view.isLaidOut && !view.isLayoutRequested) {
            slot.setViewSize(Point(DimensionKt.pxToDp(view.width), DimensionKt.pxToDp(view.height)))
        } else {
            // Report the size once the first layout pass is done
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    slot.setViewSize(Point(DimensionKt.pxToDp(v.width), DimensionKt.pxToDp(v.height)))
                }
            })
        }

        // repeatOnLifecycle stops collecting when the view is paused and starts again on resume. A
        // restarted collector may receive the current state again, so the replace transactions can
        // run again, while PresentingState is guarded below.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                slot.stateFlow.collect { state ->
                    when (state) {
                        IdleState -> {
                            val transaction = childFragmentManager.beginTransaction()
                            transaction.replace(IdRes.slot_container, BridgeWebFragment())
                            transaction.commit()
                        }

                        // EmptyState only starts a request; the states the manager emits
                        // afterwards choose the screen.
                        EmptyState -> slot.requestSlot()

                        FailedState,
                        LoadingSlotState,
                        LoadingNpState,
                            -> {
                            val transaction = childFragmentManager.beginTransaction()
                            transaction.replace(IdRes.slot_container, SlotConfig())
                            transaction.commit()
                        }

                        is NpContentState -> {
                            // Example: a count of 5 calls fetchSlotData, and a following
                            // SlotDataState calls showSlot(5, stamp); a count of 0 shows
                            // LobbyFragment.
                            if (pair.count > 0) {
                                slot.fetchSlotData()
                            } else {
                                val transaction = childFragmentManager.beginTransaction()
                                transaction.replace(IdRes.slot_container, LobbyFragment())
                                transaction.commit()
                            }
                        }

                        is BlockedState -> {
                            val transaction = childFragmentManager.beginTransaction()
                            transaction.replace(IdRes.slot_container, SplashFragment.newInstance(state.blocked))
                            transaction.commit()
                        }

                        is SlotDataState -> slot.showSlot(pair.count, pair.stamp)

                        is PresentingState -> {
                            // The comparison uses equals against the last handled state, so the
                            // same PresentingState seen again, for instance after a resume, does
                            // not replace the child a second time.
                            if (state != this@SlotFragment.state) {
                                // Example: count 0 calls fetchNpResponse; count 3 with slotId 7
                                // calls showSlot(3, stamp) to switch slots; count 3 with slotId 3
                                // shows WebSlotFragment.
                                if (pair.count == 0) {
                                    slot.fetchNpResponse()
                                } else if (state.slotId != pair.count) {
                                    slot.showSlot(pair.count, pair.stamp)
                                } else {
                                    val transaction = childFragmentManager.beginTransaction()
                                    transaction.replace(IdRes.slot_container, WebSlotFragment())
                                    transaction.commit()
                                }
                            }
                        }
                    }

                    // Recorded after every branch, including those that only call the manager, so
                    // the PresentingState check compares against whatever came just before.
                    this@SlotFragment.state = state
                }
            }
        }

        // launchWhenStarted suspends this collector while the view is below STARTED, so connection
        // changes during that time are not acted on until it resumes.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val serviceLocator = requireContext().getServiceLocator()

            serviceLocator.connectionManager.state.collect { state ->
                if (state == DISCONNECTED && slot.stateFlow.value is PresentingState) {
                    slot.markFailed()
                }

                if (state == LOGGED_IN && slot.stateFlow.value == FailedState) {
                    slot.requestSlot()
                }
            }
        }
    }

    fun showError(title: String, message: String, stackTrace: String) {
        val transaction = childFragmentManager.beginTransaction()
        // The message fragment replaces whatever child is showing, and any later state from the
        // manager can replace it in turn.
        transaction.replace(IdRes.slot_container, CaptionMessageFragment.factory2.newInstance(title, message))
        transaction.commit()
    }

    override fun onBackPressed() {
        // Back finishes the whole screen through the navigator instead of popping child fragments.
        requireContext().getServiceLocator().screenNavigator.finish()
    }
}
