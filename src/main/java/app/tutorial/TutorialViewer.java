/*
 * Callbacks that a tutorial controller drives: tutorial start, leaving a step, showing a step and
 * tutorial end, plus dismiss.
 */
package app.tutorial;

public interface TutorialViewer {
    void onTutorialStart();

    void onStepExit();

    void showStep(TutorialStep step);

    void onTutorialEnd();

    void dismiss();

    abstract class DefaultImpls {
        public static void applyDefaults(TutorialViewer tutorialViewer) {
        }
    }
}
