/*
 * Runs groups of transitions one after another: only the head group runs, and once each of its
 * members has been reported through onTransitionEnd the group is removed and the next one started.
 * enqueue always opens a new unmergeable group, while enqueueTagged joins the last group when it
 * is mergeable with an equal tag.
 */
package transition;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TransitionQueue {

    private final List<TaggedTransitions> queue = new ArrayList<>();

    private void startHead() {
        if (!isEmpty() && !CollectionsKt.first(queue).hasStarted())
            CollectionsKt.first(queue).start();
    }

    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    public final void onTransitionEnd(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");

        // The ending transition must belong to the head group: an empty queue makes first() throw,
        // and a member of another group fails markFinished's requirement.
        TaggedTransitions currentQueue = CollectionsKt.first(queue);
        currentQueue.markFinished(transition);

        if (currentQueue.isFinished()) {
            queue.remove(0);
            startHead();
        }
    }

    public final void enqueue(Transition newTransition) {
        Intrinsics.checkNotNullParameter(newTransition, "transition");
        queue.add(new TaggedTransitions(newTransition, false, String.valueOf(System.currentTimeMillis())));
        startHead();
    }

    public final void enqueueTagged(Transition transition, String tag) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (isEmpty()) {
            this.queue.add(new TaggedTransitions(transition, true, tag));
            startHead();
            return;
        }

        // Only the last group is considered.
        TaggedTransitions withSameTagAndNotStarting = CollectionsKt.last(queue);

        if (withSameTagAndNotStarting.isMergeable() && Intrinsics.areEqual(withSameTagAndNotStarting.getTag(), tag))
            withSameTagAndNotStarting.append(transition);
        else
            this.queue.add(new TaggedTransitions(transition, true, tag));

        startHead();
    }


}
