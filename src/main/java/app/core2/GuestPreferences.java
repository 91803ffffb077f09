/*
 * Wraps the private "settings_guest" SharedPreferences file as a guest module with no services.
 * initialize opens the file and caches both the preferences object and one editor. After that, the
 * typed getters read through the preferences, and every setter or remover writes through that
 * editor and commits at once. Each reader and writer checks its cached field first and throws
 * Kotlin's UninitializedPropertyAccessException if initialize has not run, so initialize must
 * precede every other call. The Companion opens the same file from any Context without needing an
 * instance.
 */
package app.core2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GuestPreferences implements GuestModule {
    public static final Companion Companion = new Companion(null);

    /**
     * A single editor is opened in initialize and shared by every writer; because each write
     * commits at once, no change is left pending in it.
     */
    private SharedPreferences.Editor editor;

    /**
     * Set by initialize and read by every getter.
     */
    private SharedPreferences preferences;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Opens the same "settings_guest" file in private mode from any Context, so the file can
         * be read without an initialized instance; the platform hands back one shared instance per
         * file name.
         */
        public final SharedPreferences getPreferences(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            SharedPreferences sharedPreferences = context.getSharedPreferences("settings_guest", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            return sharedPreferences;
        }

        private Companion() {
        }
    }

    @Override
    public void onReset() {
        // Delegates to the empty default, so a reset keeps every stored value and the cached
        // editor.
        GuestModule.DefaultImpls.onReset(this);
    }

    @Override
    public void initialize(Context context, List services) {
        Intrinsics.checkNotNullParameter(context, "context");
        // services is only checked for null; with no service names, nothing in it is read.
        Intrinsics.checkNotNullParameter(services, "services");
        SharedPreferences sharedPreferences = context.getSharedPreferences("settings_guest", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.preferences = sharedPreferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            sharedPreferences = null;
        }
        // edit() runs once per initialize call, and a second initialize replaces both cached
        // fields.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "edit(...)");
        this.editor = editor;
    }

    @Override
    public String[] getServiceNames() {
        return GuestModule.DefaultImpls.noServices(this);
    }

    public final boolean contains(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = this.preferences;
        // This is the guard every reader uses: without initialize, it throws
        // UninitializedPropertyAccessException, so the nulling line after it is never reached.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            sharedPreferences = null;
        }
        return sharedPreferences.contains(key);
    }

    public final void remove(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = this.editor;
        if (editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            editor = null;
        }
        // commit() writes to storage synchronously on the calling thread, unlike apply(); each
        // writer here commits its single change right away.
        editor.remove(key).commit();
    }

    public final int getInt(String key, int defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            sharedPreferences = null;
        }
        // SharedPreferences throws ClassCastException if the key holds a non-int value; an absent
        // key yields defValue, e.g. getInt("level", 1) gives 1 on a fresh file.
        return sharedPreferences.getInt(key, defValue);
    }

    public final void putInt(String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = this.editor;
        if (editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            editor = null;
        }
        editor.putInt(key, value).commit();
    }

    public final long getLong(String key, long defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            sharedPreferences = null;
        }
        return sharedPreferences.getLong(key, defValue);
    }

    public final void putLong(String key, long value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = this.editor;
        if (editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            editor = null;
        }
        editor.putLong(key, value).commit();
    }

    public final String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            sharedPreferences = null;
        }
        // An absent key yields null, so callers must handle a missing value.
        return sharedPreferences.getString(key, null);
    }

    public final String getStringOrDefault(String key, String defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defValue, "defValue");
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            sharedPreferences = null;
        }
        String string = sharedPreferences.getString(key, defValue);
        // The stored value wins, and defValue covers a null result, so this never returns null;
        // e.g. a missing "lang" with default "en" gives "en".
        return string == null ? defValue : string;
    }

    public final String requireString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            sharedPreferences = null;
        }
        String string = sharedPreferences.getString(key, null);
        if (string == null) {
            // A missing key fails fast with the key as its message, e.g. requireString("token") on
            // a fresh file throws IllegalArgumentException("token").
            throw new IllegalArgumentException(key);
        }
        return string;
    }

    // A null value removes the key instead of storing it.
    public final void putOrRemoveString(String key, String str) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = null;
        // Both branches stage one change on the shared editor, and the single commit below
        // persists it; putOrRemoveString("name", null) deletes "name".
        if (str == null) {
            SharedPreferences.Editor current = this.editor;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                current = null;
            }
            current.remove(key);
        } else {
            SharedPreferences.Editor current = this.editor;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                current = null;
            }
            current.putString(key, str);
        }
        SharedPreferences.Editor current = this.editor;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
        } else {
            editor = current;
        }
        editor.commit();
    }

    public final boolean getBoolean(String key, boolean defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            sharedPreferences = null;
        }
        return sharedPreferences.getBoolean(key, defValue);
    }

    public final void putBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = this.editor;
        if (editor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            editor = null;
        }
        editor.putBoolean(key, value).commit();
    }

    /** Set at logout, before the sign-in screen opens (NoUserFragment). */
    public final void setSkipLogin(boolean skip) {
        // Stores under the key "skipLogin"; read it back with getBoolean("skipLogin", false) or
        // another default.
        putBoolean("skipLogin", skip);
    }
}
