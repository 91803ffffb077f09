package app.portal.builders;

import android.graphics.drawable.Drawable;

import com.fenbeza.portal.view.ToggleButtons;

import V4.q_2;

import W4.o_2;

final class IconSetter extends o_2 implements q_2 {
    final ToggleButtons $buttons;
    final int $index;

    IconSetter(ToggleButtons $buttons, int $index) {
        super(3);
        this.$buttons = $buttons;
        this.$index = $index;
    }

    /**
     * The index ties the drawable to the button at the same entry position. The flag and URL are
     * not used.
     */
    public final void setIcon(boolean flag, String url, Drawable icon) {
        this.$buttons.k(this.$index, icon);
    }

    @Override // V4.q_2
    public Object j(Object flag, Object url, Object icon) {
        setIcon((Boolean) flag, (String) url, (Drawable) icon);
        return H4.x_2.a;
    }
}
