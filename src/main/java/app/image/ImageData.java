/*
 * Holds one image's bytes with its id, icon flag and expiry time, and checks them on construction.
 * The constructor rejects an empty id or empty data and sorts the bytes into raster or non-raster
 * by their leading signature, using ImageSerializer's signature constants.
 */
package app.image;

import kotlin.jvm.internal.Intrinsics;

public final class ImageData {
    private final byte[] data;
    private final long expiresAt;
    private final String id;
    private final boolean isIcon;
    private final boolean isRaster;

    public ImageData(boolean isIcon, String id, byte[] data, long expiresAt) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(data, "data");
        this.isIcon = isIcon;
        this.id = id;
        this.data = data;
        this.expiresAt = expiresAt;
        // Both requirement checks throw IllegalArgumentException with the same message, so the
        // message doesn't say which field failed.
        if (id.length() <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (data.length == 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Data shorter than 8 bytes skips every signature check and is kept as non-raster, as is
        // SVG or XML data.
        boolean raster = false;
        // Data that is neither SVG nor XML must be PNG or JPEG
        if (data.length >= 8 && !ImageSerializer.startsWith(data, ImageSerializer.getSvgSignature()) && !ImageSerializer.startsWith(data, ImageSerializer.getXmlSignature())) {
            if (!ImageSerializer.startsWith(data, ImageSerializer.getPngSignature()) && !ImageSerializer.startsWith(data, ImageSerializer.getJpegSignature())) {
                // The exception message is the image id alone.
                throw new IllegalArgumentException(id);
            }
            raster = true;
        }
        this.isRaster = raster;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final long getExpiresAt() {
        return this.expiresAt;
    }

    public final String getId() {
        return this.id;
    }

    public final boolean isRaster() {
        return this.isRaster;
    }

    public final boolean isIcon() {
        return this.isIcon;
    }
}
