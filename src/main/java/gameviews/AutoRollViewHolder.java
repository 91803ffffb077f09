/*
 * Lists the views a holder must supply: click area, separator, switcher and bet label.
 */
package gameviews;

import android.view.View;
import android.widget.TextView;

import com.fenbeza.zalnovio.main.sidebar.views.AutoRollSwitcher;

public interface AutoRollViewHolder {

    View getAutoRollClickArea();

    View getAutoRollSeparator();

    AutoRollSwitcher getAutoRollSwitcher();

    TextView getBet();
}
