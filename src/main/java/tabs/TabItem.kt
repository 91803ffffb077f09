package tabs

import app.settings.ui.OptionsAdapter
import options.OptionsTab

/**
 * The option list of one settings tab, with only the row kinds OptionsAdapter knows.
 */
class TabItem(tab: OptionsTab) : OptionsAdapter(tab)
