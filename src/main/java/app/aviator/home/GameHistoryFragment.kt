/*
 * Lists past rounds of the game owned by the parent Aviator fragment and keeps the list current.
 * The adapter is built over game.history on attach; while the fragment is resumed, an observer on
 * game.bets redraws the list when a round ends, and onPause detaches it. Pulling the bottom
 * refresh layout asks the history to fetch rounds and clears the spinner in the fetch callback.
 * Title and column headers are filled from string resources when the view is created.
 */
package app.aviator.home

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.BottomRefreshLayout
import app.aviator.ui.HistoryAdapter
import app.game.Game
import app.game.GameListener
import app.resources3.DimenRes
import app.resources3.IdRes
import app.resources3.LayoutRes
import app.resources3.StyleRes
import app.screen.BaseScreenFragment
import app.util.ContextExtensionsKt
import app.util.StringResourcesKt
import com.fenbeza.coreapp.rm.aviator.fragments.BaseAviatorFragment

/**
 * Displays game's history.
 */
internal class GameHistoryFragment : BaseScreenFragment(LayoutRes.gameHistory) {

    private lateinit var game: Game
    private lateinit var historyAdapter: HistoryAdapter
    private val recyclerView by BaseScreenFragment.ViewIdProperty<RecyclerView>(IdRes.recyclerView)
    private val refreshLayout by BaseScreenFragment.ViewIdProperty<BottomRefreshLayout>(IdRes.refreshLayout)
    private val historyListener = HistoryGameListener()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent must be a BaseAviatorFragment or the cast throws. Later refreshes never pass
        // new data to the adapter; they only call notifyDataSetChanged over game.history.
        val baseAviatorFragment = parentFragment as BaseAviatorFragment
        game = baseAviatorFragment.game
        historyAdapter = HistoryAdapter(game.history)
    }

    override fun onPause() {
        super.onPause()
        // Removed here and added back in onResume, so rounds that end while paused trigger no
        // redraw; the posted refreshHistory in onResume catches up with them.
        game.bets.removeObserver(historyListener)
    }

    override fun onResume() {
        super.onResume()
        // Posted so the redraw runs on the UI thread after the current resume work has finished.
        requireView().post { refreshHistory() }
        game.bets.addObserver(historyListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = historyAdapter
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        // The pull distance needed to start a refresh comes from the refreshDistance dimension,
        // read through the wrapped resources.
        refreshLayout.setDistanceToTriggerSync(ContextExtensionsKt.wrapResources(view.resources).getDimensionPixelSize(DimenRes.refreshDistance))
        refreshLayout.setOnRefresh {
            // isRefreshing is cleared only in the fetch callback, so the indicator stays visible
            // until fetchRounds reports back.
            game.history.fetchRounds { refreshLayout.isRefreshing = false }
        }

        with (view.context.resources) {
            // Each of the four labels wraps the same resources again and looks up its own string
            // id.
            view.findViewById<TextView>(IdRes.titleText).text = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(this), StyleRes.titleString)
            view.findViewById<TextView>(IdRes.firstColumn).text = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(this), StyleRes.firstColumnString)
            view.findViewById<TextView>(IdRes.secondColumn).text = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(this), StyleRes.secondColumnString)
            view.findViewById<TextView>(IdRes.thirdColumn).text = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(this), StyleRes.thirdColumnString)
        }
    }

    private fun refreshHistory() {
        historyAdapter.notifyDataSetChanged()
    }

    private inner class HistoryGameListener : GameListener {

        override fun onRoundEnded(game: Game) {
            // The listener is attached only while resumed, so the view exists here. The post moves
            // the adapter update and the touch event onto the UI thread.
            requireView().post {
                refreshOnUiThread()

                // dispatch a synthetic touch-up event to the refresh layout
                refreshLayout.dispatchTouchEvent(createTouchEvent())
            }
        }

        private fun refreshOnUiThread() {
            historyAdapter.notifyDataSetChanged()
        }
    }

    companion object {

        /**
         * Builds an ACTION_UP at (0, 0) with no meta state, whose down time is now and event time
         * 100 ms later; for an uptime of 5000 ms that gives down 5000 and event 5100.
         */
        private fun createTouchEvent(): MotionEvent {
            val time = SystemClock.uptimeMillis()
            return MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 0f, 0f, 0)
        }
    }
}
