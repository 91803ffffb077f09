package com.fenbeza.coreapp.auth.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.fenbeza.smartbackgammon.R;

/**
 * The update screen's button: shows "Update" when idle and the downloaded / total megabytes while
 * the update downloads.
 */
public class UpdateButton extends Button {
    private boolean updating;
    private float maxSize;
    private float currentSize;

    public UpdateButton(Context context) {
        this(context, null);
    }

    public UpdateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateToIdle() {
        updating = false;
        setText(R.string.update_button);
    }

    public void showUpdating() {
        updating = true;
        currentSize = 0f;
        maxSize = 0f;
        setText(R.string.update_in_progress);
    }

    public void setMaxSize(float megabytes) {
        maxSize = megabytes;
        showProgress();
    }

    public void setCurrentSize(float megabytes) {
        currentSize = megabytes;
        showProgress();
    }

    // The sizes show only while updating; an idle button keeps its word.
    private void showProgress() {
        if (updating) {
            setText(getContext().getString(R.string.update_progress, currentSize, maxSize));
        }
    }
}
