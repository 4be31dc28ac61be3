package filesoperations;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.List;

/** One listed folder of the destination picker: the folder (null at the root) and its entries. */
public class FilesResource {
    private final FileLocalModel folder;
    private final List<FileLocalModel> files;

    public FilesResource(FileLocalModel folder, List<FileLocalModel> files) {
        this.folder = folder;
        this.files = files;
    }

    public FileLocalModel getFolder() {
        return folder;
    }

    public List<FileLocalModel> getFiles() {
        return files;
    }
}
