// Stand-in for com.google.firebase.installations.local.PersistedInstallationEntry
// (firebase-installations, not served by Maven Central): the stored installation record.
// Only the members the tree calls.
package com.google.firebase.installations.local;

public abstract class PersistedInstallationEntry {
    public abstract String getAuthToken();

    public abstract long getExpiresInSecs();

    public abstract long getTokenCreationEpochInSecs();
}
