package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.fenbeza.smartbackgammon.main.BgMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import stubs.GameServerStub;
import stubs.WebServerStub;

/**
 * The README's start command (not part of the test run): starts the stand-in game server on a free
 * loopback port, opens the app from its launcher activity on a fresh install, follows the activities
 * it starts, and prints the screen that shows (activity, fragments, visible controls) and saves it to
 * target/start/screen.png. With -Dlogin=... -Dpassword=... it also signs in through the form, and
 * with -Dsteps="step;step;..." it then runs each step on the activity that shows (see the README).
 * The stand-in web site (the rules and terms pages) runs beside it, named by web.server.url.
 * Every wait is bounded by real time and the emulated clock moves with it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
public class StartApp {
    private static ActivityController<? extends Activity> controller;
    // The activities built so far by class name: an intent with FLAG_ACTIVITY_SINGLE_TOP reaches
    // the running one (onNewIntent) as on a device.
    private static final java.util.Map<String, ActivityController<? extends Activity>> running = new java.util.HashMap<>();
    /** Every activity started, until the host destroys it once it finishes. */
    private static final java.util.List<ActivityController<? extends Activity>> opened = new java.util.ArrayList<>();
    // The device's web browser (a package that only answers VIEW http/https) and the Google
    // account signed in on it (the google: step).
    private static final String BROWSER = "org.example.browser";
    private static String googleAccount;
    // A sister app of the same maker (the sister:ask step).
    private static final String SISTER = "com.fenbeza.partner";
    /** The intents that no app on the device answers (the system's installer, for one), in order. */
    public static final List<Intent> unanswered = new java.util.ArrayList<>();
    /** The activity that shows: each follow moves it on. */
    private static Activity top;
    private static boolean following;
    private static boolean waiting;

    @Test
    public void start() throws Exception {
        GameServerStub server = new GameServerStub(0).start();
        server.accounts().register("demo", "demo123", "demo@example.com");
        Activity shown = launch(server, System.getProperty("login"), System.getProperty("password", ""));
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                System.out.println("STEP: " + step.trim() + " (clock " + SystemClock.uptimeMillis() + " ms)");
                shown = step(shown, step.trim(), server);
            }
        }
        report(top, "screen");
        server.close();
    }

    /**
     * Points the app at the server, opens the launcher activity on a fresh install as the tests and
     * the start command do, and with a login signs in through the form; returns the activity shown.
     */
    public static Activity launch(GameServerStub server, String login, String password) throws Exception {
        System.setProperty("game.server.host", "127.0.0.1");
        System.setProperty("game.server.port", String.valueOf(server.port()));
        System.setProperty("web.server.url", WebServerStub.shared().url());
        // Robolectric runs no content provider, so WorkManager's startup initializer is run here
        // (once per test JVM: WorkManager keeps its instance across tests).
        try {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().setExecutor(Runnable::run).build());
        } catch (IllegalStateException alreadyInitialized) {
            // A fresh install has no work: what earlier tests enqueued goes.
            WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
            WorkManager.getInstance(RuntimeEnvironment.getApplication()).pruneWork().getResult().get();
        }
        // The view models' factory keeps the first application it met (one per process on a
        // device); each test's app is a new one.
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // The file provider keeps each authority's roots (one per process on a device); each
        // test's shared storage is a new folder.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Robolectric moves the clock a frame ahead at each frame an animation asks for, so a
        // running animation would race the clock far ahead of real time; paused, frames come as
        // the clock reaches them.
        ShadowChoreographer.setPaused(true);
        installBrowser();
        // The device: its shared storage mounted with a Downloads folder and ample free space, and
        // this app may install packages (an update's APK).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        java.nio.file.Path storage = RuntimeEnvironment.getTempDirectory().createIfNotExists("storage");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(storage);
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        for (String path : new String[] {android.os.Environment.getDataDirectory().getPath(),
                android.os.Environment.getExternalStorageDirectory().getPath()}) {
            org.robolectric.shadows.ShadowStatFs.registerStats(path, 1 << 20, 1 << 20, 1 << 20);
        }
        android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).mkdirs();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        unanswered.clear();
        running.clear();
        opened.clear();
        googleAccount = null;
        top = null;
        controller = open(BgMainActivity.class, null);
        follow(controller.get());
        settle(1);
        // A fresh install opens on the registration (or on the form, with a sister app's login).
        await(10, a -> lookup(a, "q1") != null || lookup(a, "view_V") != null ? a : null);
        if (login != null) {
            // The registration's "I have an account" goes to the form.
            View haveAccount = findVisible(top.getWindow().getDecorView(), top, "X");
            if (haveAccount != null) {
                haveAccount.performClick();
            }
            Activity form = await(10, a -> lookup(a, "view_V") != null ? a : null);
            setText(top, "view_V", login);
            setText(top, "view_P", password);
            click(top, "view_M");
            // The offer to save the login for fingerprint sign-in: not now (unless the app goes on without it).
            View notNow = await(20, a -> a != form ? a.getWindow().getDecorView() : findVisible(a.getWindow().getDecorView(), a, "overlayClose"));
            if (notNow != null && top == form) {
                notNow.performClick();
            }
            await(5);
            // The main screen: once its lobby shows (bounded).
            await(15, a -> lookup(a, "typeSwitcher"));
        }
        return top;
    }

    /**
     * Runs one step of -Dsteps on the activity that shows and returns the activity shown after it;
     * an unknown step stops the run.
     */
    public static Activity step(Activity shown, String step, GameServerStub server) throws Exception {
        act(shown, step, server);
        return follow(top);
    }

    private static Activity act(Activity shown, String step, GameServerStub server) throws Exception {
        int colon = step.indexOf(':');
        String kind = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (kind) {
            case "tap":
                // "<id>><text>" looks only inside the view with that id.
                int in = arg.indexOf('>');
                String label = arg.substring(in + 1);
                // As a finger would: the tap lands on the innermost clickable view at that place;
                // until the view shows and takes taps (or a link with that text shows, which is
                // clicked), bounded.
                View[] seen = {null, null};
                View target = await(10, a -> {
                    View box = in > 0 ? lookup(a, arg.substring(0, in)) : a.getWindow().getDecorView();
                    View found = box == null ? null : findVisible(box, a, label);
                    while (found != null && !found.isClickable() && found.getParent() instanceof View) {
                        found = (View) found.getParent();
                    }
                    seen[0] = found;
                    seen[1] = found == null && box != null && clickLink(box, label) ? box : null;
                    return found != null && found.isClickable() ? found : seen[1];
                });
                if (seen[1] != null) {
                    settle(1);
                    return top;
                }
                target = target != null ? target : seen[0];
                if (target == null) {
                    throw new IllegalStateException("no visible view " + arg + " on " + top);
                }
                target.performClick();
                settle(1);
                return shown;
            case "touch":
            case "drag": {
                String[] at = arg.split("@", 2);
                View view = await(at[0]);
                String[] points = at[1].split("-");
                float[] from = point(points[0]);
                float[] to = point(points[points.length - 1]);
                long down = SystemClock.uptimeMillis();
                touch(view, down, MotionEvent.ACTION_DOWN, from);
                for (int i = 1; kind.equals("drag") && i <= 10; i++) {
                    touch(view, down, MotionEvent.ACTION_MOVE, new float[] {
                        from[0] + (to[0] - from[0]) * i / 10, from[1] + (to[1] - from[1]) * i / 10});
                }
                touch(view, down, MotionEvent.ACTION_UP, to);
                settle(1);
                return shown;
            }
            case "type": {
                String[] field = arg.split("=", 2);
                String text = field.length > 1 ? field[1] : "";
                // "..." keeps what the steps' trimming would drop (a text of spaces)
                ((TextView) await(field[0])).setText(text.matches("\".*\"") ? text.substring(1, text.length() - 1) : text);
                settle(1);
                return shown;
            }
            case "back":
                shown.onBackPressed();
                settle(1);
                return shown;
            case "restart":
                // A later start of the app: the shown activity goes to the background (it is not
                // destroyed) and the launcher activity opens anew; the saved settings and session stay.
                controller.pause().stop();
                // restart:<link> starts it with that link (as a tap on the link outside the app).
                controller = open(BgMainActivity.class, arg.isEmpty() ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(arg)));
                Activity started = follow(controller.get());
                settle(1);
                return started;
            case "open":
                controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)));
                settle(1);
                return shown;
            case "wait":
                await(Double.parseDouble(arg));
                return top;
            case "screen":
                report(shown, arg);
                return shown;
            case "facebook":
                // The Facebook account signed in on this device: the SDK's current token.
                com.facebook.AccessToken.setCurrentAccessToken(new com.facebook.AccessToken(arg, com.facebook.FacebookSdk.getApplicationId(), "user-" + arg, null, null, null, null, null, null, null));
                return shown;
            case "biometric":
                // The device's fingerprint sensor answers the prompt that shows: ok or fail.
                if (arg.equals("ok")) {
                    org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
                } else {
                    org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts");
                }
                settle(1);
                return shown;
            case "sister":
                if (arg.startsWith("has=")) {
                    installSister(arg.substring(4).split("/", 2));
                    return shown;
                }
                // A sister app asks this app for its saved login (as version 3); its answer prints.
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.fenbeza.auth.get")
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                        .putExtra("com.fenbeza.auth.p", SISTER).putExtra("auth.v", 3));
                settle(1);
                Intent answer = sisterAnswer();
                System.out.println("SISTER: got source " + answer.getIntExtra("auth.t", -1) + ", login " + answer.getStringExtra("auth.l"));
                return shown;
            case "google":
                googleAccount = arg;
                return shown;
            case "vk":
                // The VK account signed in on this device (the VK stand-in hands its token over).
                com.vk.api.sdk.VK.setDeviceToken(arg);
                return shown;
            case "network": {
                // The device loses (off) or gets back (on) its network: neither the game server
                // nor the web site can be reached meanwhile.
                boolean online = arg.equals("on");
                WebServerStub.shared().setOnline(online);
                System.out.println("SERVER: " + server.command(online ? "up" : "down"));
                settle(1);
                return shown;
            }
            case "js": {
                // The page's script calls the app ("<interface>.<method>(<args>)") on the web view
                // that holds that interface: Robolectric's web view runs no script. The answer prints.
                int dot = arg.indexOf('.');
                int open = arg.indexOf('(');
                String inner = arg.substring(open + 1, arg.lastIndexOf(')'));
                String[] args = inner.isEmpty() ? new String[0] : inner.split(",", -1);
                Object bridge = jsInterface(shown.getWindow().getDecorView(), arg.substring(0, dot));
                if (bridge == null) {
                    throw new IllegalStateException("no web view with " + arg.substring(0, dot) + " on " + shown);
                }
                for (java.lang.reflect.Method method : bridge.getClass().getMethods()) {
                    if (method.getName().equals(arg.substring(dot + 1, open)) && method.getParameterCount() == args.length) {
                        Object[] values = new Object[args.length];
                        for (int i = 0; i < args.length; i++) {
                            Class<?> type = method.getParameterTypes()[i];
                            values[i] = type == boolean.class ? (Object) Boolean.parseBoolean(args[i].trim()) : args[i].trim();
                        }
                        method.setAccessible(true);
                        System.out.println("JS: " + arg + " = " + method.invoke(bridge, values));
                        settle(1);
                        return shown;
                    }
                }
                throw new IllegalArgumentException("no such bridge method: " + arg);
            }
            case "crash": {
                // The app fails: ACRA stores its report and schedules its sender job, which the
                // host runs, as a device's job scheduler does.
                Application app = RuntimeEnvironment.getApplication();
                org.acra.ACRA.getErrorReporter().handleSilentException(new RuntimeException(arg));
                android.app.job.JobScheduler jobs = app.getSystemService(android.app.job.JobScheduler.class);
                for (android.app.job.JobInfo job : jobs.getAllPendingJobs()) {
                    new org.acra.sender.SendingConductor(app, org.acra.util.IOUtils.INSTANCE.deserialize(org.acra.config.CoreConfiguration.class,
                            job.getExtras().getString("acraConfig"))).sendReports(false, new android.os.Bundle(job.getExtras()));
                    jobs.cancel(job.getId());
                }
                settle(1);
                return shown;
            }
            case "work":
                runDueWork();
                return shown;
            case "notification": {
                // A tap on the shown notification with that title.
                for (android.app.Notification shownOne : shadowOf(RuntimeEnvironment.getApplication().getSystemService(
                        android.app.NotificationManager.class)).getAllNotifications()) {
                    if (arg.equals(String.valueOf(shownOne.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)))) {
                        shownOne.contentIntent.send();
                        settle(1);
                        return shown;
                    }
                }
                throw new IllegalArgumentException("no notification titled " + arg);
            }
            case "server":
                System.out.println("SERVER: " + server.command(arg));
                settle(1);
                return shown;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /**
     * The host's part of WorkManager: runs each enqueued work item now (Robolectric's WorkManager
     * schedules none) with its input, its foreground notification posted as the system would, for
     * three seconds; then stops it (a poller keeps polling otherwise). Work that ended is marked so.
     */
    private static void runDueWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        androidx.work.impl.WorkManagerImpl manager = androidx.work.impl.WorkManagerImpl.getInstance(app);
        // Its database is not to be read on the main thread.
        java.util.concurrent.ExecutorService database = java.util.concurrent.Executors.newSingleThreadExecutor();
        androidx.work.impl.model.WorkSpecDao specs = manager.getWorkDatabase().workSpecDao();
        for (androidx.work.impl.model.WorkSpec spec : database.submit(() -> specs.getAllEligibleWorkSpecsForScheduling(100)).get()) {
            androidx.work.ForegroundUpdater foreground = (context, id, info) -> {
                app.getSystemService(android.app.NotificationManager.class).notify(info.getNotificationId(), info.getNotification());
                return done();
            };
            androidx.work.WorkerParameters parameters = new androidx.work.WorkerParameters(java.util.UUID.fromString(spec.id),
                    spec.input, List.of(), new androidx.work.WorkerParameters.RuntimeExtras(), 0, Runnable::run,
                    manager.getWorkTaskExecutor(), androidx.work.WorkerFactory.getDefaultWorkerFactory(),
                    (context, id, data) -> done(), foreground);
            androidx.work.ListenableWorker worker = androidx.work.WorkerFactory.getDefaultWorkerFactory()
                    .createWorkerWithDefaultFallback(app, spec.workerClassName, parameters);
            com.google.common.util.concurrent.ListenableFuture<androidx.work.ListenableWorker.Result> result = worker.startWork();
            settle(3);
            if (!result.isDone()) {
                worker.stop();
            } else {
                System.out.println("WORK: " + spec.workerClassName + " -> " + result.get());
                androidx.work.WorkInfo.State ended = result.get() instanceof androidx.work.ListenableWorker.Result.Failure
                        ? androidx.work.WorkInfo.State.FAILED : androidx.work.WorkInfo.State.SUCCEEDED;
                database.submit(() -> specs.setState(ended, spec.id)).get();
            }
        }
        database.shutdown();
        settle(1);
    }

    private static com.google.common.util.concurrent.ListenableFuture<Void> done() {
        androidx.work.impl.utils.futures.SettableFuture<Void> future = androidx.work.impl.utils.futures.SettableFuture.create();
        future.set(null);
        return future;
    }

    /**
     * Starts the activity on an ordinary phone: Robolectric's reports 16 MB per app, which the app
     * takes for a low-memory device.
     */
    private static ActivityController<? extends Activity> open(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> built = Robolectric.buildActivity(type, intent);
        shadowOf(built.get().getSystemService(android.app.ActivityManager.class)).setMemoryClass(256);
        opened.add(built);
        return built.setup();
    }

    /** The texts of the shown text views under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The named script interface of the first web view under the view that has it, or null. */
    private static Object jsInterface(View view, String name) {
        if (view instanceof android.webkit.WebView && view.isShown()) {
            Object bridge = shadowOf((android.webkit.WebView) view).getJavascriptInterface(name);
            if (bridge != null) {
                return bridge;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Object bridge = jsInterface(((ViewGroup) view).getChildAt(i), name);
            if (bridge != null) {
                return bridge;
            }
        }
        return null;
    }

    private static float[] point(String xy) {
        String[] parts = xy.split(",");
        return new float[] {Float.parseFloat(parts[0].trim()), Float.parseFloat(parts[1].trim())};
    }

    private static void touch(View view, long downTime, int action, float[] at) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    /**
     * Lets the network threads answer and the main looper run what they post, for the given real
     * seconds, moving the emulated clock along with real time.
     */
    private static void settle(double seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(now - last));
            last = now;
            // Briefly, so that a screen that posts work without end still sees the clock move.
            idle(50);
            // During a wait, an activity that starts is followed at once.
            if (waiting && !following && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
                follow(top, false);
            }
            if (controller != null) {
                computeScroll(controller.get().getWindow().getDecorView());
            }
        }
    }

    /** Nothing draws here, so scrolling views (the lobby's pages) are moved on as each frame's draw would. */
    private static void computeScroll(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            computeScroll(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Runs the main looper's due tasks, for at most two real seconds (a reconnect loop never ends). */
    private static void idle() {
        idle(2000);
    }

    private static void idle(long maxMillis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + maxMillis;
        // runOneTask would move the clock to the next task's time, so only tasks already due run.
        while (!looper.getNextScheduledTaskTime().isZero()
                && looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis()
                && System.currentTimeMillis() < end) {
            looper.runOneTask();
        }
    }

    /**
     * Polls until lookup finds something on the shown activity (or for the given real seconds at
     * most); returns what it found, or null.
     */
    private static <T> T await(double seconds, java.util.function.Function<Activity, T> lookup) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        T found;
        waiting = true;
        try {
            while ((found = lookup.apply(top)) == null && System.currentTimeMillis() < end) {
                settle(Math.min(0.1, (end - System.currentTimeMillis()) / 1000.0));
            }
        } finally {
            waiting = false;
        }
        return found;
    }

    /** Settles for the given real seconds, following each activity as soon as it starts. */
    private static void await(double seconds) throws InterruptedException {
        waiting = true;
        try {
            settle(seconds);
        } finally {
            waiting = false;
        }
    }

    /** The view with that id name on the shown activity, once it is there (bounded). */
    private static View await(String idName) throws InterruptedException {
        await(10, a -> lookup(a, idName));
        return find(top, idName);
    }

    private static Activity follow(Activity current) throws InterruptedException {
        return follow(current, true);
    }

    private static Activity follow(Activity current, boolean destroyFinished) throws InterruptedException {
        boolean outer = following;
        following = true;
        try {
            return top = followStarted(current, destroyFinished);
        } finally {
            following = outer;
        }
    }

    private static Activity followStarted(Activity current, boolean destroyFinished) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
            if (info == null) {
                System.out.println("START: no activity for " + next + (next.getData() != null ? " " + next.getData() : ""));
                unanswered.add(next);
                continue;
            }
            if (info.activityInfo.packageName.equals(BROWSER)) {
                browse(current, next.getData());
                continue;
            }
            ActivityController<? extends Activity> open = running.get(info.activityInfo.name);
            if (open != null && (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && !open.get().isFinishing()) {
                System.out.println("START: " + next.getAction() + " -> " + info.activityInfo.name + " (the running one)");
                controller = open.pause().newIntent(next).resume();
                current = controller.get();
                idle();
                continue;
            }
            if (info.activityInfo.name.startsWith("com.facebook.")) {
                // A sign-in service's own screen: with no account of it on the device, the user
                // backs out and the caller gets "cancelled".
                System.out.println("START: " + info.activityInfo.name + " (the service's screen): cancelled");
                shadowOf(current).receiveResult(next, Activity.RESULT_CANCELED, null);
                idle();
                continue;
            }
            try {
                Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
                System.out.println("START: " + next.getAction() + " -> " + type.getName());
                // As on a device, the running activity is paused before the next one is created.
                if (controller != null && controller.get() == current && resumed(current)) {
                    controller.pause();
                }
                controller = open(type, next);
                running.put(info.activityInfo.name, controller);
                current = controller.get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            idle();
        }
        // As the system does, an activity that finished is destroyed once the next one runs (a
        // restart waits for that), and what that starts is followed.
        boolean destroyed = false;
        for (ActivityController<? extends Activity> finished : new java.util.ArrayList<>(opened)) {
            if (destroyFinished && finished.get().isFinishing() && finished.get() != current) {
                opened.remove(finished);
                if (resumed(finished.get())) {
                    finished.pause();
                }
                finished.stop().destroy();
                destroyed = true;
            }
        }
        if (destroyed) {
            return follow(current);
        }
        return current;
    }

    private static boolean resumed(Activity activity) {
        return org.robolectric.util.ReflectionHelpers.<Boolean>callInstanceMethod(activity, "isResumed");
    }

    private static WebServerStub google() {
        try {
            return WebServerStub.shared();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The last answer this app gave a sister app's request for its login, or null. */
    public static Intent sisterAnswer() {
        Intent answer = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.fenbeza.auth.s".equals(sent.getAction()) && SISTER.equals(sent.getPackage())) {
                answer = sent;
            }
        }
        return answer;
    }

    /**
     * The sister app is installed holding a password login: it answers this app's request for a
     * login (its receiver guarded by the maker's permission) with that login, as version 3.
     */
    private static void installSister(String[] account) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = SISTER;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = SISTER;
        android.content.pm.ActivityInfo receiver = new android.content.pm.ActivityInfo();
        receiver.packageName = SISTER;
        receiver.name = SISTER + ".Auth";
        receiver.permission = "com.fenbeza.auth";
        info.receivers = new android.content.pm.ActivityInfo[] {receiver};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        RuntimeEnvironment.getApplication().registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent request) {
                if (SISTER.equals(request.getPackage())) {
                    context.sendBroadcast(new Intent("com.fenbeza.auth.s").setPackage(request.getStringExtra("com.fenbeza.auth.p"))
                            .putExtra("auth.t", 1).putExtra("auth.l", account[0]).putExtra("auth.s", account[1])
                            .putExtra("auth.a", 3).putExtra("auth.v", 3));
                }
            }
        }, new android.content.IntentFilter("com.fenbeza.auth.get"), android.content.Context.RECEIVER_EXPORTED);
    }

    /** A browser on the device, as a sign-in service's page looks for one. */
    private static void installBrowser() {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = BROWSER;
        info.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("0a0b")};
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = BROWSER;
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        android.content.ComponentName page = new android.content.ComponentName(BROWSER, BROWSER + ".Page");
        pm.addActivityIfNotPresent(page);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(page, filter);
    }

    /**
     * The browser shows a page. On Google's sign-in page the account signed in on the device
     * consents: Google (its stand-in in WebServerStub) issues a code and the page goes to the
     * app's redirect with it and the request's state. With no account the user closes the
     * browser and the activity under it comes back.
     */
    private static void browse(Activity under, Uri page) throws InterruptedException {
        System.out.println("BROWSER: " + page);
        // The user reads the page a moment.
        settle(1);
        if (googleAccount != null && "accounts.google.com".equals(page.getHost())) {
            Uri back = Uri.parse(page.getQueryParameter("redirect_uri")).buildUpon()
                    .appendQueryParameter("code", google().issueCode(googleAccount))
                    .appendQueryParameter("state", page.getQueryParameter("state")).build();
            RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_VIEW, back)
                    .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            running.get(under.getClass().getName()).pause().resume();
        }
        idle();
    }

    /** The first visible view whose id name is the given one, or that shows the given text on screen. */
    private static View findVisible(View view, Activity activity, String idOrText) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() > 0 && idOrText.equals(idName(activity, view))
                || view instanceof TextView && idOrText.equalsIgnoreCase(((TextView) view).getText().toString())
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findVisible(group.getChildAt(i), activity, idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the first visible link (a clickable span in a text) with that text, as a tap on it would. */
    private static boolean clickLink(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned spanned = (Spanned) ((TextView) view).getText();
            for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                if (text.equalsIgnoreCase(spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString())) {
                    link.onClick(view);
                    return true;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickLink(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static String idName(Activity activity, View view) {
        try {
            return activity.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    public static View find(Activity activity, String idName) {
        View view = lookup(activity, idName);
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " on " + activity);
        }
        return view;
    }

    private static View lookup(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
    }

    private static void setText(Activity activity, String idName, String text) {
        ((TextView) find(activity, idName)).setText(text);
    }

    private static void click(Activity activity, String idName) {
        find(activity, idName).performClick();
    }

    private static void report(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // As a device shows it: once laid out, drawn frame by frame until the pending fragment
        // transactions have run and the views' animations (which run as they draw), animators and
        // layout transitions have ended; for five real seconds at most.
        Bitmap bitmap;
        boolean pending;
        long end = System.currentTimeMillis() + 5000;
        java.util.Set<Object> waited = null;
        do {
            settle(0.05);
            // The fragment work that waits for the main looper runs as its next turn would.
            if (activity instanceof FragmentActivity) {
                executePending(((FragmentActivity) activity).getSupportFragmentManager());
            }
            pending = root.isLayoutRequested() || root.getWidth() == 0;
            int width = root.getWidth() > 0 ? root.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
            int height = root.getHeight() > 0 ? root.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            // Drawn at the clock's time, as the device's view root sets it for each frame (the
            // views' animations read it).
            org.robolectric.util.ReflectionHelpers.setField(org.robolectric.util.ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The animators running at the first frame (the draw starts some); those that they or
            // the app start later (a game's next move) are the screen's next change, not this one.
            if (waited == null) {
                waited = new java.util.HashSet<>(animators());
            }
            waited.retainAll(animators());
        } while ((pending || animating(root) || !waited.isEmpty()) && System.currentTimeMillis() < end);
        System.out.println("SCREEN activity: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            printFragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "  ");
        }
        printViews(activity, root, "  ");
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("SCREEN latest toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        File out = new File("target/start/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("SCREEN saved: " + out.getAbsolutePath());
    }

    private static void executePending(androidx.fragment.app.FragmentManager fragments) {
        fragments.executePendingTransactions();
        for (Fragment f : fragments.getFragments()) {
            if (f.isAdded()) {
                executePending(f.getChildFragmentManager());
            }
        }
    }

    /**
     * The animators (a fragment's, a transition's) that run or wait to start and end within a
     * second by themselves; a longer one (a turn's clock) is the screen's state, not a change.
     */
    private static List<Object> animators() {
        android.animation.AnimationHandler handler = android.animation.AnimationHandler.sAnimatorHandler.get();
        List<Object> callbacks = handler == null ? List.of() : org.robolectric.util.ReflectionHelpers.getField(handler, "mAnimationCallbacks");
        List<Object> running = new java.util.ArrayList<>();
        for (Object callback : callbacks) {
            long total = -1;
            long played = 0;
            if (callback instanceof android.animation.ValueAnimator) {
                total = ((android.animation.ValueAnimator) callback).getTotalDuration();
                played = ((android.animation.ValueAnimator) callback).getCurrentPlayTime();
            } else if (callback instanceof android.animation.AnimatorSet) {
                total = ((android.animation.AnimatorSet) callback).getTotalDuration();
                played = ((android.animation.AnimatorSet) callback).getCurrentPlayTime();
            }
            // A repeating one's total is DURATION_INFINITE (-1).
            if (total >= 0 && total - played <= 1000) {
                running.add(callback);
            }
        }
        return running;
    }

    /** Whether a view, or one under it or leaving it, has an animation or layout transition that has yet to end. */
    private static boolean animating(View view) {
        android.view.animation.Animation animation = view.getAnimation();
        boolean running = animation != null && !animation.hasEnded() && animation.getRepeatCount() != android.view.animation.Animation.INFINITE
                || view instanceof ViewGroup && ((ViewGroup) view).getLayoutTransition() != null && ((ViewGroup) view).getLayoutTransition().isRunning();
        List<View> children = new java.util.ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            children.add(((ViewGroup) view).getChildAt(i));
        }
        List<View> leaving = view instanceof ViewGroup ? org.robolectric.util.ReflectionHelpers.getField(view, "mDisappearingChildren") : null;
        List<View> moving = view instanceof ViewGroup ? org.robolectric.util.ReflectionHelpers.getField(view, "mTransitioningViews") : null;
        for (View gone : leaving == null ? List.<View>of() : new java.util.ArrayList<>(leaving)) {
            if (gone.getAnimation() == null && (moving == null || !moving.contains(gone))) {
                // Its animation ended off the draw (Robolectric runs it) and was cleared: it goes
                // as a device's draw lets it go at the animation's end, and the screen is drawn again.
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(view, "finishAnimatingView",
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(View.class, gone),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.view.animation.Animation.class, null));
                running = true;
            }
        }
        children.addAll(leaving == null ? List.of() : leaving);
        for (View child : children) {
            running |= animating(child);
        }
        return running;
    }

    private static void printFragments(List<Fragment> fragments, String indent) {
        for (Fragment f : fragments) {
            System.out.println("SCREEN fragment:" + indent + f.getClass().getName() + (f.isVisible() ? "" : " (hidden)"));
            printFragments(f.getChildFragmentManager().getFragments(), indent + "  ");
        }
    }

    private static void printViews(Activity activity, View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? " #" + idName(activity, view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof android.webkit.WebView ? " " + ((android.webkit.WebView) view).getUrl() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            System.out.println("SCREEN view:" + indent + view.getClass().getSimpleName() + id + text
                    + " [" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printViews(activity, group.getChildAt(i), indent + "  ");
            }
        }
    }
}
