/*
 * Stores images on disk in two folders under the app's files directory, one for images and one for
 * icons, and keeps each folder's file names in memory. The constructor creates both folders and
 * loads their current listings; lookups use index 0 for images and 1 for icons, matching the order
 * in which the constructor adds the folders. save writes ImageSerializer's record to a file named
 * by the image id and records the id; load reads and deserializes a recorded id; remove and
 * purgeExpired delete files and drop their ids. purgeExpired reads each file's expiry from its
 * first eight bytes.
 */
package app.image;

import app.ui.state.IndexedArrayMap;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.StatFs;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ImageDiskCache {
    /**
     * Maps each folder path, ending in a slash, to the mutable list of file names known in it; the
     * paths are also joined directly to ids to form file paths.
     */
    private final IndexedArrayMap entries;
    private final String rootPath;

    /**
     * Drops the id from the folder's list first, then deletes the file only when the id resolves
     * inside that folder.
     */
    private final void removeEntry(int index, String imageId) {
        ((List) this.entries.valueAt(index)).remove(imageId);
        File file = childFile((String) this.entries.keyAt(index), imageId);
        if (file != null) {
            file.delete();
        }
    }

    // Resolves the image file inside the folder, or returns null if the id names a file elsewhere
    private static File childFile(String folder, String imageId) {
        try {
            // Canonical paths resolve ".." segments, so an id like "../x" lands outside the folder
            // and fails the parent check; an id holding a separator also fails, because its parent
            // is a subfolder.
            File base = new File(folder).getCanonicalFile();
            File file = new File(base, imageId).getCanonicalFile();
            return base.equals(file.getParentFile()) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Free space on the volume holding the root folder, computed as available blocks times block
     * size.
     */
    private final long availableBytes() {
        StatFs statFs = new StatFs(this.rootPath);
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }

    public final void remove(boolean isIcon, String imageId) {
        Intrinsics.checkNotNullParameter(imageId, "imageId");
        removeEntry(isIcon ? 1 : 0, imageId);
    }

    public final void purgeExpired() {
        int size = this.entries.size();
        for (int index = 0; index < size; index++) {
            // Any exception, such as a missing or short file, ends the scan of the current folder
            // and leaves its remaining ids in place; the next folder is still scanned.
            try {
                Iterator iterator = ((List) this.entries.valueAt(index)).iterator();
                while (iterator.hasNext()) {
                    String imageId = (String) iterator.next();
                    DataInputStream dataInputStream = new DataInputStream(new FileInputStream(((String) this.entries.keyAt(index)) + imageId));
                    long expiresAt;
                    try {
                        expiresAt = dataInputStream.readLong();
                    } finally {
                        dataInputStream.close();
                    }
                    // An expiry of 0 never expires; any other value at or before the current clock
                    // removes both the id and the file.
                    if (expiresAt != 0 && System.currentTimeMillis() >= expiresAt) {
                        // Removing through the iterator keeps the list valid while it is being
                        // walked.
                        iterator.remove();
                        new File((String) this.entries.keyAt(index), imageId).delete();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Checks only the in-memory list, not the file system.
     */
    public final boolean contains(boolean isIcon, String imageId) {
        Intrinsics.checkNotNullParameter(imageId, "imageId");
        return ((List) this.entries.valueAt(isIcon ? 1 : 0)).contains(imageId);
    }

    public final ImageData load(boolean isIcon, String imageId) {
        ImageData imageData;
        Intrinsics.checkNotNullParameter(imageId, "imageId");
        if (((List) this.entries.valueAt(isIcon ? 1 : 0)).contains(imageId)) {
            // available() is taken as the whole file size, and the loop reads until that many
            // bytes arrive; an early end of stream throws, and every exception here returns null,
            // while deserialize itself returns null for a record it can't parse.
            try (FileInputStream fileInputStream = new FileInputStream(((String) this.entries.keyAt(isIcon ? 1 : 0)) + imageId)) {
                int available = fileInputStream.available();
                byte[] bytes = new byte[available];
                int read;
                for (int offset = 0; offset < available; offset += read) {
                    read = fileInputStream.read(bytes, offset, available - offset);
                    if (read == -1) {
                        throw new IOException();
                    }
                }
                imageData = ImageSerializer.deserialize(bytes);
            } catch (Exception e) {
                return null;
            }
        } else {
            imageData = null;
        }
        return imageData;
    }

    public final boolean save(ImageData imageData) {
        try {
            Intrinsics.checkNotNullParameter(imageData, "imageData");
            // Data whose expiry is -1 is not written to disk.
            if (imageData.getExpiresAt() == -1) {
                return false;
            }
            byte[] serialized = ImageSerializer.serialize(imageData);
            // Refuses to write when the serialized record is larger than the free space reported
            // for the root folder.
            if (availableBytes() < serialized.length) {
                return false;
            }
            // Ids that resolve outside the target folder are refused.
            File file = childFile((String) this.entries.keyAt(imageData.isIcon() ? 1 : 0), imageData.getId());
            if (file == null) {
                return false;
            }
            // Opening the file sits outside the inner try, so a failure to open reaches the caller
            // through sneakyThrow, while a failure during write, flush or close returns false; an
            // existing file with the same id is overwritten and its id is recorded only once.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            Object result;
            try {
                Result.Companion companion = Result.Companion;
                fileOutputStream.write(serialized);
                fileOutputStream.flush();
                fileOutputStream.close();
                List ids = (List) this.entries.valueAt(imageData.isIcon() ? 1 : 0);
                if (!ids.contains(imageData.getId())) {
                    ids.add(imageData.getId());
                }
                result = Boolean.TRUE;
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                result = ResultKt.createFailure(th);
            }
            Boolean failed = Boolean.FALSE;
            // A captured failure becomes false and success becomes true.
            return (Boolean) (result instanceof Result.Failure ? failed : result);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public ImageDiskCache(Context context, String folderName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(folderName, "folderName");
        // The root path ends in a slash, for example the files dir followed by "/saved_images/",
        // and each folder key extends it with "image/" or "icon/".
        this.rootPath = context.getFilesDir().getPath() + "/" + folderName + "/";
        IndexedArrayMap indexedArrayMap = new IndexedArrayMap();
        this.entries = indexedArrayMap;
        indexedArrayMap.setValue(this.rootPath + "image/", new ArrayList());
        indexedArrayMap.setValue(this.rootPath + "icon/", new ArrayList());
        int size = indexedArrayMap.size();
        for (int index = 0; index < size; index++) {
            File folder = new File((String) indexedArrayMap.keyAt(index));
            folder.mkdirs();
            // list() returns null when the folder can't be listed, which becomes an empty list;
            // otherwise every file name already present is taken as a stored id.
            String[] names = folder.list();
            List list;
            if (names == null || (list = ArraysKt.toList(names)) == null) {
                list = CollectionsKt.emptyList();
            }
            ((List) indexedArrayMap.valueAt(index)).addAll(list);
        }
    }

    public ImageDiskCache(Context context) {
        this(context, null, 2, null);
    }

    /**
     * Kotlin default-argument bridge: bit 2 of the mask substitutes the "saved_images" folder
     * name, and the one-argument constructor passes that bit.
     */
    public ImageDiskCache(Context context, String folderName, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? "saved_images" : folderName);
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
