package tournament.register

import android.graphics.Point
import android.view.ViewGroup
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.bridge.getServiceLocator
import app.markup.PageView
import app.zalnovio.TournamentBase
import app.zalnovio.TournamentState
import com.fenbeza.coreapp.views.PagerTabStrip

/**
 * The pages of a tournament screen, one per content tab of the tournament state. Each page is the
 * tab's markup built by the portal's page builder; the tab strip shows the tab ids.
 */
class TournamentPagerAdapter(
    private val tournamentId: Long,
    private val fragment: Fragment
) : RecyclerView.Adapter<TournamentPagerAdapter.PageHolder>(), PagerTabStrip.TabTitleSource {

    /**
     * Replacing the list rebuilds every page.
     */
    var items: List<TournamentState.ContentTab> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class PageHolder(val container: FrameLayout, val size: Point) : RecyclerView.ViewHolder(container)

    override fun getItemCount(): Int = items.size

    override fun getTabTitle(position: Int): String = items[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val container = FrameLayout(parent.context)
        // ViewPager2 pages must fill the pager.
        container.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return PageHolder(container, Point(parent.width, parent.height))
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val tab = items[position]
        val loader = fragment.requireContext().getServiceLocator().portalSettings.let { it.loader ?: it.createLoader() }
        // The page path is the tournament's link, so values the session keeps for it are restored.
        val page = PageView(
            loader,
            holder.size,
            path = TournamentBase.companion.tournamentUrl(tournamentId),
            xmlLayout = tab.landContent
        )
        holder.container.removeAllViews()
        holder.container.tag = page
        // The page is built at the container's size, so it waits for a layout that gives it one.
        holder.container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                if (v.tag !== page) {
                    v.removeOnLayoutChangeListener(this)
                    return
                }
                if (v.width == 0 || v.height == 0) return
                v.removeOnLayoutChangeListener(this)
                // Added after this layout pass, so the next one lays the page out.
                v.post { if (holder.container.tag === page) holder.container.addView(page.createView(holder.container)) }
            }
        })
    }
}
