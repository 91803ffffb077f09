/*
 * Downloads an update package and hands it to the system installer, reporting each step to the
 * UpdateListener observers in eventQueue. onCreate builds the ApkDownloader from the update
 * information and registers its permission handler. The activity listens to the downloader's
 * events only between onResume and onPause. startInstall first checks that unknown-source installs
 * are allowed. It then either starts a download after a short delay or, when the downloader is
 * READY, installs its file at once.
 */
package app.update;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;

import com.fenbeza.coreapp.UpdateGateActivity;

import app.bridge.AttrIds;
import app.bridge.StyleIds;
import app.bridge.ViewIds;
import app.ui.state.LifecycleObserverSet;

import kotlin.text.StringsKt;

public abstract class ApkInstallActivity extends UpdateGateActivity implements ApkDownloader.DownloadListener {
    /**
     * String resource id holding the FileProvider authority used to share the package file from
     * Android N on.
     */
    private final int authorityResId;
    private ApkDownloader apkDownloader;
    private final LifecycleObserverSet eventQueue;
    /**
     * Created in the constructor because activity result launchers must be registered before the
     * activity is started.
     */
    private final PermissionRequester permissionHelper;

    public ApkInstallActivity(int authorityResId) {
        this.authorityResId = authorityResId;
        this.eventQueue = new LifecycleObserverSet(null, 1, null);
        this.permissionHelper = new PermissionRequester(this);
    }

    // Before Android O the global unknown-sources setting decides.
    private final boolean canInstallUnknownApps() {
        if (Build.VERSION.SDK_INT >= 26) {
            return getPackageManager().canRequestPackageInstalls();
        }
        // Only a stored value of 1 allows installs. A missing setting returns -8 and so counts as
        // not allowed.
        return Settings.Secure.getInt(getContentResolver(), "install_non_market_apps", -8) == 1;
    }

