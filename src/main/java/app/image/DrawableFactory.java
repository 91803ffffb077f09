/*
 * Creates chip drawables for names whose fifth character is a digit. create maps that digit
 * through a fixed table to a chip index and returns a source that builds a fresh ChipDrawable for
 * each size request. Each drawable is copied from the single ChipDrawable built in the
 * constructor, then given the chip index and the requested bounds.
 */
package app.image;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;

public final class DrawableFactory implements ImageRepository.ImageFactory {
    private final SparseIntArray iconIndexes;
    private final ChipDrawable placeholder;

    public DrawableFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Digit-to-index table: for example '1' gives 3 and '4' gives 1, while '0' and '6' both
        // give 0.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(0, 0);
        sparseIntArray.put(1, 3);
        sparseIntArray.put(2, 4);
        sparseIntArray.put(3, 5);
        sparseIntArray.put(4, 1);
        sparseIntArray.put(5, 2);
        sparseIntArray.put(6, 0);
        this.iconIndexes = sparseIntArray;
        this.placeholder = new ChipDrawable(context);
    }

    @Override
    public DrawableSource create(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // The fifth character of the name is a digit selecting the chip index
        final int index = this.iconIndexes.get(name.charAt(4) - '0');
        return new DrawableSource() {
            @Override
            public Drawable createDrawable(int width, int height) {
                ChipDrawable chipDrawable = new ChipDrawable(DrawableFactory.this.placeholder);
                int chipIndex = index;
                chipDrawable.setIndex(chipIndex);
                chipDrawable.setBounds(0, 0, width, height);
                // Index 0 is tinted opaque white (-1) with SRC_IN, which keeps the chip's alpha
                // and replaces its colors.
                if (chipIndex == 0) {
                    chipDrawable.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
                }
                return chipDrawable;
            }
        };
    }
}
