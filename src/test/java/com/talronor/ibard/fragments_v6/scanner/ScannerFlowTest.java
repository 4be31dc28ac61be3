package com.talronor.ibard.fragments_v6.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupMenu;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfReader;
import com.talronor.ibard.EditScanContoursFragment;
import com.talronor.ibard.EditScanFiltersFragment;
import com.talronor.ibard.OrderChangeFragment;
import com.talronor.ibard.R;
import com.talronor.ibard.TestIBardApplication;
import com.talronor.ibard.activities.MainActivity;
import com.talronor.v6.documentscanner.RawDocumentScan;
import com.talronor.v6.ibardcore.documentscanner.utils.ScanStorage;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

import app.databinding.AdjustScanSizeBinding;
import app.databinding.ChangeScansOrderToolbarBinding;
import app.databinding.EditScanContoursBinding;
import app.databinding.EditScanFiltersBinding;
import app.databinding.FragmentOrderChangeBinding;
import app.databinding.SaveScanBinding;
import app.databinding.ScanPreviewBinding2;
import app.databinding.ToolbarAdjustScanSizeBinding;
import app.databinding.ToolbarEditContoursBinding;
import app.databinding.ToolbarEditScanFiltersBinding;
import app.databinding.ToolbarScansPreviewBinding;
import device.PermissionUtil;
import resources.ViewIds;
import start.SignIn;
import stub.CameraStandIn;
import stub.FilesHandlers;
import stub.StubServer;

