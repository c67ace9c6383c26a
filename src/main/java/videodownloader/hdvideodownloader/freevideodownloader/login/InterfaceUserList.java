/*
 * Callback for a click on one list row, passing its position and tray model.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login;

import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelTray;

public interface InterfaceUserList {
    void userListClick(int position, ModelTray models);
}
