package app.favorites;

import com.talronor.apiclient2.models.model.FileModel;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.function.Function;

/**
 * Maps a file from the API to the model the lists show.
 */
public final class FileLocalModelMapper implements Function<Object, Object> {

    @Override
    public Object apply(Object file) {
        return new FileLocalModel((FileModel) file);
    }
}
