/*
 * Tree node holding one data object and a synchronized set of children, matched by the FileEntry
 * name of each child's data. Each node built by the constructor reports ADD to its listener, and
 * addChild passes the same listener on, so a subtree reports to one place. insertChild never adds
 * a second child with a name already present, but may swap the existing child's data depending on
 * which side is an UploadingFile.
 */
package app.tree;

import app.events.ResultCallback;
import app.files.model2.FileEntry;
import app.files.model2.UploadingFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ObservableTreeNode implements TreeNode, Serializable {

    /**
     * Transient, so a deserialized node has a null listener; addChild then passes null on and new
     * children report nothing.
     */
    private final transient ResultCallback listener;
    private final TreeNode parent;
    private Object data;
    private Set children = null;

    public ObservableTreeNode(TreeNode parent, Object data, ResultCallback listener) {
        this.data = data;
        this.parent = parent;
        this.children = Collections.synchronizedSet(new HashSet(1));
        this.listener = listener;
        if (listener != null)
            listener.onResult(this, NodeChangeType.ADD);
    }

    /**
     * Linear scan comparing each child's FileEntry name with id; data that is not a FileEntry
     * raises ClassCastException.
     */
    private synchronized TreeNode findChildById(String id) {
        for (final TreeNode child : (Set<TreeNode>) children) {
            if (((FileEntry) child.getData()).getName().equals(id)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public synchronized Collection getChildren() {
        // Returns the live set, not a copy, so caller changes alter this node's children, and
        // iterating it needs a lock on the set.
        return children;
    }

    @Override
    public synchronized void setData(Object data) {
        this.data = data;
    }

    public synchronized TreeNode addChild(Object obj) {
        return insertChild(new ObservableTreeNode(this, obj, listener), true);
    }

    public synchronized TreeNode attachChild(TreeNode node) {
        return insertChild(node, true);
    }

    /**
     * isNotify is never read. When a child with the same name exists, the node is not added and
     * the existing child, the one the tree holds, is returned instead of the argument.
     */
    public synchronized TreeNode insertChild(TreeNode node, boolean isNotify) {
        if (node == null) return null;
        final TreeNode existingChild = findChildById(((FileEntry) node.getData()).getName());
        if (existingChild != null) {
            boolean md5Equal = ((FileEntry) node.getData()).isCached();

            final boolean tempAddState = node.getData() instanceof UploadingFile;

            final boolean existingTempState = existingChild.getData() instanceof UploadingFile;

            // Data is swapped when a real entry is held and an UploadingFile arrives, or an
            // UploadingFile is held and an uncached real entry arrives; a cached real entry leaves
            // the upload entry in place.
            if ((!existingTempState && tempAddState) || (existingTempState && !md5Equal && !tempAddState)) {
                existingChild.setData(node.getData());
            }

            return existingChild;
        } else if (!children.contains(node)) {
            children.add(node);
        }
        return node;
    }

    public synchronized long getChildCount() {
        if (children == null) return 0;
        return children.size();
    }

    @Override
    public synchronized Object getData() {
        return data;
    }

    public synchronized ArrayList getChildDataList() {
        // Returns null, not an empty list, when there are no children, so callers must check for
        // null.
        int size = (int) getChildCount();
        if (size > 0) {
            final ArrayList result = new ArrayList(size);

            for (final TreeNode child : (Set<TreeNode>) children) {
                result.add(((FileEntry) child.getData()));
            }
            return result;
        }

        return null;
    }

    @Override
    public String toString() {
        return "FileTreeNodeObservable{" +
                "data=" + data +
                '}';
    }
}
