package app.text.span;

import android.content.Context;
import android.graphics.drawable.Drawable;
import app.image.CardImageLoader;

/**
 * Drawables for the [card=x] tag of MarkupParser: x is the card index that CardImageLoader reads
 * from its "card" names. The loader (and its renderer) is made only when a card tag is met.
 */
final class CardDrawableResolver {
   private final Context context;
   private CardImageLoader loader;

   CardDrawableResolver(Context context) {
      this.context = context;
   }

   Drawable getDrawable(String card) {
      if (loader == null) {
         loader = new CardImageLoader(context);
      }
      // The loader ignores the requested size; the bounds are set here because ImageSpan sizes
      // itself by them.
      Drawable drawable = loader.create("card" + card).createDrawable(0, 0);
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      return drawable;
   }
}
