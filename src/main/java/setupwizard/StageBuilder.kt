package setupwizard

import androidx.lifecycle.LifecycleOwner

/**
 * Configures one stage of WizardBuilder.addConfiguredStage: onEnter runs when the stage starts,
 * proceed is the stage's work (it ends the stage with complete() or fail()), onDone runs when it
 * completes.
 */
class StageBuilder(
    private val id: String,
    private val readableName: String,
    private val progressListener: (Stage, Int) -> Unit
) {
    private var enter: () -> Unit = {}
    private var action: Stage.() -> Unit = { complete() }
    private var done: () -> Unit = {}

    fun onEnter(block: () -> Unit) {
        enter = block
    }

    fun proceed(block: Stage.() -> Unit) {
        action = block
    }

    fun onDone(block: () -> Unit) {
        done = block
    }

    fun build(stateListener: (Stage, Stage.State) -> Unit): Stage =
        Stage(id, readableName, stateListener, enter, action, done, IgnoreError.INSTANCE, progressListener)
}

/**
 * Builds a StageWizard with the stages and callbacks that init adds (WizardKt.stageWizard).
 */
fun wizard(
    usageType: Wizard.UsageType,
    start: Boolean,
    restartPolicy: Wizard.RestartPolicy,
    init: WizardBuilder.() -> Unit
): Wizard = WizardKt.stageWizard(usageType, start, restartPolicy, init)

fun WizardBuilder.stage(id: String, init: StageBuilder.() -> Unit) = addConfiguredStage(id, "", init)

/**
 * A stage that runs block and completes.
 */
fun WizardBuilder.task(id: String, block: () -> Unit) = addStage(id, "", block)

fun WizardBuilder.onComplete(block: () -> Unit) = setOnDone(block)

/**
 * Runs when the wizard stops, after it has completed, failed or been canceled.
 */
fun WizardBuilder.onFinish(block: () -> Unit) = setOnStopped(block)

/**
 * Runs the stages that init adds while owner is resumed (WizardKt.lifecycleWizard): at once for a
 * resumed owner, and disposed with it.
 */
fun runWizard(owner: LifecycleOwner, init: WizardBuilder.() -> Unit): Wizard =
    WizardKt.lifecycleWizard(owner, Wizard.RestartPolicy.RESTART, init)
