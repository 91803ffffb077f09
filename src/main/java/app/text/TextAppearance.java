/*
 * Reads a text-appearance style resource into fields once, then resolves a Typeface and pushes
 * size, colors, shadow, font and letter spacing onto a TextPaint. The typeface and fontLoaded
 * fields are state shared by every font path. resolveTypeface fills a fallback from the family
 * name or the generic family type. loadTypeface loads the font resource synchronously, and
 * fetchFont loads it asynchronously; each sets fontLoaded when it is done, so later calls reuse
 * the result. updateDrawState is the main entry point: through updateFont it takes the synchronous
 * path when hasFontResource allows it, and otherwise applies the fallback at once and the loaded
 * font later.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import androidx.core.content.res.ResourcesCompat;
import app.resource.StyleableIds;

public class TextAppearance {
   public final ColorStateList textColorHint;
   public final ColorStateList textColorLink;
   public final int textStyle;
   public final int fontFamilyType;
   private final int fontResId;
   public final String fontFamily;
   public final boolean allCaps;
   public final ColorStateList shadowColor;
   public final float shadowDx;
   public final float shadowDy;
   public final float shadowRadius;
   public final boolean hasLetterSpacing;
   public final float letterSpacing;
   private float textSize;
   private ColorStateList textColor;
   private Typeface typeface;
   /**
    * Set once a load attempt has finished, whether or not it succeeded. After that, loadTypeface
    * returns the stored typeface without retrying, and fetchFont reports it as already retrieved.
    */
   private boolean fontLoaded;

   public TextAppearance(Context context, int resId) {
      this.fontLoaded = false;
      // The array must be recycled before the second styleable set is obtained from the same resId
      // below.
      TypedArray a = context.obtainStyledAttributes(resId, StyleableIds.TextAppearance);
      this.setTextSize(a.getDimension(StyleableIds.TextAppearance_textSize, 0.0F));
      this.setTextColor(AttrReader.getColorStateList(context, a, StyleableIds.TextAppearance_textColor));
      this.textColorHint = AttrReader.getColorStateList(context, a, StyleableIds.TextAppearance_textColorHint);
      this.textColorLink = AttrReader.getColorStateList(context, a, StyleableIds.TextAppearance_textColorLink);
      this.textStyle = a.getInt(StyleableIds.TextAppearance_textStyle, 0);
      // A missing typeface attribute defaults to 1, which resolveTypeface maps to sans serif.
      this.fontFamilyType = a.getInt(StyleableIds.TextAppearance_typeface, 1);
      // ffid is whichever of the fontFamily and fallback indexes holds a value. Both the resource
      // id and the string are read from that one index, so a family can be given either as a font
      // resource or as a name.
      int ffid = AttrReader.getIndexWithValue(a, StyleableIds.TextAppearance_fontFamily, StyleableIds.TextAppearance_fontFamilyFallback);
      this.fontResId = a.getResourceId(ffid, 0);
      this.fontFamily = a.getString(ffid);
      this.allCaps = a.getBoolean(StyleableIds.TextAppearance_textAllCaps, false);
      this.shadowColor = AttrReader.getColorStateList(context, a, StyleableIds.TextAppearance_shadowColor);
      this.shadowDx = a.getFloat(StyleableIds.TextAppearance_shadowDx, 0.0F);
      this.shadowDy = a.getFloat(StyleableIds.TextAppearance_shadowDy, 0.0F);
      this.shadowRadius = a.getFloat(StyleableIds.TextAppearance_shadowRadius, 0.0F);
      a.recycle();
      a = context.obtainStyledAttributes(resId, StyleableIds.TextLetterSpacing);
      // hasValue tells an absent attribute apart from an explicit 0. applyTypeface uses this to
      // leave the paint's spacing untouched when none was styled.
      this.hasLetterSpacing = a.hasValue(StyleableIds.TextLetterSpacing_letterSpacing);
      this.letterSpacing = a.getFloat(StyleableIds.TextLetterSpacing_letterSpacing, 0.0F);
      a.recycle();
   }

   /**
    * Sets typeface only while it is null, so a font already loaded from a resource is never
    * replaced. It first tries the family name with textStyle. If that yields nothing, it maps
    * fontFamilyType (1 sans serif, 2 serif, 3 monospace, anything else default) and applies
    * textStyle to the result.
    */
   private void resolveTypeface() {
      if (this.typeface == null) {
         String fontFamily = this.fontFamily;
         if (fontFamily != null) {
            this.typeface = Typeface.create(fontFamily, this.textStyle);
         }
      }

      if (this.typeface == null) {
         switch (this.fontFamilyType) {
            case 1:
               this.typeface = Typeface.SANS_SERIF;
               break;
            case 2:
               this.typeface = Typeface.SERIF;
               break;
            case 3:
               this.typeface = Typeface.MONOSPACE;
               break;
            default:
               this.typeface = Typeface.DEFAULT;
         }

         this.typeface = Typeface.create(this.typeface, this.textStyle);
      }
   }

   // True when fonts load synchronously or the font resource is already cached.
   private boolean hasFontResource(Context context) {
      if (FontLoadConfig.shouldLoadFontSynchronously()) {
         return true;
      }

      int id = this.fontResId;
      return (id != 0 ? ResourcesCompat.getCachedFont(context, id) : null) != null;
   }

   public Typeface getTypeface() {
      this.resolveTypeface();
      return this.typeface;
   }

   /**
    * If the context is restricted or the load throws, the resource step is skipped and
    * resolveTypeface supplies the fallback. fontLoaded is set in every case, so each instance
    * attempts this load only once.
    */
   public Typeface loadTypeface(Context context) {
      if (this.fontLoaded) {
         return this.typeface;
      } else {
         if (!context.isRestricted()) {
            try {
               Typeface typeface = ResourcesCompat.getFont(context, this.fontResId);
               // The result is assigned before the null check, so a null font leaves typeface
               // null, and resolveTypeface then replaces it with the fallback.
               this.typeface = typeface;
               if (typeface != null) {
                  this.typeface = Typeface.create(typeface, this.textStyle);
               }
            } catch (Exception e) {
            }
         }

         this.resolveTypeface();
         this.fontLoaded = true;
         return this.typeface;
      }
   }

   /**
    * The currently resolvable typeface is applied to the paint right away. The fetched font is
    * applied when it arrives. Failures are passed to the caller's callback without touching the
    * paint.
    */
   public void applyFontAsync(Context context, TextPaint paint, ContextKt callback) {
      this.applyTypeface(context, paint, this.getTypeface());
      this.fetchFont(context, new ContextKt() {
         @Override
         public void onFontRetrieved(Typeface typeface, boolean fontWasCached) {
            TextAppearance.this.applyTypeface(context, paint, typeface);
            callback.onFontRetrieved(typeface, fontWasCached);
         }

         @Override
         public void onFontRetrievalFailed(int reason) {
            callback.onFontRetrievalFailed(reason);
         }
      });
   }

   public void fetchFont(final Context context, final ContextKt callback) {
      // Makes sure typeface is non-null before the callback can fire, using the synchronous load
      // when possible and the fallback otherwise.
      if (this.hasFontResource(context)) {
         this.loadTypeface(context);
      } else {
         this.resolveTypeface();
      }

      int id = this.fontResId;
      // With no font resource there is nothing to fetch. The fallback counts as final and is
      // delivered below with fontWasCached set to true.
      if (id == 0) {
         this.fontLoaded = true;
      }

      if (this.fontLoaded) {
         callback.onFontRetrieved(this.typeface, true);
         return;
      }

      try {
         // This path passes false for fontWasCached. Until the font arrives, typeface keeps the
         // fallback resolved above.
         ResourcesCompat.getFont(context, id, new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrievalFailed(int reason) {
               TextAppearance.this.fontLoaded = true;
               callback.onFontRetrievalFailed(reason);
            }

            @Override
            public void onFontRetrieved(Typeface typeface) {
               // Applies textStyle to the loaded font, as loadTypeface does, and replaces the
               // interim fallback.
               TextAppearance.this.typeface = Typeface.create(typeface, TextAppearance.this.textStyle);
               TextAppearance.this.fontLoaded = true;
               callback.onFontRetrieved(TextAppearance.this.typeface, false);
            }
         }, null);
      } catch (Resources.NotFoundException e) {
         this.fontLoaded = true;
         callback.onFontRetrievalFailed(1);
      } catch (Exception e) {
         this.fontLoaded = true;
         callback.onFontRetrievalFailed(-3);
      }
   }

   public ColorStateList getTextColor() {
      return this.textColor;
   }

   public float getTextSize() {
      return this.textSize;
   }

   public void setTextColor(ColorStateList textColor) {
      this.textColor = textColor;
   }

   public void setTextSize(float textSize) {
      this.textSize = textSize;
   }

   /**
    * Updates the font first, then the foreground color and the shadow. Each color is resolved for
    * the paint's drawableState, falling back to the ColorStateList default. Without a textColor,
    * the paint gets the fixed constant used below.
    */
   public void updateDrawState(Context context, TextPaint textPaint, ContextKt callback) {
      this.updateFont(context, textPaint, callback);
      ColorStateList textColor = this.textColor;
      if (textColor != null) {
         int fgColor = textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor());
         textPaint.setColor(fgColor);
      } else {
         textPaint.setColor(-16777216);
      }

      float shadowRadius = this.shadowRadius;
      float shadowDx = this.shadowDx;
      float shadowDy = this.shadowDy;
      ColorStateList shadowColor = this.shadowColor;
      int shadowColorValue;
      if (shadowColor != null) {
         shadowColorValue = shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor());
      } else {
         // Even with no shadowColor, the shadow layer is still set, using the styled radius and
         // offsets and color value 0.
         shadowColorValue = 0;
      }

      textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColorValue);
   }

   /**
    * Uses the synchronous load when hasFontResource allows it. Otherwise it draws with the
    * fallback now and lets applyFontAsync re-apply the real font and notify callback.
    */
   public void updateFont(Context context, TextPaint textPaint, ContextKt callback) {
      if (this.hasFontResource(context)) {
         this.applyTypeface(context, textPaint, this.loadTypeface(context));
         return;
      }

      this.applyFontAsync(context, textPaint, callback);
   }

   public void applyTypeface(Context context, TextPaint textPaint, Typeface typeface) {
      // TypefaceResolver may substitute another typeface. Its result is used only when it is
      // non-null.
      Typeface newTypeface = TypefaceResolver.resolve(context, typeface);
      if (newTypeface != null) {
         typeface = newTypeface;
      }

      textPaint.setTypeface(typeface);
      // Styles the typeface lacks are simulated.
      int fake = this.textStyle & ~typeface.getStyle();
      // Example: textStyle 3 (bold plus italic) with a typeface whose style is 1 gives fake = 3 &
      // ~1 = 2. Fake bold stays off, and a -0.25 skew simulates the italic.
      textPaint.setFakeBoldText((fake & 1) != 0);
      textPaint.setTextSkewX((fake & 2) != 0 ? -0.25F : 0.0F);
      textPaint.setTextSize(this.textSize);
      if (this.hasLetterSpacing) {
         textPaint.setLetterSpacing(this.letterSpacing);
      }

   }
}
