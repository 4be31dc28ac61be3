/*
 * Minimal tree node: readable, replaceable data plus a children collection.
 */
package app.tree;

import java.util.Collection;

public interface TreeNode {
    Collection getChildren();

    void setData(Object data);

    Object getData();
}
