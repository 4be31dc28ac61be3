package com.talronor.ibard.fragments_v6.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import java.util.Arrays;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.binding.IconFrameBinding;
import app.databinding.AdjustScanSizeBinding;
import app.databinding.ChangeScansOrderToolbarBinding;
import app.databinding.EditScanContoursBinding;
import app.databinding.EditScanFiltersBinding;
import app.databinding.FragmentOrderChangeBinding;
import app.databinding.SaveScanBinding;
import app.databinding.FragmentScanPreviewBinding;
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

    /** Signed in, the disc's add menu, Scan; with the camera allowed beforehand, or not. */
    private static ScanPreviewFragment openScanner(MainActivity activity, boolean cameraAllowed) throws Exception {
        if (cameraAllowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.IMAGE_CAMERA_PERMISSIONS);
        }
        SignIn.signIn(activity, server, "anna", "secret");
        SignIn.tap(activity.findViewById(R.id.navigationDisc));
        SignIn.await(() -> find(activity.getWindow().getDecorView(), FloatingActionButton.class) != null);
        SignIn.tap(find(activity.getWindow().getDecorView(), FloatingActionButton.class));
        DialogFragment[] menu = new DialogFragment[1];
        SignIn.await(() -> (menu[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddFileBottomMenu")) != null
                && menu[0].getDialog() != null);
        SignIn.tap(menu[0].getDialog().findViewById(R.id.actionScan));
        return await(activity, ScanPreviewFragment.class);
    }

    /** The preview's binding once its page list shows the pages. */
    private static FragmentScanPreviewBinding preview(MainActivity activity) {
        FragmentScanPreviewBinding preview = binding(await(activity, ScanPreviewFragment.class).requireView());
        SignIn.await(() -> preview.pagesList.getChildCount() > 0);
        return preview;
    }

    private static void shoot(MainActivity activity, ScannerViewModel pages) {
        int before = pages.getScanCount();
        SignIn.await(() -> activity.findViewById(ViewIds.cameraContainer).getVisibility() == View.VISIBLE);
        SignIn.tap(activity.findViewById(ViewIds.captureButton));
        SignIn.await(() -> pages.getScanCount() == before + 1);
    }

    private static void menu(ToolbarScansPreviewBinding toolbar, int item) {
        SignIn.tap(toolbar.fifthImage);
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
        ScanPreviewFragment scanner = openScanner(activity, true);
        ScannerViewModel pages = new ViewModelProvider(activity).get(ScannerViewModel.class);
        ToolbarScansPreviewBinding toolbar = binding(scanner.getToolbarView());

        nextShot(new Point(100, 120), new Point(500, 100), new Point(520, 680), new Point(80, 700));
        shoot(activity, pages);
        nextShot(new Point(150, 200), new Point(450, 200), new Point(450, 600), new Point(150, 600));
        SignIn.tap(preview(activity).thumbnail);
        shoot(activity, pages);
        nextShot(new Point(200, 150), new Point(400, 150), new Point(400, 650), new Point(200, 650));
        SignIn.tap(preview(activity).thumbnail);
        // one camera preview, however often the camera is opened
        assertEquals(1, ((ViewGroup) activity.findViewById(ViewIds.cameraContainer)).getChildCount());
        shoot(activity, pages);
        RawDocumentScan first = pages.getScan(0).getScan();

        // the first page in grey
        preview(activity);
        SignIn.tap(toolbar.thirdImage);
        EditScanFiltersFragment filters = await(activity, EditScanFiltersFragment.class);
        SignIn.tap(((EditScanFiltersBinding) binding(filters.requireView())).rootLayoutThree);
        SignIn.tap(((ToolbarEditScanFiltersBinding) binding(filters.getToolbarView())).filterIcon);
        preview(activity);
        Mat page = Imgcodecs.imread(ScanStorage.draftFile(activity, first.getName(), ScanStorage.pageTag).getAbsolutePath());
        double[] middle = page.get(page.rows() / 2, page.cols() / 2);
        assertEquals(middle[0], middle[2], 1);

        // its first corner dragged inwards
        SignIn.tap(toolbar.secondImage);
        EditScanContoursFragment contours = await(activity, EditScanContoursFragment.class);
        EditScanContoursBinding editor = binding(contours.requireView());
        View frame = editor.pinchFrame;
        SignIn.await(() -> frame.getWidth() > 0 && frame.getHeight() > 0);
        // the corner frame lies over the photo
        assertEquals(editor.previewImage.getWidth(), frame.getWidth());
        assertEquals(editor.previewImage.getHeight(), frame.getHeight());
        Point corner = first.scaleCornersTo(new Size(frame.getWidth(), frame.getHeight()))[0];
        touch(frame, MotionEvent.ACTION_DOWN, corner.x, corner.y);
        touch(frame, MotionEvent.ACTION_MOVE, corner.x + 30, corner.y + 40);
        touch(frame, MotionEvent.ACTION_UP, corner.x + 30, corner.y + 40);
        SignIn.tap(((ToolbarEditContoursBinding) binding(contours.getToolbarView())).rightIcon);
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
        // the cells, laid out again, show their new places: the second shot's 300 x 400 page first
        SignIn.await(() -> !grid.isLayoutRequested());
        IconFrameBinding cell = (IconFrameBinding) grid.getChildAt(0).getTag();
        assertEquals("1 " + activity.getString(R.string.outOf) + " 3", cell.label.getText().toString());
        SignIn.await(() -> cell.icon.getDrawable() != null);
        assertEquals(cell.icon.getDrawable().getIntrinsicWidth() * 4, cell.icon.getDrawable().getIntrinsicHeight() * 3);
        SignIn.tap(((ChangeScansOrderToolbarBinding) binding(order.getToolbarView())).secondIcon);
        await(activity, ScanPreviewFragment.class);
        assertEquals(first.getName(), pages.getScan(1).getScan().getName());

        // A4 for the page now first
        preview(activity);
        menu(toolbar, R.id.adjustSize);
        AdjustScanSizeFragment size = await(activity, AdjustScanSizeFragment.class);
        SignIn.tap(((AdjustScanSizeBinding) binding(size.requireView())).scaleRadio);
        SignIn.tap(((ToolbarAdjustScanSizeBinding) binding(size.getContentView())).icon);
        await(activity, ScanPreviewFragment.class);

        // into Docs
        SignIn.tap(preview(activity).saveButton);
        SaveScanBinding form = binding(await(activity, SaveScanFragment.class).requireView());
        assertEquals("PDF", form.categoryInput.getText().toString());
        SignIn.tap(form.subtitleText);
        SignIn.await(() -> form.recyclerView.getChildCount() == 1);
        SignIn.tap(form.recyclerView.getChildAt(0));
        SignIn.await(() -> pages.getMutableState().getValue().getParentId() == docs.fileId);
        SignIn.tap(form.cancelButton);
        assertEquals("Docs", form.doneText.getText().toString());
        form.nameEdit.setText("letter");
        SignIn.tap(form.saveButton);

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
        ScanPreviewFragment scanner = openScanner(activity, true);
        ScannerViewModel pages = new ViewModelProvider(activity).get(ScannerViewModel.class);
        ToolbarScansPreviewBinding toolbar = binding(scanner.getToolbarView());
        FragmentScanPreviewBinding previewBinding = binding(scanner.requireView());

        SignIn.tap(previewBinding.photoView.findViewById(ViewIds.backButton));
        SignIn.tap(toolbar.secondImage);
        SignIn.tap(toolbar.thirdImage);
        menu(toolbar, R.id.changeOrder);
        menu(toolbar, R.id.adjustSize);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(activity) instanceof ScanPreviewFragment);

        nextShot();
        SignIn.tap(previewBinding.thumbnail);
        shoot(activity, pages);
        SignIn.tap(preview(activity).saveButton);
        SaveScanBinding form = binding(await(activity, SaveScanFragment.class).requireView());
        assertEquals("JPG", form.categoryInput.getText().toString());
        form.nameEdit.setText("receipt");
        SignIn.tap(form.saveButton);

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        byte[] jpeg = uploaded(FilesHandlers.ROOT, "receipt.jpeg").content;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, bounds);
        // the inset box leaves a tenth of the shot on each side
        assertEquals(480, bounds.outWidth, 4);
        assertEquals(680, bounds.outHeight, 4);
    }

    @Test
    public void aRefusedCameraShowsTheScannersErrorAndIsNotAskedForAgain() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        openScanner(activity, false);
        SignIn.await(() -> shadowOf(activity).getLastRequestedPermission() != null && Arrays.asList(
                shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(activity.getString(R.string.errorMessage), ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        SignIn.tap(error.getButton(DialogInterface.BUTTON_POSITIVE));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }
}
