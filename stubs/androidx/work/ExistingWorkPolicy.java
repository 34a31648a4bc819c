/*
 * Stand-in for androidx.work (AAR-only): what to do when unique work of the same name is
 * still pending or running. KEEP leaves the existing work and drops the new request.
 */
package androidx.work;

/**
 * KEEP only; AndroidX has more.
 */
public enum ExistingWorkPolicy {
    KEEP
}
