package adapter;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.function.Function;

/**
 * Maps a listed file to its name.
 */
public final class FileNameMapper implements Function<Object, String> {

    @Override
    public String apply(Object file) {
        return ((FileLocalModel) file).getFileName();
    }
}