    private final void showUnknownSourcesDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        // Adds the dialog under the tag "dlg" into the dialogContainer view, with an enter
        // animation and no exit animation.
        FragmentTransaction it = fragmentManager.beginTransaction();
        it.setCustomAnimations(AttrIds.dialogEnter, 0);
        it.add(ViewIds.dialogContainer, new UnknownSourcesDialog(), "dlg");
        it.commit();
    }

    // From Android N on the file has to be shared through a content URI.
    private final void installApk(File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uriH = FileProvider.getUriForFile(this, getString(this.authorityResId), file);
            // setIntent makes the install intent the activity's own intent, so the getIntent calls
            // below configure and launch it.
            setIntent(new Intent("android.intent.action.INSTALL_PACKAGE"));
            getIntent().setData(uriH);
            // The read grant lets the installer open the content URI, and NEW_TASK runs the
            // installer in its own task.
            getIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            Uri uriFromFile = Uri.fromFile(file);
            setIntent(new Intent("android.intent.action.VIEW"));
            getIntent().setDataAndType(uriFromFile, "application/vnd.android.package-archive");
            getIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(getIntent());
    }

    public void startInstall() {
        // When installs are blocked, the settings dialog is shown and observers get
        // INSTALL_NOT_ALLOWED; nothing is downloaded.
        if (!canInstallUnknownApps()) {
            showUnknownSourcesDialog();
            this.eventQueue.forEachObserver(InstallNotAllowedAction.INSTANCE);
            return;
        }
        ApkDownloader apkDownloader = this.apkDownloader;
        if (apkDownloader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apkDownloader");
            apkDownloader = null;
        }
        // Any state other than READY restarts the download 200 ms later on the main thread.
        // Observers are told through onUpdateStart.
        if (apkDownloader.getState() != ApkDownloader.DownloadState.READY) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ApkDownloader downloader = ApkInstallActivity.getApkDownloader(ApkInstallActivity.this);
                    if (downloader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("apkDownloader");
                        downloader = null;
                    }
                    downloader.start();
                }
            }, 200L);
            this.eventQueue.forEachObserver(ResetAction.INSTANCE);
            return;
        }
        ApkDownloader apkDownloader2 = this.apkDownloader;
        if (apkDownloader2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apkDownloader");
            apkDownloader2 = null;
        }
        // In the READY state, the file at getFilePath is installed without downloading again.
        String s = apkDownloader2.getFilePath();
        installApk(new File(s));
    }

    @Override
    public void onError() {
        ApkDownloader apkDownloader = this.apkDownloader;
        if (apkDownloader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apkDownloader");
            apkDownloader = null;
        }
        apkDownloader.cancel();
        ApkDownloader apkDownloader2 = this.apkDownloader;
        if (apkDownloader2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apkDownloader");
            apkDownloader2 = null;
        }
        // The state is read after cancel. LOW_SPACE and NEEDS_PERMISSION map to their own failure,
        // and every other state maps to ERROR.
        ApkDownloader.DownloadState state = apkDownloader2.getState();
        UpdateListener.UpdateFailure failure = UpdateListener.UpdateFailure.ERROR;
        if (state == ApkDownloader.DownloadState.LOW_SPACE) {
            failure = UpdateListener.UpdateFailure.LOW_SPACE;
        } else if (state == ApkDownloader.DownloadState.NEEDS_PERMISSION) {
            failure = UpdateListener.UpdateFailure.PERMISSION_NOT_GRANTED;
        }
        switch (failure) {
            case ERROR:
                // Toast duration 1 is Toast.LENGTH_LONG.
                Toast tst = Toast.makeText(this, StyleIds.downloadErrorMessage, 1);
                tst.show();
                break;
            case LOW_SPACE:
                Toast tst2 = Toast.makeText(this, StyleIds.lowSpaceMessage, 1);
                tst2.show();
                break;
            case PERMISSION_NOT_GRANTED:
                Toast tst3 = Toast.makeText(this, StyleIds.permissionDeniedMessage, 1);
                tst3.show();
                break;
            default:
                break;
        }
        // Observers get the failure after the toast in every case.
        this.eventQueue.forEachObserver(new ErrorAction(failure));
    }

    @Override
    public void onPrepared() {
        ApkDownloader apkDownloader = this.apkDownloader;
        if (apkDownloader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apkDownloader");
            apkDownloader = null;
        }
        // A prepared download is cancelled here, and observers receive CANCEL as a failure.
        apkDownloader.cancel();
        this.eventQueue.forEachObserver(CancelAction.INSTANCE);
    }

    @Override
    public void onProgress(long download_count, long download_max) {
        // Forwards the downloader's two counts unchanged to each observer's updateProgress.
        this.eventQueue.forEachObserver(new ProgressAction(download_count, download_max));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String stringValue = getUpdateInformation().getUpdateUrl();
        ApkDownloader downloader = null;
        // The update URL is used only if it ends in ".apk", matched case-sensitively. Any other
        // value is replaced by a fixed download address.
        String link = StringsKt.endsWith(stringValue, ".apk", false) ? getUpdateInformation().getUpdateUrl() : "https://download.example";
        this.apkDownloader = new ApkDownloader(link, this);
        PermissionRequester permissionRequester = this.permissionHelper;
        ApkDownloader apkDownloader = this.apkDownloader;
        if (apkDownloader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apkDownloader");
        } else {
            downloader = apkDownloader;
        }
        // The key "apk" ties permission results to the downloader's onPermissionResult.
        permissionRequester.register("apk", new PermissionCallback(downloader));
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApkDownloader apkDownloader = this.apkDownloader;
        if (apkDownloader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apkDownloader");
            apkDownloader = null;
        }
        // While paused, this activity stops receiving download callbacks until onResume adds it
        // again.
        apkDownloader.getEvents().removeObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApkDownloader apkDownloader = this.apkDownloader;
        if (apkDownloader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apkDownloader");
            apkDownloader = null;
        }
        apkDownloader.getEvents().addObserver(this);
    }

    /**
     * Accessor used by the delayed runnable in startInstall.
     */
    public static final ApkDownloader getApkDownloader(ApkInstallActivity activity) {
        return activity.apkDownloader;
    }

    @Override
    public void onReady(File output) {
        Intrinsics.checkNotNullParameter(output, "file");
        ApkDownloader apkDownloader = this.apkDownloader;
        if (apkDownloader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apkDownloader");
            apkDownloader = null;
        }
        // Cancels the downloader, installs the received file, then notifies observers through
        // onUpdateReset.
        apkDownloader.cancel();
        installApk(output);
        this.eventQueue.forEachObserver(CloseAction.INSTANCE);
    }

    public final LifecycleObserverSet getEventQueue() {
        return this.eventQueue;
    }

    public final PermissionRequester getPermissionHelper() {
        return this.permissionHelper;
    }
}
