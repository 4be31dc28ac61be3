/*
 * Immutable snapshot of one directory listing: its items, the id of the folder they belong to, how
 * far the listing has been fetched, which navigation produced it, and whether fetching is
 * complete. mapItems returns a new snapshot with transformed items and the same metadata, leaving
 * this one unchanged.
 */
package app.files.browser;

import androidx.annotation.Nullable;

import com.talronor.apiclient2.models.ParentIdentifiable;

import java.util.stream.Collectors;

import java.util.List;
import java.util.function.Function;

/**
 * Directory listing emitted to observers of the browser state.
 */
public class FileNode implements ParentIdentifiable {

    private final List items;
    private final long parentId;
    private final DirState kind;
    private final LoadMode mode;
    private final boolean complete;

    public FileNode(
            @Nullable List items,
            long parentId,
            DirState kind,
            LoadMode mode,
            boolean complete) {
        this.items   = items;
        this.parentId= parentId;
        this.kind    = kind;
        this.mode    = mode;
        this.complete= complete;
    }

    public List getItems() {
        return items;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getParentId() {
        return parentId;
    }

    public LoadMode getMode() {
        return mode;
    }

    public DirState getKind() {
        return kind;
    }

    public boolean isComplete() {
        return complete;
    }

    public FileNode mapItems(Function mapper) {

        final List itemsList = this.items;

        // A null item list stays null instead of becoming empty, and the mapper is never called.
        if(itemsList == null)
            return new FileNode(null, parentId, kind, mode, complete);

        final List mappedList = (List) itemsList.stream()
                .map(mapper)
                .collect(Collectors.toList());

        return new FileNode(mappedList, parentId, kind, mode, complete);
    }
}
