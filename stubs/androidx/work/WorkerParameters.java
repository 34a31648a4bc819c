/*
 * Stand-in for androidx.work (AAR-only): what the work manager hands a worker it creates.
 */
package androidx.work;

import java.util.Set;

/**
 * Holds only input data and tags, with no public getters, unlike androidx.work's getInputData()
 * and getTags().
 */
public final class WorkerParameters {
    final Data inputData;
    final Set<String> tags;

    WorkerParameters(Data inputData, Set<String> tags) {
        this.inputData = inputData;
        this.tags = tags;
    }
}
