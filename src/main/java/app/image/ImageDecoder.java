package app.image;

import android.graphics.BitmapFactory;

/**
 * Builds a drawable source from image data that is not PNG or JPEG (the SVG and XML formats that
 * ImageData accepts). No vector decoder is on the class path, so only data that the bitmap
 * decoder can read gives a drawable; anything else gives null, which the repository treats as
 * undecodable (it drops the stored copy and shows the broken image).
 */
public final class ImageDecoder {
    private ImageDecoder() {
    }

    public static DrawableSource create(String id, byte[] data) {
        if (BitmapFactory.decodeByteArray(data, 0, data.length) == null) {
            return null;
        }
        return LazyDrawable.fromBytes(data);
    }
}
