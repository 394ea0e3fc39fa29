/*
 * Single-method callback receiving a Workspace together with an integer scroll offset.
 */
package unnamed;

import com.calvofen.launcher.Workspace;

public interface WorkspaceCallback {
    void onWorkspaceChanged(Workspace workspace, int scrollX);
}
