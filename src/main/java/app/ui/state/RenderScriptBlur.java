/*
 * Returns a Gaussian-blurred copy of a bitmap with the same size and config, leaving the source
 * untouched. A RenderScript context is created and destroyed on each call.
 */
package app.ui.state;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public abstract class RenderScriptBlur {
   public static final Bitmap blurBitmap(Context context, Bitmap sentBitmap, int radius) {
      int w = sentBitmap.getWidth();
      int h = sentBitmap.getHeight();
      Bitmap.Config config = sentBitmap.getConfig();
      Bitmap bitmap = Bitmap.createBitmap(w, h, config);
      RenderScript rs = RenderScript.create(context);
      Allocation input = Allocation.createFromBitmap(rs, sentBitmap);
      Allocation output = Allocation.createTyped(rs, input.getType());
      // The U8_4 element expects four 8-bit channels per pixel, as in ARGB_8888 bitmaps.
      ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
      // The blur intrinsic accepts radii above 0 and up to 25.
      script.setRadius((float)radius);
      script.setInput(input);
      script.forEach(output);
      output.copyTo(bitmap);
      input.destroy();
      output.destroy();
      rs.destroy();
      return bitmap;
   }
}
