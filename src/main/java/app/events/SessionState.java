/*
 * Exposes an item list, folder settings and a readiness flag.
 */
package app.events;

import java.util.ArrayList;

import app.files.parse.FolderInfo;

public interface SessionState {

    ArrayList getItems();

    FolderInfo getSettings();

    boolean isReady();

}
