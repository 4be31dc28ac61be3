package app.files.state;

import app.files.actions.ActionHandle;
import app.files.model.ViewMode;

/**
 * Scroll state of a folder's list: first fully visible position, its top offset, and the layout
 * it was taken in.
 */
public class FileTreeNode implements ActionHandle {
    private final int position;
    private final int offset;
    private final ViewMode layoutMode;

    public FileTreeNode(int position, int offset, ViewMode layoutMode) {
        this.position = position;
        this.offset = offset;
        this.layoutMode = layoutMode;
    }

    public int getPosition() {
        return position;
    }

    public int getOffset() {
        return offset;
    }

    public ViewMode getLayoutMode() {
        return layoutMode;
    }
}
