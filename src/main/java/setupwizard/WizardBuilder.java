/*
 * Collects stages and callbacks for a StageWizard, then hands them over in build. Each added stage
 * gets an id from generateId that is unique within the builder. It also gets function references
 * bound to the wizard, so its state and progress reports flow back into it. Callbacks set here are
 * only attached to the wizard when build runs, and build must run while the wizard is still
 * CREATED.
 */
package setupwizard;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WizardBuilder {
    private final StageWizard wizard;
    /**
     * The builder's own list, copied into the wizard by build; generateId checks ids against it.
     */
    private final List stages;
    private Function0 onDone;
    private Function0 onFailure;
    private Function0 onStopped;
    private Function0 onDisposed;
    /**
     * A counter that grows on every generateId call, not only on collisions, so empty ids also
     * count earlier named stages.
     */
    private int nextId;

    public WizardBuilder(StageWizard wizard) {
        Intrinsics.checkNotNullParameter(wizard, "wizard");
        this.wizard = wizard;
        this.stages = (List) (new ArrayList());
        this.nextId = 1;
    }

    // Fills in the default arguments selected by the mask.
    public static void addConfiguredStage$default(WizardBuilder builder, String id, String readableName, Function1 init, int mask, Object marker) {
        // Bit 1 selects id and bit 2 selects readableName, so mask 3 replaces both with empty
        // strings, and generateId then turns the empty id into a counter id.
        if ((mask & 1) != 0) {
            id = "";
        }

        if ((mask & 2) != 0) {
            readableName = "";
        }

        builder.addConfiguredStage(id, readableName, init);
    }

    // Fills in the default arguments selected by the mask.
    public static void addStage$default(WizardBuilder builder, String id, String readableName, Function0 block, int mask, Object marker) {
        if ((mask & 1) != 0) {
            id = "";
        }

        if ((mask & 2) != 0) {
            readableName = "";
        }

        builder.addStage(id, readableName, block);
    }

    // Appends a counter until the id differs from every stage id added so far.
    private final String generateId(String id) {
        // Example: with nextId 1, addStage("load") returns "load" and sets nextId to 2; a later
        // addStage("") returns "2". A second "load" with nextId 3 collides, so nextId becomes 4
        // and the candidate becomes "load" + (4 - 3 + 1) = "load2".
        String base = id.length() == 0 ? String.valueOf(this.nextId) : id;
        int startId = this.nextId;

        search:
        while (true) {
            for (Iterator iterator = this.stages.iterator(); iterator.hasNext(); ) {
                Stage stage = (Stage) iterator.next();
                if (Intrinsics.areEqual(stage.getId(), base)) {
                    ++this.nextId;
                    base = id.length() == 0 ? String.valueOf(this.nextId) : Intrinsics.stringPlus(id, this.nextId - startId + 1);
                    // After each collision the scan restarts from the first stage, so every new
                    // candidate is checked against all ids.
                    continue search;
                }
            }

            ++this.nextId;
            return base;
        }
    }

    public final void addConfiguredStage(String id, String readableName, Function1 init) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(readableName, "readableName");
        Intrinsics.checkNotNullParameter(init, "init");
        List stageList = this.stages;
        // The id is generated before init runs, so the configuration block receives a builder that
        // already holds the final id.
        StageBuilder stageBuilder = new StageBuilder(this.generateId(id), readableName, new ProgressListener(this.wizard));
        init.invoke(stageBuilder);
        stageList.add(stageBuilder.build(new StateListener(this.wizard)));
    }

    public final void addStage(String id, String readableName, Function0 block) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(readableName, "readableName");
        Intrinsics.checkNotNullParameter(block, "block");
        // The block is wrapped in StageAction so the stage completes right after the block
        // returns; the remaining function arguments are the no-op singletons and IgnoreError.
        this.stages.add(new Stage(this.generateId(id), readableName, new StateForwarder(this.wizard), EmptyAction.INSTANCE, new StageAction(block), EmptyCallback.INSTANCE, IgnoreError.INSTANCE, new ProgressForwarder(this.wizard)));
    }

    /**
     * A stage that runs block and completes, with no readable name.
     */
    public final void addAction(String id, Function0 block) {
        addStage(id, "", block);
    }

    public final Wizard build() {
        // This call throws unless the wizard is CREATED. For a LifecycleWizard it also registers
        // the lifecycle observer, which can start the wizard before the callbacks below are
        // attached.
        this.wizard.setStages(this.stages);
        Function0 onDone = this.onDone;
        // Unset callbacks are skipped. Calling build again appends the same stages and callbacks a
        // second time.
        if (onDone != null) {
            this.wizard.getDoneActions().add(onDone);
        }

        Function0 onFailure = this.onFailure;
        if (onFailure != null) {
            this.wizard.getFailedActions().add(onFailure);
        }

        Function0 onDisposed = this.onDisposed;
        if (onDisposed != null) {
            this.wizard.getDisposedActions().add(onDisposed);
        }

        Function0 onStopped = this.onStopped;
        if (onStopped != null) {
            this.wizard.getStoppedActions().add(onStopped);
        }

        return (Wizard) this.wizard;
    }

    public final void setOnDone(Function0 onDone) {
        Intrinsics.checkNotNullParameter(onDone, "onDone");
        this.onDone = onDone;
    }

    public final void setOnFailure(Function0 onFailure) {
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");
        this.onFailure = onFailure;
    }

    public final void setOnStopped(Function0 onStopped) {
        Intrinsics.checkNotNullParameter(onStopped, "onStopped");
        this.onStopped = onStopped;
    }
}
