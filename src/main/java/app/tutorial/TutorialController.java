/*
 * Walks a list of tutorial steps through a viewer, one step at a time. start runs only once: it
 * reports onTutorialStart and shows the first step. Each next reports onStepExit for the current
 * step, then shows the following step, or reports onTutorialEnd when the list is exhausted.
 */
package app.tutorial;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.ArrayList;

public final class TutorialController {
    private final Context context;
    /**
     * Index of the step shown; -1 before the first advance.
     */
    private int index;
    private boolean started;
    private final ArrayList<TutorialStep> steps = new ArrayList<>();
    private final TutorialViewer viewer;

    public TutorialController(Context context, TutorialViewer tutorialViewer) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tutorialViewer, "tutorialViewer");
        this.context = context;
        this.viewer = tutorialViewer;
        this.index = -1;
    }

    public final ArrayList<TutorialStep> getSteps() {
        return this.steps;
    }

    public final boolean isStarted() {
        return this.started;
    }

    private final boolean advance() {
        // Example: with three steps the last index is 2, so moving from 2 to 3 returns false; with
        // no steps the last index is -1 and the first advance already fails.
        int i = this.index + 1;
        this.index = i;
        if (i > CollectionsKt.getLastIndex(this.steps)) {
            return false;
        }
        TutorialViewer tutorialViewer = this.viewer;
        TutorialStep tutorialStep = this.steps.get(this.index);
        Intrinsics.checkNotNullExpressionValue(tutorialStep, "get(...)");
        tutorialViewer.showStep(tutorialStep);
        return true;
    }

    public final void start() {
        if (this.started) {
            return;
        }
        this.started = true;
        this.viewer.onTutorialStart();
        // The result is ignored, so with no steps start reports neither a step nor the end.
        advance();
    }

    public final void next() {
        if (this.index >= 0) {
            this.viewer.onStepExit();
        }
        if (!advance()) {
            this.viewer.onTutorialEnd();
        }
    }
}
