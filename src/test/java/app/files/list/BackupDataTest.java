package app.files.list;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.files.FilesStandIn;
import app.files.browser.FileNode;
import app.files.model.SortOrder;
import stub.FilesHandlers;

/** The backup-data tab: files backed up from the user's devices, browsed by folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackupDataTest {
    private FilesStandIn standIn;

    @Before
    public void setUp() {
        standIn = new FilesStandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private static List<String> names(FileListViewModel backup) {
        List<String> names = new ArrayList<>();
        for (Object item : ((FileNode) backup.getMutableState().getValue()).getItems()) names.add(((FileLocalModel) item).getFileName());
        return names;
    }

    @Test
    public void listsBackedUpFoldersAndTheirFiles() throws Exception {
        FilesHandlers.Node phone = standIn.files.add(FilesHandlers.ROOT, "Phone", true, null);
        phone.backup = true;
        standIn.files.add(phone.fileId, "contacts.vcf", false, null).backup = true;
        standIn.files.add(FilesHandlers.ROOT, "mine.txt", false, null);

        FileListViewModel backup = new FileListViewModel();
        backup.initialize(RuntimeEnvironment.getApplication(), standIn.queue(), new MutableLiveData<>(SortOrder.NAME_ASC));
        FilesStandIn.await(() -> backup.getMutableState().getValue() != null && ((FileNode) backup.getMutableState().getValue()).isComplete());
        assertEquals(List.of("Phone"), names(backup));

        backup.select((FileLocalModel) ((FileNode) backup.getMutableState().getValue()).getItems().get(0));
        FilesStandIn.await(() -> ((FileNode) backup.getMutableState().getValue()).getParentId() == phone.fileId
                && ((FileNode) backup.getMutableState().getValue()).isComplete());
        assertEquals(List.of("contacts.vcf"), names(backup));
    }
}
