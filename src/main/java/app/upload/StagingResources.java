/*
 * Builds, but does not send, Graph API POST requests to me/staging_resources that upload an image
 * as the "file" parameter labelled image/png. uploadImage sends file Uris through uploadFile as a
 * File and attaches content Uris directly; any other Uri throws FacebookException. uploadFile
 * opens the file read-only, so a missing file throws FileNotFoundException while the request is
 * being built. Callers execute the returned GraphRequest themselves, and the callback receives the
 * response.
 */
package app.upload;

import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.internal.Utility;

import java.io.File;
import java.io.FileNotFoundException;

import kotlin.jvm.internal.Intrinsics;

public final class StagingResources {

    public static final StagingResources INSTANCE = new StagingResources();

    private StagingResources() {
    }

    public static final GraphRequest uploadImage(AccessToken accessToken, Uri imageUri, GraphRequest.Callback callback) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(imageUri, "imageUri");
        String path = imageUri.getPath();
        // A file Uri with a null path skips this branch and then fails the content test, so it
        // throws below.
        if (Utility.isFileUri(imageUri) && path != null) {
            return uploadFile(accessToken, new File(path), callback);
        }
        if (!Utility.isContentUri(imageUri)) {
            throw new FacebookException("The image Uri must be either a file:// or content:// Uri");
        }
        // The MIME type is fixed at image/png whatever the image actually is.
        GraphRequest.ParcelableResourceWithMimeType<Uri> resourceWithMimeType =
                new GraphRequest.ParcelableResourceWithMimeType<>(imageUri, "image/png");
        Bundle parameters = new Bundle(1);
        parameters.putParcelable("file", resourceWithMimeType);

        // The request is returned unexecuted.
        return new GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback, null);
    }

    public static final GraphRequest uploadFile(AccessToken accessToken, File file, GraphRequest.Callback callback) throws FileNotFoundException {
        // The descriptor is opened here and handed to the request; this method does not close it.
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        GraphRequest.ParcelableResourceWithMimeType<ParcelFileDescriptor> resourceWithMimeType = new GraphRequest.ParcelableResourceWithMimeType<>(descriptor, "image/png");

        Bundle parameters = new Bundle(1);
        parameters.putParcelable("file", resourceWithMimeType);
        return new GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback, null);
    }
}
