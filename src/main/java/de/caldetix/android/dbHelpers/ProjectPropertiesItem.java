/*
 * Holds a maintenance flag and two integer minimum values with plain getters and setters. The
 * no-argument constructor leaves the flag false and both numbers 0, so an object that was never
 * set reads as no maintenance and zero minimums.
 */
package de.caldetix.android.dbHelpers;

import androidx.annotation.Keep;

@Keep
public class ProjectPropertiesItem {
    boolean maintenanceActive;
    int minAndroidVersion;
    int minWebVersion;

    public ProjectPropertiesItem() {
    }

    public int getMinAndroidVersion() {
        return minAndroidVersion;
    }

    public int getMinWebVersion() {
        return minWebVersion;
    }

    public boolean isMaintenanceActive() {
        return maintenanceActive;
    }

    public void setMaintenanceActive(boolean maintenanceActive) {
        this.maintenanceActive = maintenanceActive;
    }

    public void setMinAndroidVersion(int minAndroidVersion) {
        this.minAndroidVersion = minAndroidVersion;
    }

    public void setMinWebVersion(int minWebVersion) {
        this.minWebVersion = minWebVersion;
    }
}
