/*
 * Binds FileInfoFragment.addTagChip to one fragment as a Consumer, so a tag handed to accept is
 * passed with that fragment; accept throws ClassCastException on any argument that is not a
 * FileTag.
 */
package app.fileinfo;

import com.talronor.apiclient2.models.model.FileTag;
import com.talronor.ibard.fragments_v6.disc.files_details.info.FileInfoFragment;

import java.util.function.Consumer;

public final class FileInfoConsumer implements Consumer {
    public final FileInfoFragment fileInfoFragment;

    public FileInfoConsumer(FileInfoFragment fileInfoFragment) {
        this.fileInfoFragment = fileInfoFragment;
    }

    @Override
    public final void accept(final Object obj) {
        FileInfoFragment.addTagChip(this.fileInfoFragment, (FileTag) obj);
    }
}
