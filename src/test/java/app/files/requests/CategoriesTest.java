package app.files.requests;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talronor.apiclient2.models.model.Category;
import com.talronor.apiclient2.models.response.CategoriesResponse;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import api.ApiRequest;
import app.files.FilesStandIn;
import categories.CategoriesRequest;
import categoryclear.ClearCategoryRequest;
import queue.RequestQueue;
import stub.FilesHandlers;

/** A file's category set and cleared, and the category names renamed, as the category screens send them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CategoriesTest {
    private FilesStandIn standIn;
    private RequestQueue queue;

    @Before
    public void setUp() {
        standIn = new FilesStandIn();
        queue = standIn.queue();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private Object send(ApiRequest request) throws InterruptedException {
        return FilesStandIn.call(cb -> {
            request.setCallback(cb);
            queue.enqueue(request);
        });
    }

    @Test
    public void setsAndClearsAFilesCategory() throws Exception {
        FilesHandlers.Node file = standIn.files.add(FilesHandlers.ROOT, "budget.xls", false, null);

        assertEquals(false, send(new SetCategoryRequest(file.fileId, 2)) instanceof Throwable);
        assertEquals(2, file.categoryId);

        assertEquals(false, send(new ClearCategoryRequest(file.fileId, 2)) instanceof Throwable);
        assertEquals(0, file.categoryId);
    }

    @Test
    public void renamesACategory() throws Exception {
        assertEquals(false, send(new CategoryNamesRequest(List.of(new Category(3, "Invoices", "#ff0000", false)))) instanceof Throwable);

        CategoriesResponse categories = (CategoriesResponse) send(new CategoriesRequest());
        Category third = (Category) categories.getCategories().get(2);
        assertEquals("Invoices", third.getName());
    }
}
