/*
 * Kinds of tree-node change for a listener; ObservableTreeNode reports only ADD.
 */
package app.tree;

public enum NodeChangeType {
    ADD,
    DELETED,
    CHANGED,
    PARENT_CHANGED,
    DATA_CHANGED,
    CHILDREN_CHANGED,
    NEW_ROOT
}
