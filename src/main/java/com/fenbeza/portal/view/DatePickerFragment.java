/*
 * Shows a platform date picker seeded from a year, month and day stored in the fragment arguments,
 * and forwards a chosen date or a cancel to one listener held in a static weak reference.
 * newInstance writes the arguments and replaces that shared reference, so the latest call decides
 * who hears results from every instance. onCreateDialog reads the arguments back. On some older
 * devices it also wraps the activity context so that a string format that fails is retried with
 * the mismatched conversion turned into %s.
 */
package com.fenbeza.portal.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import app.bridge.ThemeIds;
import app.util.ContextExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.Regex;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.IllegalFormatConversionException;
import java.util.Locale;

public final class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public interface DatePickerListener extends
        DatePickerDialog.OnDateSetListener,
        DialogInterface.OnCancelListener {

        // Combines the date-set and cancel callbacks
    }

    /**
     * Static, so one listener serves every instance. Only a weak reference is held, so a listener
     * that has been garbage collected just stops receiving callbacks.
     */
    private static WeakReference<DatePickerFragment.DatePickerListener> listenerRef;

    public static final Factory Factory = new Factory(null);

    public static final void setListenerRef(WeakReference<DatePickerListener> weakReference) {
        listenerRef = weakReference;
    }

    /**
     * Wraps only when the manufacturer string matches and the API level is 22 (LOLLIPOP_MR1) or
     * lower. Everywhere else the context passes through unchanged and the fallback formatting
     * never applies.
     */
    private Context wrapContext(Context context) {
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return new ResourcesContextWrapper(context);
        }
        return context;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Intrinsics.checkNotNullParameter(view, "view");
        WeakReference<DatePickerListener> ref = listenerRef;
        DatePickerListener listener = ref != null ? ref.get() : null;
        if (listener != null) {
            listener.onDateSet(view, year, monthOfYear, dayOfMonth);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle b = getArguments();
        // Arguments exist only when the fragment came from newInstance; a fragment built any other
        // way throws here when its dialog is created.
        if (b == null) {
            throw new IllegalStateException();
        } else {
            // Keys must match those written by newInstance, and a missing key reads as 0.
            // DatePickerDialog counts months from zero, so m is passed on unchanged.
            int y = b.getInt("y");
            int m = b.getInt("m");
            int d = b.getInt("d");
            Context context = wrapContext(requireActivity());
            int theme = ThemeIds.datePickerTheme;
            DatePickerDialog dlg = new DatePickerDialog(context, theme, this, y, m, d);
            // This dialog listener and the fragment's onCancel both route to dispatchCancel, which
            // reads the shared listener at call time rather than capturing it.
            dlg.setOnCancelListener((DialogInterface dlgIf) -> DatePickerFragment.dispatchCancel(dlgIf));
            return dlg;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dispatchCancel(dialog);
    }

    private static final void dispatchCancel(DialogInterface dlgIf) {
        WeakReference<DatePickerListener> ref = listenerRef;
        DatePickerListener listener = ref != null ? ref.get() : null;
        if (listener != null) {
            listener.onCancel(dlgIf);
        }
    }

    /** Kotlin callers reach Factory.newInstance through this static. */
    public static DatePickerFragment newInstance(int year, int month, int day, DatePickerListener listener) {
        return Factory.newInstance(year, month, day, listener);
    }

    public static final class Factory {
        public final DatePickerFragment newInstance(int year, int month, int day, DatePickerListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            Bundle args = new Bundle();
            args.putInt("y", year);
            args.putInt("m", month);
            args.putInt("d", day);
            DatePickerFragment df = new DatePickerFragment();
            df.setArguments(args);
            // Replaces the listener for all instances, including any already showing. Only a weak
            // reference is stored, so the caller must keep its own strong reference for callbacks
            // to arrive.
            DatePickerFragment.setListenerRef(new WeakReference<DatePickerListener>(listener));
            return df;
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final class ResourcesContextWrapper extends ContextWrapper {

        /**
         * Built on the first getResources call and reused afterwards, so later configuration
         * changes of the base context are not copied into it.
         */
        private Resources cachedResources;

        public static final class FormatFallbackResources extends Resources {
            FormatFallbackResources(
                AssetManager assets,
                DisplayMetrics metrics,
                Configuration config
            ) {
                super(assets, metrics, config);
            }

            @Override
            public String getString(int id, Object... formatArgs) {
                Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
                try {
                    return super.getString(id, Arrays.copyOf(formatArgs, formatArgs.length));
                } catch (IllegalFormatConversionException ex) {
                    String pattern = super.getString(id);
                    Intrinsics.checkNotNullExpressionValue(pattern, "getString(...)");
                    // getConversion gives the conversion character that did not fit its argument.
                    // Example: "Day %d" given the String "5" fails on 'd', the regex turns the
                    // pattern into "Day %s", and the result is "Day 5". Only a % directly followed
                    // by that character is rewritten.
                    final Regex expectedConversionPattern = new Regex("%" + ex.getConversion());
                    pattern = expectedConversionPattern.replace(pattern, "%s");
                    StringCompanionObject companion = StringCompanionObject.INSTANCE;
                    Configuration config = getConfiguration();
                    Intrinsics.checkNotNullExpressionValue(config, "getConfiguration(...)");
                    Locale locale = ContextExtensionsKt.getLocale(config);
                    String formatted = String.format(
                        locale, pattern, Arrays.copyOf(formatArgs, formatArgs.length)
                    );
                    Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                    return formatted;
                }
            }
        }

        ResourcesContextWrapper(Context base) {
            super(base);
        }

        @Override
        public Resources getResources() {
            Resources r = super.getResources();
            if (cachedResources == null) {
                cachedResources = new ResourcesContextWrapper.FormatFallbackResources(
                    r.getAssets(),
                    r.getDisplayMetrics(),
                    r.getConfiguration()
                );
            }

            Resources rt = cachedResources;
            Intrinsics.checkNotNull(rt);
            return rt;
        }
    }
}
