/*
 * Keeps transitions in a deque whose head is the one allowed to run. enqueue appends and, while
 * ready, passes a StartNextAdapter to the splitter, which decides when startNext runs. startNext
 * moves any pending transitions to the front when the head is absent or idle, then starts the head
 * if idle; finish drops the head and calls startNext.
 */
package transition;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayDeque;
import java.util.LinkedList;

// Transition runner that queues up transitions added and ensures that they are run in order. Call
// TransitionRunner#cancel to cancel all queued up transitions.
public class TransitionRunner {

    private final String name;

    private final Function1 splitter;

    private final ArrayDeque<Transition> queue = new ArrayDeque<>();
    private final LinkedList<Transition> pending = new LinkedList<>();

    private boolean ready = true;

    public TransitionRunner(String name, Function1 splitter) {
        Intrinsics.checkNotNullParameter(name, "tag");
        Intrinsics.checkNotNullParameter(splitter, "splitter");
        this.name = name;

        this.splitter = splitter;
    }

    // Default arguments: bit 1 selects an empty tag, bit 2 a splitter that runs the step at once
    public TransitionRunner(String name, Function1 splitter, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? "" : name, (defaults & 2) != 0 ? DefaultSplitter.INSTANCE : splitter);
    }

    public TransitionRunner() {
        // Mask 3 sets both bits, so the null arguments are replaced by an empty name and
        // DefaultSplitter before the null checks run.
        this(null, null, 3, null);
    }

    public final Transition getCurrent() {
        if (this.isEmpty()) return null;
        Transition current = CollectionsKt.first(this.queue);
        // A head that has not started yet, or has already completed, gives null.
        return (current.isStarted() ? current : null);
    }

    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    public final void finish(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        if (this.isEmpty())
            return;

        // The head is removed whichever transition is passed; the argument is only null-checked.
        Transition current = this.queue.removeFirst();

        startNext();
    }

    public final void enqueue(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");

        this.queue.add(transition);
        if (this.ready)
            splitter.invoke(new StartNextAdapter(this));
    }

    public final void add(Transition transition) {
        enqueue(transition);
    }

    public final void onTransitionEnd(Transition transition) {
        finish(transition);
    }

    public final boolean isRunning() {
        return !isEmpty();
    }

    protected final void startNext() {
        if (!pending.isEmpty()){
            Transition start = CollectionsKt.firstOrNull(this.queue);
            if(start == null || !start.isStarted()) {
                // Pushing the reversed pending list onto the front keeps its order: pending [A, B]
                // before queue [C] gives [A, B, C].
                for (Transition transition : CollectionsKt.reversed(this.pending))
                    this.queue.addFirst(transition);
                this.pending.clear();
            }
        }

        if (!isEmpty()) {
            Transition next = CollectionsKt.first(this.queue);
            if (!next.isStarted())
                next.start();
        }
    }

    public final void cancel() {
        Transition firstTransition = null;
        // Only the first started transition found has onCancel run; every queued transition is
        // then dropped.
        for (Transition transition : queue) {
            if (transition.isStarted()) {
                firstTransition = transition;
                break;
            }
        }
        if (firstTransition != null)
            firstTransition.cancel();

        this.queue.clear();
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
