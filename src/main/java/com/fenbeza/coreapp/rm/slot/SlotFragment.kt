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
import events.SlotManager
import events.SlotManager.SlotState
import events.SlotManager.SlotState.BlockedState
import events.SlotManager.SlotState.EmptyState
import events.SlotManager.SlotState.FailedState
import events.SlotManager.SlotState.IdleState
import events.SlotManager.SlotState.LoadingNpState
import events.SlotManager.SlotState.LoadingSlotState
import events.SlotManager.SlotState.NpContentState
import events.SlotManager.SlotState.PresentingState
import events.SlotManager.SlotState.SlotDataState
import kotlinx.coroutines.launch
import app.prefs.IntLongPair
import app.resources3.IdRes
import app.resources3.LayoutRes
import ui.screen.GameFragment
import app.util.DimensionKt

/**
 * Swaps the child in slot_container to match each SlotManager state. It also reports the view size
 * and connection changes to the manager.
 */
class SlotFragment : GameFragment<IntLongPair>(LayoutRes.fragment_slot) {
    lateinit var slot: SlotManager

    /**
     * Last state handled by the collector. PresentingState compares against it to skip repeated
     * emissions.
     */
    private var state: SlotState = EmptyState

    override fun onAttach(context: Context) {
        super.onAttach(context)
        slot = context.getServiceLocator().slotManager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (view.isLaidOut && !view.isLayoutRequested) {
            // Both dimensions are converted to dp before reporting.
            slot.setViewSize(size = Point(DimensionKt.pxToDp(view.width), DimensionKt.pxToDp(view.height)))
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
                    // One-shot: only the first laid-out size is reported, and later resizes are
                    // not.
                    v.removeOnLayoutChangeListener(this)
                    slot.setViewSize(size = Point(DimensionKt.pxToDp(v.width), DimensionKt.pxToDp(v.height)))
                }
            })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while resumed, so child transactions are committed before state is
            // saved. After a resume the current state is handled again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                slot.stateFlow.collect { state ->
                    when (state) {
                        IdleState -> {
                            val transaction = childFragmentManager.beginTransaction()
                            transaction.replace(IdRes.slot_container, BridgeWebFragment())
                            transaction.commit()
                        }

                        // Only requests the slot. The next state the manager emits drives the UI.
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
                            // A positive count is fetched as the slot. Zero or less shows the
                            // lobby.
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
                            transaction.replace(IdRes.slot_container, CheckersHandler.create(blocked = state.blocked))
                            transaction.commit()
                        }

                        is SlotDataState -> slot.showSlot(slotId = pair.count, stamp = pair.stamp)

                        is PresentingState -> {
                            // A state equal to the last handled one is ignored, so a re-emission
                            // after resume doesn't recreate WebSlotFragment.
                            if (state != this@SlotFragment.state) {
                                // A count of 0 asks for the np response. A different slotId shows
                                // the requested slot. A matching one displays it.
                                if (pair.count == 0) {
                                    slot.fetchNpResponse()
                                } else if (state.slotId != pair.count) {
                                    slot.showSlot(slotId = pair.count, stamp = pair.stamp)
                                } else {
                                    val transaction = childFragmentManager.beginTransaction()
                                    transaction.replace(IdRes.slot_container, WebSlotFragment())
                                    transaction.commit()
                                }
                            }
                        }
                    }

                    // Stored after handling, so the PresentingState check above compares against
                    // the previous state.
                    this@SlotFragment.state = state
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val serviceLocator = requireContext().getServiceLocator()

            // A disconnect while presenting marks the slot failed, and logging back in from
            // FailedState requests it again. Both checks read the manager's current state, not the
            // collected one.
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
        transaction.replace(IdRes.slot_container, CaptionMessageFragment.create(title = title, message = message))
        transaction.commit()
    }

    override fun onBackPressed() {
        router.exit()
    }
}
