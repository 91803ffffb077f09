/*
 * Builds a Slider whose inflated inner view becomes the container for the slide views. After all
 * children are added it shows the slide given by the "selected" attribute, and at bind time it
 * sets automatic switching from "autoswitch".
 */
package app.portal.builders

import app.R
import com.fenbeza.portal.view.Slider

class SliderBuilder(
    viewMaker: ViewMaker,
    containerViewBuilder: ContainerBuilder)
    : FrameContainerBuilder(viewMaker, containerViewBuilder, R.layout.slider) {

    private var selectedIndex: Int = 0
    private lateinit var slider: Slider

    private val autoswitch: Int by AttributeDelegate("autoswitch", 0) { it.toInt() }

    init {
        registerAttribute("selected", ::selected)
    }

    private fun selected(s: String) {
        // A non-numeric value makes toInt throw NumberFormatException.
        selectedIndex = s.toInt()
    }

    override fun onAfterInflate() {
        slider = inflatedView.findViewById(R.id.slider)
        childContainer = slider
    }

    override fun endElement() {
        super.endElement()

        if (selectedIndex != 0) {
            slider.setDisplayedChild(selectedIndex)
        }
    }

    override fun onBind() {
        // Automatic switching only when an autoswitch time was given
        if (autoswitch > 0) {
            (childContainer as Slider).setAutoSwitchTime(autoswitch)
        }
    }
}
