/*
 * Callback that ToggleBuilder hands to the image loader, with one instance per toggle item. It
 * captures the button group and the item's index, and when the loader delivers a drawable it
 * places that icon on the matching button.
 */
package app.portal.builders;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import android.graphics.drawable.Drawable;

import com.fenbeza.portal.view.ToggleButtons;



final class IconSetter extends Lambda implements Function3 {
    final ToggleButtons $buttons;
    final int $index;

    IconSetter(ToggleButtons $buttons, int $index) {
        super(3);
        this.$buttons = $buttons;
        this.$index = $index;
    }

    /**
     * The flag and url arguments are ignored; only the captured index decides which button gets
     * the icon.
     */
    public final void setIcon(boolean flag, String url, Drawable icon) {
        this.$buttons.setIcon(this.$index, icon);
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object flag, Object url, Object icon) {
        setIcon((Boolean) flag, (String) url, (Drawable) icon);
        return Unit.INSTANCE;
    }
}
