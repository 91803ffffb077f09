/*
 * Runs each enabled ACRA report interaction for a report file and tells whether all of them
 * agreed. The constructor loads the interactions once from the configuration's plugin loader.
 * performInteractions submits every interaction to a new cached thread pool, so they run at the
 * same time, then waits on the futures in submission order and ANDs their boolean results.
 */
package app.report;

import org.acra.config.CoreConfiguration;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.acra.ACRA;
import org.acra.interaction.ReportInteraction;

public class InteractionRunner {
    private final Context context;
    private final CoreConfiguration config;
    private final List<ReportInteraction> interactions;

    public InteractionRunner(Context context, CoreConfiguration configuration) {
        this.context = context;
        this.config = configuration;
        this.interactions = configuration.getPluginLoader().loadEnabled(configuration, ReportInteraction.class);
    }

    public boolean hasInteractions() {
        return this.interactions.size() > 0;
    }

    public boolean performInteractions(File file) {
        ExecutorService executorService = Executors.newCachedThreadPool();
        List<Future<Boolean>> list = new ArrayList<>();

        for (ReportInteraction interaction : this.interactions) {
            list.add(executorService.submit(() -> {
                if (ACRA.DEV_LOGGING) {
                    String tag = ACRA.LOG_TAG;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Calling ReportInteraction of class ");
                    sb.append(interaction.getClass().getName());
                    ACRA.log.d(tag, sb.toString());
                }
                return interaction.performInteraction(this.context, this.config, file);
            }));
        }
        // Starts true, so an empty interaction list yields true.
        boolean allPassed = true;
        for (Future<Boolean> future : list) {
            // An interrupted get is swallowed and retried while the future is still running.
            do {
                try {
                    // One false result makes the whole result false, but the remaining futures are
                    // still waited on.
                    allPassed &= future.get().booleanValue();
                } catch (InterruptedException ignored) {
                } catch (ExecutionException ignored) {
                    // An interaction that threw leaves allPassed unchanged, and the loop moves on
                    // to the next future.
                    break;
                }
            } while (!future.isDone());
        }
        return allPassed;
    }
}
