/*
 * Holds one ActivitySqMain reference in a final field that cannot be reassigned.
 */
package app.ui.listener;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public final class ActivityHolder {
    public final ActivitySqMain activity;

    public ActivityHolder(ActivitySqMain activityMain) {
        this.activity = activityMain;
    }
}
