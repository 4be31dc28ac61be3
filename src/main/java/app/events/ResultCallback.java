/*
 * Receives a tree node together with the change type of a finished operation.
 */
package app.events;

import app.tree.ObservableTreeNode;
import app.tree.NodeChangeType;

public interface ResultCallback {

    void onResult(ObservableTreeNode node, NodeChangeType operationFinishedState);

}
