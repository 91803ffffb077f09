/*
 * Opens a PortalMenuFragment next to a tapped view. launch asks the parent PortalFragment's
 * session to load the menu page at a fixed size, and its callback adds the menu fragment, with the
 * value it receives as content, to the menu container. The origin passed along is the view's
 * center measured from the owner's right edge, plus its top.
 */
package app.pager

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import app.bridge.ViewIds
import app.markup.PageController
import app.util.DimensionKt

class PortalMenuLauncher(
  private val ownerFragment: Fragment
) {
  private fun computeOriginPoint(view: View): Point {
    // Both rects are in global coordinates, e.g. owner right 1080 and view center 980 give x 100.
    val quoteOrigin = Rect().also(view::getGlobalVisibleRect)
    val relativeOrigin = Rect().also(ownerFragment.requireView()::getGlobalVisibleRect)
    return Point(
      relativeOrigin.right - quoteOrigin.centerX(),
      quoteOrigin.top
    )
  }

  private fun computeMenuSize(): Point {
    // Width is fixed at 230 dp; the height comes from the parent BasePortalFragment.
    val width = DimensionKt.dpToPxInt(230)
    val height = (ownerFragment.parentFragment as BasePortalFragment).contentHeight // Filling the actual height

    return Point(width, height)
  }

  private fun openMenu(path: String, view: View) {
    // The load finishes later, so the owner may already be detached.
    if (!ownerFragment.isAdded) return

    ownerFragment.parentFragmentManager.beginTransaction()
      .add(
        ViewIds.menuContainer,
        PortalMenuFragment.newInstance(
          content = path,
          size = computeMenuSize(),
          fromViewCenter = computeOriginPoint(view)
        ),
        "menu"
      )
      .commit()
  }

  fun launch(target: View) {
    // The same computed size is used for loading and for showing the menu.
    val session = (ownerFragment.parentFragment as PortalFragment).portalSession
    session.loadPage(
      pagePath = PageController.menuPath(session.homePath),
      size = computeMenuSize(),
      callback = { openMenu(it, target) }
    )
  }
}
