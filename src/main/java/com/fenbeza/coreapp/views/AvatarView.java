/*
 * Image view that shows one avatar drawable, picked by index from a static table that every
 * instance shares. initAvatars loads the table once from a typed-array resource. The table must
 * exist before any AvatarView is constructed, because the constructor reads it to compute a
 * fallback drawable. setAvatar stores the index and shows the matching entry, or the fallback when
 * the index is out of range. Diameter and stroke width come from AvatarMetrics and are only
 * stored.
 */
package com.fenbeza.coreapp.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import metrics.AvatarMetrics;

import app.bridge.DrawableIds;
import app.bridge.LayoutIds;

public class AvatarView extends AppCompatImageView {
    public static final Companion Companion = new Companion(null);
    /**
     * Drawable resource ids indexed by avatar number; static, so all views share one loaded copy.
     */
    private static Integer[] screenAvatars;
    private int avatarId;
    private final int avatarResId;
    private int diameter;
    private int size;
    private int strokeWidth;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getScreenAvatar(int index) {
            Integer[] avatars = AvatarView.screenAvatars;
            return avatars[index].intValue();
        }

        public final Integer[] loadAvatars(Resources res, int arrayResId) {
            TypedArray array = res.obtainTypedArray(arrayResId);
            int len = array.length();
            Integer[] result = new Integer[len];
            for (int index = 0; index < len; index++) {
                // An entry that is not a resource becomes 0, the default passed to getResourceId.
                result[index] = Integer.valueOf(array.getResourceId(index, 0));
            }
            array.recycle();
            return result;
        }

        public final void initAvatars(Resources res) {
            // Loads only on the first call; later calls keep the existing table, even when given
            // different resources.
            if (getScreenAvatars() == null) {
                setScreenAvatars(loadAvatars(res, LayoutIds.avatars));
            }
        }
    }

    public AvatarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The layout preview replaces the shared table with a single preview drawable, so the code
        // below has an entry to read.
        if (isInEditMode()) {
            screenAvatars = new Integer[]{Integer.valueOf(DrawableIds.previewAvatar)};
        }
        // avatarId still holds its default 0 here, so with a non-empty table both branches pick
        // entry 0.
        int id = this.avatarId;
        Integer[] avatars = screenAvatars;
        int resId;
        // Fall back to the first avatar when the id is out of range.
        if (id < avatars.length) {
            resId = screenAvatars[this.avatarId].intValue();
        } else {
            resId = screenAvatars[0].intValue();
        }
        this.avatarResId = resId;
    }

    public static final Integer[] getScreenAvatars() {
        return screenAvatars;
    }

    public static final void setScreenAvatars(Integer[] avatars) {
        screenAvatars = avatars;
    }

    /** Kotlin callers reach the companion's initAvatars as AvatarView.initAvatars. */
    public static final void initAvatars(Resources res) {
        Companion.initAvatars(res);
    }

    /** The drawable of avatar number index, as the companion's getScreenAvatar. */
    public static final int avatarResIdFor(int index) {
        return Companion.getScreenAvatar(index);
    }

    protected final int getAvatarId() {
        return this.avatarId;
    }

    protected int getAvatarResId() {
        Integer[] avatars = screenAvatars;
        // A valid index reads the current table, while a negative or too-large index falls back to
        // the id captured at construction. With five avatars, setAvatar(7) shows that fallback.
        if (this.avatarId >= 0 && this.avatarId < avatars.length) {
            return avatars[this.avatarId].intValue();
        }
        return this.avatarResId;
    }

    public final int getDiameter() {
        return this.diameter;
    }

    protected final int getSize() {
        return this.size;
    }

    public final int getStrokeWidth() {
        return this.strokeWidth;
    }

    public void setAvatar(int avatarId) {
        this.avatarId = avatarId;
        setImageResource(getAvatarResId());
    }

    /**
     * Unlike setAvatar, this changes the index without updating the displayed image.
     */
    protected final void setAvatarId(int avatarId) {
        this.avatarId = avatarId;
    }

    public final void setMetrics(AvatarMetrics metrics) {
        this.diameter = metrics.getDiameter();
        this.strokeWidth = metrics.getStrokeWidth();
    }

    protected final void setSize(int size) {
        this.size = size;
    }
}
