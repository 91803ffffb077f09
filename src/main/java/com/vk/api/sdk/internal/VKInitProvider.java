/*
 * A content provider used only to run VK.initialize with its context when Android creates it. The
 * platform creates declared providers during app startup, before Application.onCreate. Every data
 * operation is a no-op: query, insert and getType return null, and delete and update report zero
 * rows.
 */
package com.vk.api.sdk.internal;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.vk.api.sdk.VK;

public final class VKInitProvider extends ContentProvider {
    @Override // android.content.ContentProvider
    public int delete(Uri uri, String str, String[] strArr) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        try {
            Context context = getContext();
            // A null context throws here and is caught below, so initialization is skipped without
            // any error surfacing.
            Intrinsics.checkNotNull(context);
            VK.initialize(context);
        } catch (Exception e) {
            // Initialization errors are ignored.
        }
        // Returned whether or not initialization succeeded.
        return false;
    }
}
