/*
 * Element for a progress bar with a text label. The constructor registers one parser per
 * attribute, and each parser writes one field. The constructor also gives the colour fields theme
 * defaults, so the theme colours must already be loaded. onBind pushes the collected values into
 * the inflated ProgressBar and converts opacity from percent to an alpha byte.
 */
package app.portal.builders;

import androidx.core.graphics.ColorUtils;
import app.bridge.StringIds;
import app.markup.MarkupParser;
import com.fenbeza.portal.view.ProgressBar;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressBarElement extends ViewElement
{
    private int bgColor;
    private int bgOpacity;
    private int fgColor;
    private int fgOpacity;
    /**
     * Percent in 0..100, kept in range by the progress attribute parser.
     */
    private int progress;
    private String text;
    /**
     * Zero means unset, and onBind then leaves the bar's own text size in place.
     */
    private int textSize;
    
    public ProgressBarElement(final ViewMaker viewMaker, final ContainerBuilder containerBuilder) {
        super(viewMaker, containerBuilder, StringIds.progressBar);
        this.text = "";
        // Opacities are percentages: 100 makes the text fully opaque, and 30 gives a faint
        // background.
        this.fgOpacity = 100;
        this.bgOpacity = 30;
        this.registerAttribute("progress", new Function1<String, Unit>() {
            @Override
            public Unit invoke(final String s) {
                Intrinsics.checkNotNullParameter(s, "it");
                int progress;
                // A non-numeric value throws NumberFormatException; numbers are clamped, so "150"
                // stores 100 and "-5" stores 0.
                if ((progress = Integer.parseInt(s)) < 0) {
                    progress = 0;
                }
                else if (progress > 100) {
                    progress = 100;
                }
                ProgressBarElement.this.progress = progress;
                return Unit.INSTANCE;
            }
        });
        this.registerAttribute("bgColor", new Function1<String, Unit>() {
            @Override
            public Unit invoke(final String s) {
                Intrinsics.checkNotNullParameter(s, "it");
                // Accepts "#" hex, theme names or Android colour names; an empty or unknown string
                // throws IllegalArgumentException.
                ProgressBarElement.this.bgColor = ColorResolver.INSTANCE.resolve(s);
                return Unit.INSTANCE;
            }
        });
        this.registerAttribute("fgColor", new Function1<String, Unit>() {
            @Override
            public Unit invoke(final String s) {
                Intrinsics.checkNotNullParameter(s, "it");
                ProgressBarElement.this.fgColor = ColorResolver.INSTANCE.resolve(s);
                return Unit.INSTANCE;
            }
        });
        this.registerAttribute("text", new Function1<String, Unit>() {
            @Override
            public Unit invoke(final String s) {
                Intrinsics.checkNotNullParameter(s, "it");
                // Markup is stripped so that only plain text reaches the bar.
                ProgressBarElement.this.text = MarkupParser.Companion.toPlainText(s);
                return Unit.INSTANCE;
            }
        });
        this.registerAttribute("bgOpacity", new Function1<String, Unit>() {
            @Override
            public Unit invoke(final String s) {
                Intrinsics.checkNotNullParameter(s, "it");
                // Not clamped: a value over 100 gives an alpha above 255 in onBind, and
                // ColorUtils.setAlphaComponent rejects that.
                ProgressBarElement.this.bgOpacity = Integer.parseInt(s);
                return Unit.INSTANCE;
            }
        });
        this.registerAttribute("fgOpacity", new Function1<String, Unit>() {
            @Override
            public Unit invoke(final String s) {
                Intrinsics.checkNotNullParameter(s, "it");
                // Also a percentage and not clamped, so it follows the same 0..100 rule as
                // bgOpacity.
                ProgressBarElement.this.fgOpacity = Integer.parseInt(s);
                return Unit.INSTANCE;
            }
        });
        this.registerAttribute("fontSize", new Function1<String, Unit>() {
            @Override
            public Unit invoke(final String s) {
                Intrinsics.checkNotNullParameter(s, "it");
                // Passed to setTextSize as a float in onBind; 0 keeps the default.
                ProgressBarElement.this.textSize = Integer.parseInt(s);
                return Unit.INSTANCE;
            }
        });
        final ColorResolver instance = ColorResolver.INSTANCE;
        // In onBind, fgColor becomes the label colour and bgColor the first bar colour, unless
        // attributes replace them.
        this.fgColor = instance.resolve("colSecText");
        this.bgColor = instance.resolve("colAccent2Mid");
    }
    
    @Override
    public void onBind() {
        final ProgressBar progressBar = (ProgressBar)this.getInflatedView();
        final int textSize = this.textSize;
        if (textSize != 0) {
            progressBar.setTextSize((float)textSize);
        }
        progressBar.setText(this.text);
        // opacity is given in percent
        progressBar.setTextColor(ColorUtils.setAlphaComponent(this.fgColor, this.fgOpacity * 255 / 100));
        // The second colour is primary text at the background opacity, 30 percent by default.
        progressBar.setColors(this.bgColor, ColorResolver.INSTANCE.resolveWithAlpha("colPrimText", this.bgOpacity * 255 / 100));
        // Already within 0..100 because the attribute parser clamps it.
        progressBar.setProgress(this.progress);
    }
}
