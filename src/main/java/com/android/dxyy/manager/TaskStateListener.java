/*
 * Callback interface that receives the TaskState a task reports on a change of stage.
 */
package com.android.dxyy.manager;

public interface TaskStateListener {
    void onStateChanged(TaskState state);
}
