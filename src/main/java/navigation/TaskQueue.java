/*
 * Runs QueuedTasks one at a time in FIFO order. enqueueTask appends a task and removeFirstTask
 * drops the head; both then schedule a launch on the main-thread dispatcher. A posted launch
 * starts the head task only if it has not started, so a task added behind a running one waits.
 * While running is true no launch is scheduled, and setRunning(false) lets queued work start.
 */
package navigation;

import android.content.Context;
import app.bridge.CoreAppKt;
import app.core2.MainThreadDispatcher;
import java.util.Iterator;
import java.util.LinkedList;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TaskQueue {

    private final MainThreadDispatcher taskDispatcher;
    private final LinkedList tasks;
    private boolean running;

    public TaskQueue(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");

        taskDispatcher = CoreAppKt.getServiceLocator(context).getMainThreadDispatcher();
        // The queue starts held: tasks can be enqueued but none start until setRunning(false).
        running = true;

        tasks = new LinkedList();
    }

    public static final void launch(TaskQueue taskQueue) {
        taskQueue.launchFirstTask();
    }

    public final void clearTasks() {
        tasks.clear();
    }

    public final QueuedTask findActiveTask() {

        Iterator iterator = tasks.iterator();
        Object active = null;

        for (;;) {

            if (!iterator.hasNext()) {
                active = null;
                break;
            }

            active = iterator.next();

            if (((QueuedTask) active).hasStarted())
                break;
        }

        return (QueuedTask) active;
    }

    private void launchFirstTask() {

        QueuedTask task = (QueuedTask) CollectionsKt.firstOrNull(tasks);

        // A head that has already started is left alone, so repeated posts do not start it twice.
        if (task != null && !task.hasStarted())
            task.start();
    }

    public final LinkedList getTasks() {
        return tasks;
    }

    public final boolean isRunning() {
        return running;
    }

    public final void removeFirstTask(QueuedTask task) {

        Intrinsics.checkNotNullParameter(task, "task");

        // The head is removed before the identity check, so a mismatch throws after the head is
        // already gone. On an empty list, LinkedList.remove(0) throws IndexOutOfBoundsException.
        Object current = tasks.remove(0);

        Intrinsics.checkNotNullExpressionValue(current, "removeAt(...)");

        if (task != (QueuedTask) current)
            throw new IllegalArgumentException(task + " " + current);

        scheduleLaunch();
    }

    public final void enqueueTask(QueuedTask task) {

        Intrinsics.checkNotNullParameter(task, "task");

        tasks.add(task);
        scheduleLaunch();
    }

    private void scheduleLaunch() {

        // Launching is skipped with nothing queued or while running is true; otherwise the start
        // is posted, not run inline, so it happens on the main thread after the current call
        // returns.
        if (tasks.isEmpty() || running)
            return;

        taskDispatcher.post(() -> {

            launch(this);
            return Unit.INSTANCE;
        });
    }

    public final void setRunning(boolean running) {

        if (this.running != running) {

            this.running = running;

            // Only the change to false schedules a launch; setting true just holds later launches.
            if (!running)
                scheduleLaunch();
        }
    }

    public String toString() {

        return super.toString();
    }
}
