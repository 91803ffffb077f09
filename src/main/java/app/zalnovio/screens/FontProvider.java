/*
 * Maps a FontWeight and FontStyle pair to a bundled font resource and loads it through
 * ResourcesCompat with the context stored by initialize. initialize must run before any typeface
 * request, or loadFont throws an uninitialized-property exception. For THIN, LIGHT, MEDIUM,
 * CONDENSED and BLACK the bold bit is ignored: NORMAL and BOLD share one resource, and ITALIC and
 * BOLD_ITALIC share another.
 */
package app.zalnovio.screens;

import android.content.Context;
import android.graphics.Typeface;
import androidx.core.content.res.ResourcesCompat;
import app.zalnovio.res.FontIds;
import app.core2.GuestModule;
import app.core2.TypefaceProvider;
import app.ui.state.FontStyle;
import app.ui.state.FontWeight;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class FontProvider implements TypefaceProvider {
   /**
    * Set only by initialize and null until then.
    */
   private Context context;

   private final Typeface loadFont(int fontResId) {
      Context context = this.context;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         context = null;
      }

      Typeface typeface = ResourcesCompat.getFont(context, fontResId);
      // Turns a null font from ResourcesCompat into an exception instead of returning null to
      // callers.
      Intrinsics.checkNotNull(typeface);
      return typeface;
   }

   @Override
   public void onReset() {
      GuestModule.DefaultImpls.onReset(this);
   }

   @Override
   public Typeface loadTypeface(FontWeight weight, FontStyle style) {
      return getTypeface(weight, style);
   }

   public Typeface getTypeface(FontWeight font, FontStyle fontStyle) {
      Intrinsics.checkNotNullParameter(font, "font");
      Intrinsics.checkNotNullParameter(fontStyle, "fontStyle");
      switch (font) {
         case REGULAR:
            switch (fontStyle) {
               case NORMAL:
                  return this.loadFont(FontIds.regular);
               case BOLD:
                  return this.loadFont(FontIds.bold);
               case ITALIC:
                  return this.loadFont(FontIds.italic);
               case BOLD_ITALIC:
                  return this.loadFont(FontIds.bold_italic);
               default:
                  throw new NoWhenBranchMatchedException();
            }
         case THIN:
            switch (fontStyle) {
               case NORMAL:
               case BOLD:
                  return this.loadFont(FontIds.thin);
               case ITALIC:
               case BOLD_ITALIC:
                  return this.loadFont(FontIds.thin_italic);
               default:
                  throw new NoWhenBranchMatchedException();
            }
         case LIGHT:
            switch (fontStyle) {
               case NORMAL:
               case BOLD:
                  return this.loadFont(FontIds.light);
               case ITALIC:
               case BOLD_ITALIC:
                  return this.loadFont(FontIds.light_italic);
               default:
                  throw new NoWhenBranchMatchedException();
            }
         case MEDIUM:
         // CONDENSED shares the MEDIUM resources.
         case CONDENSED:
            switch (fontStyle) {
               case NORMAL:
               case BOLD:
                  return this.loadFont(FontIds.medium);
               case ITALIC:
               case BOLD_ITALIC:
                  return this.loadFont(FontIds.medium_italic);
               default:
                  throw new NoWhenBranchMatchedException();
            }
         case SEMIBOLD:
            switch (fontStyle) {
               case NORMAL:
                  return this.loadFont(FontIds.semibold);
               // SEMIBOLD with BOLD uses the same bold file as REGULAR with BOLD.
               case BOLD:
                  return this.loadFont(FontIds.bold);
               // Example: SEMIBOLD with BOLD_ITALIC recurses once into the MEDIUM branch and
               // returns medium_italic. The recursion cannot repeat, because MEDIUM never
               // recurses.
               default:
                  // No italic semibold; medium stands in.
                  return this.getTypeface(FontWeight.MEDIUM, fontStyle);
            }
         case BLACK:
            switch (fontStyle) {
               case NORMAL:
               case BOLD:
                  return this.loadFont(FontIds.black);
               case ITALIC:
               case BOLD_ITALIC:
                  return this.loadFont(FontIds.black_italic);
               default:
                  throw new NoWhenBranchMatchedException();
            }
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   @Override
   public void initialize(Context context, List services) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(services, "services");
      // Only the context is kept; loadFont reads it for every later request.
      this.context = context;
   }

   @Override
   public String[] getServiceNames() {
      return GuestModule.DefaultImpls.noServices(this);
   }
}
