package app.ui2;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.function.Function;

/**
 * Maps a listed file to the id of the folder it is in, the folder to refresh after a change.
 */
public final class FileIdMapper implements Function<Object, Long> {

    @Override
    public Long apply(Object file) {
        return ((FileLocalModel) file).getParentId();
    }
}
