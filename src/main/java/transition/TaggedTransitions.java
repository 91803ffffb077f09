/*
 * Groups transitions under one tag that run side by side, with a finished flag per member kept at
 * the same index in a parallel list. TransitionQueue starts a group, marks each member finished as
 * it ends, and drops the group once every flag is set. Only a mergeable group accepts further
 * members, and one appended while any member is still running starts immediately.
 */
package transition;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

final class TaggedTransitions {
    private final List<Transition> transitions;
    private final List<Boolean> finished;
    private final boolean mergeable;
    private final String tag;

    public TaggedTransitions(Transition transition, boolean mergeable, String tag) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.mergeable = mergeable;
        this.tag = tag;
        this.transitions = CollectionsKt.mutableListOf(transition);
        this.finished = CollectionsKt.mutableListOf(false);
    }


    public final String getTag() {
        return tag;
    }

    /**
     * The constructor seeds one member, so this is true only once each member has been marked.
     */
    public final boolean isFinished() {
        Iterable flags = this.finished;
        for (Object flag : flags) {
            if (!((Boolean) flag)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isMergeable() {
        return mergeable;
    }

    public final boolean hasStarted() {
        Iterable members = transitions;
        for (Object member : members) {
            if (((Transition) member).isStarted()) {
                return true;
            }
        }
        return false;
    }

    public final void markFinished(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");

        int index = CollectionsKt.indexOf(transitions, transition);
        if (index < 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        // List.set returns the previous flag, so marking the same member finished twice throws.
        final boolean alreadySet = this.finished.set(index, true);
        if (alreadySet) {
            throw new IllegalStateException("Check failed.");
        }
    }

    public final void append(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        if (!mergeable) {
            throw new IllegalStateException("Check failed.");
        }
        this.transitions.add(transition);
        this.finished.add(false);

        if (hasStarted())
            transition.start();
    }

    public final void start() {
        // hasStarted sees only members still running, since complete() clears started, so a group
        // whose members have all completed can pass this check.
        if (hasStarted()) {
            throw new IllegalStateException("Check failed.");
        }
        Iterator iterator = this.transitions.iterator();
        while (iterator.hasNext()) {
            ((Transition) iterator.next()).start();
        }
    }

    public String toString() {
        return super.toString();
    }
}
