package fileviewmodel;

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

/** The recent tab: the user's files from every folder, without folders or trashed files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentFilesTest {
    private FilesStandIn standIn;

    @Before
    public void setUp() {
        standIn = new FilesStandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void listsRecentFilesFromAllFolders() throws Exception {
        FilesHandlers.Node docs = standIn.files.add(FilesHandlers.ROOT, "Docs", true, null);
        standIn.files.add(docs.fileId, "b.txt", false, null);
        standIn.files.add(FilesHandlers.ROOT, "a.txt", false, null);
        standIn.files.add(FilesHandlers.ROOT, "gone.txt", false, null).inBin = true;

        FileViewModel recent = new FileViewModel();
        recent.start(RuntimeEnvironment.getApplication(), standIn.queue(), new MutableLiveData<>(SortOrder.NAME_ASC));
        FilesStandIn.await(() -> recent.getMutableState().getValue() != null && ((FileNode) recent.getMutableState().getValue()).isComplete());

        List<String> names = new ArrayList<>();
        for (Object item : ((FileNode) recent.getMutableState().getValue()).getItems()) names.add(((FileLocalModel) item).getFileName());
        assertEquals(List.of("a.txt", "b.txt"), names);
    }
}
