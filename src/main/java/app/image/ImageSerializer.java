/*
 * Converts ImageData to and from a flat byte record, and holds the leading-byte signatures that
 * ImageData uses to classify image data. The record is an eight-byte expiry, a one-byte icon flag,
 * the id in modified UTF-8 behind a two-byte length, a four-byte data length, and then the data
 * bytes. ImageDiskCache writes and reads its files in this layout, and its purgeExpired reads only
 * the first eight bytes.
 */
package app.image;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public abstract class ImageSerializer {
    private static final byte[] JPEG_SIGNATURE = {-1, -40};
    private static final byte[] PNG_SIGNATURE = {-119, 80, 78, 71};
    private static final byte[] SVG_SIGNATURE = {60, 115, 118, 103};
    private static final byte[] XML_SIGNATURE = {60, 63, 120, 109, 108};

    /**
     * Each getter returns the stored array itself, not a copy.
     */
    public static final byte[] getJpegSignature() {
        return JPEG_SIGNATURE;
    }

    public static final byte[] getPngSignature() {
        return PNG_SIGNATURE;
    }

    public static final byte[] getXmlSignature() {
        return XML_SIGNATURE;
    }

    public static final byte[] getSvgSignature() {
        return SVG_SIGNATURE;
    }

    /**
     * Compares the first prefix.length bytes, and an empty prefix always matches; bytes shorter
     * than the prefix throw ArrayIndexOutOfBoundsException, and the longest signature here is five
     * bytes.
     */
    private static final boolean matchesPrefix(byte[] bytes, byte[] prefix) {
        boolean matches = true;
        for (int index = 0; matches && index < prefix.length; index++) {
            matches = bytes[index] == prefix[index];
        }
        return matches;
    }

    public static final boolean startsWith(byte[] bytes, byte[] signature) {
        return matchesPrefix(bytes, signature);
    }

    public static final ImageData deserialize(byte[] bytes) {
        Object result;
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        try {
            Result.Companion companion = Result.Companion;
            DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(bytes));
            long expiresAt = dataInputStream.readLong();
            boolean isIcon = dataInputStream.readBoolean();
            String id = dataInputStream.readUTF();
            // A negative length throws NegativeArraySizeException and a huge one can throw
            // OutOfMemoryError; both are caught below and give null.
            byte[] data = new byte[dataInputStream.readInt()];
            ImageData imageData;
            // A truncated record reads fewer bytes than its stated length and yields null; an
            // empty data block is rejected by ImageData, which also ends as null.
            if (dataInputStream.read(data) == data.length) {
                Intrinsics.checkNotNull(id);
                imageData = new ImageData(isIcon, id, data, expiresAt);
            } else {
                imageData = null;
            }
            result = imageData;
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            result = null;
        }
        return (ImageData) result;
    }

    public static final byte[] serialize(ImageData imageData) {
        try {
            Intrinsics.checkNotNullParameter(imageData, "<this>");
            // Initial capacity: id length + 15 header bytes (8 expiry, 1 flag, 2 UTF length, 4
            // data length) + data length; an id with non-ASCII characters encodes to more bytes,
            // and the buffer simply grows.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(imageData.getId().length() + 15 + imageData.getData().length);
            DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
            dataOutputStream.writeLong(imageData.getExpiresAt());
            dataOutputStream.writeBoolean(imageData.isIcon());
            // writeUTF throws UTFDataFormatException for an id that encodes to more than 65535
            // bytes, and sneakyThrow passes it on unchecked.
            dataOutputStream.writeUTF(imageData.getId());
            dataOutputStream.writeInt(imageData.getData().length);
            dataOutputStream.write(imageData.getData());
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
            return byteArray;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