/**
 * The in-app scanner, opened from the disc's add menu, signed in: the camera's shots are cut along
 * the page's edges (along the inset box where no edges are found), edited (filter, corners,
 * order, A4) and uploaded as one PDF into the chosen folder, or one page as a JPEG; with no pages
 * the page actions stay on the preview.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraStandIn.class)
public class ScannerFlowTest {

    private static StubServer server;
    private static FilesHandlers files;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(FilesHandlers::register);
        files = FilesHandlers.of(server, server.accounts.addUser("anna", "secret"));
        TestIBardApplication.beforeCreate = server::pointAppAt;
    }

    @AfterClass
    public static void stopServer() {
        TestIBardApplication.beforeCreate = null;
        server.stop();
    }

    /** The camera's next shot: a dark desk with a light blue sheet of these corners, if any. */
    private static void nextShot(Point... sheet) {
        assertTrue(OpenCVLoader.initLocal());
        Mat img = new Mat(800, 600, CvType.CV_8UC3, new Scalar(60, 50, 40));
        if (sheet.length > 0) {
            Imgproc.fillConvexPoly(img, new MatOfPoint(sheet), new Scalar(240, 210, 180));
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpeg");
        Imgcodecs.imwrite(file.getAbsolutePath(), img);
        CameraStandIn.picture = file;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragmentApp)
                .getChildFragmentManager().getFragments().get(0);
    }

    private static <T extends Fragment> T await(MainActivity activity, Class<T> type) {
        SignIn.await(() -> type.isInstance(screen(activity)) && screen(activity).isResumed());
        return type.cast(screen(activity));
    }

    private static <T extends ViewDataBinding> T binding(View root) {
        return DataBindingUtil.getBinding(root);
    }

    /** Signed in, the disc's add menu, Scan. */
    private static ScanPreviewFragment openScanner(MainActivity activity) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.IMAGE_CAMERA_PERMISSIONS);
        SignIn.signIn(activity, server, "anna", "secret");
        activity.findViewById(R.id.navigationDisc).performClick();
        SignIn.await(() -> find(activity.getWindow().getDecorView(), FloatingActionButton.class) != null);
        find(activity.getWindow().getDecorView(), FloatingActionButton.class).performClick();
        DialogFragment[] menu = new DialogFragment[1];
        SignIn.await(() -> (menu[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddFileBottomMenu")) != null
                && menu[0].getDialog() != null);
        menu[0].getDialog().findViewById(R.id.actionScan).performClick();
        return await(activity, ScanPreviewFragment.class);
    }

    /** The preview's binding once its page list shows the pages. */
    private static ScanPreviewBinding2 preview(MainActivity activity) {
        ScanPreviewBinding2 preview = binding(await(activity, ScanPreviewFragment.class).requireView());
        SignIn.await(() -> preview.pagesList.getChildCount() > 0);
        return preview;
    }

    private static void shoot(MainActivity activity, ScannerViewModel pages) {
        int before = pages.getScanCount();
        SignIn.await(() -> activity.findViewById(ViewIds.cameraContainer).getVisibility() == View.VISIBLE);
        activity.findViewById(ViewIds.captureButton).performClick();
        SignIn.await(() -> pages.getScanCount() == before + 1);
    }

    private static void menu(ToolbarScansPreviewBinding toolbar, int item) {
        toolbar.fifthImage.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private static void touch(View view, int action, double x, double y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, (float) x, (float) y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static FilesHandlers.Node uploaded(long folder, String name) {
        SignIn.await(() -> files.find(folder, name) != null && !files.find(folder, name).damaged);
        return files.find(folder, name);
    }

    @Test
    public void pagesAreEditedAndUploadedAsOnePdfIntoTheChosenFolder() throws Exception {
        FilesHandlers.Node docs = files.add(FilesHandlers.ROOT, "Docs", true, null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScanPreviewFragment scanner = openScanner(activity);
        ScannerViewModel pages = new ViewModelProvider(activity).get(ScannerViewModel.class);
        ToolbarScansPreviewBinding toolbar = binding(scanner.getToolbarView());

        nextShot(new Point(100, 120), new Point(500, 100), new Point(520, 680), new Point(80, 700));
        shoot(activity, pages);
        nextShot(new Point(150, 200), new Point(450, 200), new Point(450, 600), new Point(150, 600));
        preview(activity).thumbnail.performClick();
        shoot(activity, pages);
        nextShot(new Point(200, 150), new Point(400, 150), new Point(400, 650), new Point(200, 650));
        preview(activity).thumbnail.performClick();
        shoot(activity, pages);
        RawDocumentScan first = pages.getScan(0).getScan();

        // the first page in grey
        preview(activity);
        toolbar.thirdImage.performClick();
        EditScanFiltersFragment filters = await(activity, EditScanFiltersFragment.class);
        ((EditScanFiltersBinding) binding(filters.requireView())).rootLayoutThree.performClick();
        ((ToolbarEditScanFiltersBinding) binding(filters.getToolbarView())).filterIcon.performClick();
        preview(activity);
        Mat page = Imgcodecs.imread(ScanStorage.draftFile(activity, first.getName(), ScanStorage.pageTag).getAbsolutePath());
        double[] middle = page.get(page.rows() / 2, page.cols() / 2);
        assertEquals(middle[0], middle[2], 1);

        // its first corner dragged inwards
        toolbar.secondImage.performClick();
        EditScanContoursFragment contours = await(activity, EditScanContoursFragment.class);
        View frame = ((EditScanContoursBinding) binding(contours.requireView())).pinchFrame;
        Point corner = first.scaleCornersTo(new Size(frame.getWidth(), frame.getHeight()))[0];
        touch(frame, MotionEvent.ACTION_DOWN, corner.x, corner.y);
        touch(frame, MotionEvent.ACTION_MOVE, corner.x + 30, corner.y + 40);
        touch(frame, MotionEvent.ACTION_UP, corner.x + 30, corner.y + 40);
        ((ToolbarEditContoursBinding) binding(contours.getToolbarView())).rightIcon.performClick();
        await(activity, ScanPreviewFragment.class);
        Point moved = pages.getScan(0).getScan().scaleCornersTo(first.getSize())[0];
        Point was = first.scaleCornersTo(first.getSize())[0];
        assertEquals(was.x + 30 * first.getSize().width / frame.getWidth(), moved.x, 3);
        assertEquals(was.y + 40 * first.getSize().height / frame.getHeight(), moved.y, 3);

        // dragged after the second page
        menu(toolbar, R.id.changeOrder);
        OrderChangeFragment order = await(activity, OrderChangeFragment.class);
        GridView grid = ((FragmentOrderChangeBinding) binding(order.requireView())).gridView;
        SignIn.await(() -> grid.getChildCount() >= 2);
        View second = grid.getChildAt(1);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        touch(grid, MotionEvent.ACTION_MOVE, second.getLeft() + second.getWidth() / 2.0, second.getTop() + second.getHeight() / 2.0);
        touch(grid, MotionEvent.ACTION_UP, second.getLeft() + second.getWidth() / 2.0, second.getTop() + second.getHeight() / 2.0);
        ((ChangeScansOrderToolbarBinding) binding(order.getToolbarView())).secondIcon.performClick();
        await(activity, ScanPreviewFragment.class);
        assertEquals(first.getName(), pages.getScan(1).getScan().getName());

        // A4 for the page now first
        preview(activity);
        menu(toolbar, R.id.adjustSize);
        AdjustScanSizeFragment size = await(activity, AdjustScanSizeFragment.class);
        ((AdjustScanSizeBinding) binding(size.requireView())).scaleRadio.performClick();
        ((ToolbarAdjustScanSizeBinding) binding(size.getContentView())).icon.performClick();
        await(activity, ScanPreviewFragment.class);

        // into Docs
        preview(activity).saveButton.performClick();
        SaveScanBinding form = binding(await(activity, SaveScanFragment.class).requireView());
        assertEquals("PDF", form.categoryInput.getText().toString());
        form.subtitleText.performClick();
        SignIn.await(() -> form.recyclerView.getChildCount() == 1);
        form.recyclerView.getChildAt(0).performClick();
        SignIn.await(() -> pages.getMutableState().getValue().getParentId() == docs.fileId);
        form.cancelButton.performClick();
        assertEquals("Docs", form.doneText.getText().toString());
        form.nameEdit.setText("letter");
        form.saveButton.performClick();

        PdfReader pdf = new PdfReader(uploaded(docs.fileId, "letter.pdf").content);
        assertEquals(3, pdf.getNumberOfPages());
        assertEquals(PageSize.A4.getWidth(), pdf.getPageSize(1).getWidth(), 1);
        assertEquals(PageSize.A4.getHeight(), pdf.getPageSize(1).getHeight(), 1);
        assertTrue(pdf.getPageSize(2).getWidth() > 300);
        assertEquals(200, pdf.getPageSize(3).getWidth(), 10);
        assertEquals(500, pdf.getPageSize(3).getHeight(), 10);
        pdf.close();
    }

    @Test
    public void withNoPagesThePageActionsStayAndAShotWithoutEdgesIsSavedAsAJpeg() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScanPreviewFragment scanner = openScanner(activity);
        ScannerViewModel pages = new ViewModelProvider(activity).get(ScannerViewModel.class);
        ToolbarScansPreviewBinding toolbar = binding(scanner.getToolbarView());
        ScanPreviewBinding2 previewBinding = binding(scanner.requireView());

        previewBinding.photoView.findViewById(ViewIds.backButton).performClick();
        toolbar.secondImage.performClick();
        toolbar.thirdImage.performClick();
        menu(toolbar, R.id.changeOrder);
        menu(toolbar, R.id.adjustSize);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(activity) instanceof ScanPreviewFragment);

        nextShot();
        previewBinding.thumbnail.performClick();
        shoot(activity, pages);
        preview(activity).saveButton.performClick();
        SaveScanBinding form = binding(await(activity, SaveScanFragment.class).requireView());
        assertEquals("JPG", form.categoryInput.getText().toString());
        form.nameEdit.setText("receipt");
        form.saveButton.performClick();

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        byte[] jpeg = uploaded(FilesHandlers.ROOT, "receipt.jpeg").content;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, bounds);
        // the inset box leaves a tenth of the shot on each side
        assertEquals(480, bounds.outWidth, 4);
        assertEquals(680, bounds.outHeight, 4);
    }
}
