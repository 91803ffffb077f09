package app.core.state

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A frame that shows one model state M through a view state S. A model state of the kind already
 * shown updates the current view state; a model state of another kind creates a new view state,
 * shows its view, runs the transition and hides the old view.
 */
abstract class StateView<M : Any, S : StateHolder>(context: Context, attrs: AttributeSet?, initial: S) :
    FrameLayout(context, attrs) {

    private val mutableViewState = MutableStateFlow(initial)

    val viewState: StateFlow<S> = mutableViewState.asStateFlow()

    /** Lives as long as the current view state; cancelled when another kind replaces it. */
    protected var viewStateScope: CoroutineScope = MainScope()
        private set

    suspend fun updateState(newModelState: M) {
        val oldState = mutableViewState.value
        if (oldState.state::class == newModelState::class) {
            val newState = updateState(oldState, newModelState)
            mutableViewState.value = newState
            applyState(newState)
            return
        }
        viewStateScope.cancel()
        viewStateScope = MainScope()
        val newState = createViewState(newModelState)
        newState.view?.visibility = View.VISIBLE
        mutableViewState.value = newState
        applyState(newState)
        animateTransition(oldState, newState)
        val oldView = oldState.view
        if (oldView != null && oldView !== newState.view) oldView.visibility = View.GONE
    }

    abstract fun updateState(viewState: S, newModelState: M): S

    open suspend fun animateTransition(oldState: S, newState: S) {
    }

    abstract fun applyState(viewState: S)

    abstract fun createViewState(modelState: M): S

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewStateScope.cancel()
        viewStateScope = MainScope()
    }
}
