package com.fenbeza.zalnovio.main.lobby.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.fenbeza.smartbackgammon.R;

/**
 * The label of a TabSwitcher. Plain text changes show at once; animateText slides the new text in
 * from the side set by setFeatureDirection.
 */
public final class CustomTextSwitcher extends TextSwitcher {
    private boolean towardsLeft;
    private int textAlign = Gravity.LEFT;

    public CustomTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence getText() {
        return ((TextView) getCurrentView()).getText();
    }

    @Override
    public void setText(CharSequence text) {
        setCurrentText(text);
    }

    public int getTextAlign() {
        return this.textAlign;
    }

    /**
     * The horizontal gravity of both labels.
     */
    public void setTextAlign(int gravity) {
        this.textAlign = gravity;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setGravity(gravity | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * True when the next text comes from a tab to the left of the current one.
     */
    public void setFeatureDirection(boolean towardsLeft) {
        this.towardsLeft = towardsLeft;
    }

    public void animateText(CharSequence text) {
        setInAnimation(getContext(), towardsLeft ? R.anim.in_to_right : R.anim.in_to_left);
        setOutAnimation(getContext(), towardsLeft ? R.anim.out_to_right : R.anim.out_to_left);
        super.setText(text);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        ((TextView) child).setGravity(textAlign | Gravity.CENTER_VERTICAL);
    }
}
