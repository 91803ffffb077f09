package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.GameServerStub;

/**
 * The README's start command (not part of the test run): starts the stand-in game server on a free
 * loopback port, opens the app from its launcher activity on a fresh install, follows the activities
 * it starts, and prints the screen that shows (activity, fragments, visible controls) and saves it to
 * target/start/screen.png. With -Dlogin=... -Dpassword=... it also signs in through the form.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        GameServerStub server = new GameServerStub(0).start();
        server.accounts().register("demo", "demo123");
        System.setProperty("game.server.host", "127.0.0.1");
        System.setProperty("game.server.port", String.valueOf(server.port()));

        // Robolectric runs no content provider, so WorkManager's startup initializer is run here
        // (once per test JVM: WorkManager keeps its instance across tests).
        try {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().setExecutor(Runnable::run).build());
        } catch (IllegalStateException alreadyInitialized) {
        }
        Activity shown = follow(Robolectric.buildActivity(BgMainActivity.class).setup().get());
        String login = System.getProperty("login");
        if (login != null) {
            setText(shown, "view_V", login);
            setText(shown, "view_P", System.getProperty("password", ""));
            click(shown, "view_M");
            settle();
            shown = follow(shown);
            settle();
        }
        report(shown);
        server.close();
    }

    /** Lets the network threads answer and the main looper run what they post, for five seconds. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    private static Activity follow(Activity current) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
            if (info == null) {
                System.out.println("START: no activity for " + next);
                continue;
            }
            try {
                Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
                System.out.println("START: " + next.getAction() + " -> " + type.getName());
                current = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return current;
    }

    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " on " + activity);
        }
        return view;
    }

    private static void setText(Activity activity, String idName, String text) {
        ((TextView) find(activity, idName)).setText(text);
    }

    private static void click(Activity activity, String idName) {
        find(activity, idName).performClick();
    }

    private static void report(Activity activity) throws Exception {
        System.out.println("SCREEN activity: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            printFragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "  ");
        }
        View root = activity.getWindow().getDecorView();
        printViews(activity, root, "  ");
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start/screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("SCREEN saved: " + out.getAbsolutePath());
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
        String id = "";
        if (view.getId() > 0) {
            try {
                id = " #" + activity.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println("SCREEN view:" + indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printViews(activity, group.getChildAt(i), indent + "  ");
            }
        }
    }
}
