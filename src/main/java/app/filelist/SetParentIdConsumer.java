/*
 * Stream consumer that sets a fixed parent id on each FileLocalModel it receives, through
 * FileListController.setParentId. FileListController runs it in a peek over the merged entries.
 */
package app.filelist;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;


import java.util.function.Consumer;

public final class SetParentIdConsumer implements Consumer {
    public final long parentId;

    public SetParentIdConsumer(long parentId) {
        this.parentId = parentId;
    }

    @Override
    public final void accept(Object obj) {
        FileListController.setParentId(this.parentId, (FileLocalModel) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
