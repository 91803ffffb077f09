package app.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * View helpers: inflating a layout against a parent and running changes with the parent's layout
 * transitions switched off.
 */
object ViewInflater {

    /**
     * Inflates layoutId with parent's layout params but does not attach it; the caller adds the
     * view where it wants.
     */
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

    /**
     * The child with the given id; throws when parent does not hold it.
     */
    @JvmStatic
    fun <T : View> findChild(parent: View, id: Int): T = parent.requireViewById(id)

    /**
     * Runs block with viewGroup as its receiver while viewGroup's layout transitions are off.
     */
    @JvmStatic
    fun withoutTransitions(viewGroup: ViewGroup, block: ViewGroup.() -> Unit) {
        LayoutTransitionSuppressor.INSTANCE.withoutLayoutTransition(viewGroup) { it.block() }
    }
}
