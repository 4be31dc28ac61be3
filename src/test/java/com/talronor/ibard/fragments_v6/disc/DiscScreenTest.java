package com.talronor.ibard.fragments_v6.disc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talronor.ibard.ExternalFileSharingFromIbardActivity;
import com.talronor.ibard.ExternalFileSharingToIbardActivity;
import com.talronor.ibard.MainScreenTest;
import com.talronor.ibard.R;
import com.talronor.ibard.search.SearchFiltersFragment;
import device.PermissionUtil;
import com.talronor.ibard.TestIBardApplication;
import com.talronor.ibard.activities.MainActivity;

import java.time.Duration;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.databinding.SearchFiltersBinding;
import app.garmetra.OfflineFileRepository;
import app.tags.TagsViewModel;

import com.talronor.v6.repo.db.enitities.OfflineFile;
import com.talronor.v6.service.offlinefile.OfflineFileSyncWorker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.MediaProviderStandIn;
import standin.PdfRendererStandIn;
import start.SignIn;
import stub.FilesHandlers;
import app.files.FileScreen;
import static app.files.FileScreen.await;
import static app.files.FileScreen.find;
import stub.StubServer;

/** The disc's jobs from the launcher activity, signed in, through its screens. */
@RunWith(RobolectricTestRunner.class)
public class DiscScreenTest {
    private static StubServer server;
    private static int users;
    private String login;
    private FilesHandlers files;
    private MainActivity activity;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(FilesHandlers::register);
        TestIBardApplication.beforeCreate = context -> {
            server.pointAppAt(context);
            // WorkManager's test driver, its workers on a thread of their own (they wait for replies the main thread delivers)
            WorkManagerTestInitHelper.initializeTestWorkManager(context, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        };
    }

    @AfterClass
    public static void stopServer() {
        TestIBardApplication.beforeCreate = null;
        server.stop();
    }

    /** Each test signs in as a user of its own, with a tree of its own. */
    @Before
    public void addUser() {
        login = "user" + (++users);
        files = FilesHandlers.of(server, server.accounts.addUser(login, "secret"));
    }

    @After
    public void forgetTheApplicationsCaches() throws Exception {
        FileScreen.forgetCaches();
    }

    private void openDisc() throws Exception {
        // The system's sticky connectivity broadcast, which the activity's receiver gets when it registers.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignIn.signIn(activity, server, login, "secret");
        SignIn.tap(activity.findViewById(R.id.navigationDisc));
        await(() -> activity.findViewById(R.id.viewPager) != null);
    }

    private View row(String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    @Test
    public void browsesDownIntoAFolderAndBackUp() throws Exception {
        FilesHandlers.Node docs = files.add(FilesHandlers.ROOT, "Docs", true, null);
        files.add(FilesHandlers.ROOT, "notes.txt", false, "hi".getBytes());
        files.add(docs.fileId, "cv.pdf", false, "pdf".getBytes());
        openDisc();

        await(() -> row("Docs") != null);
        SignIn.tap(row("Docs"));
        await(() -> row("cv.pdf") != null && row("notes.txt") == null);
        activity.getOnBackPressedDispatcher().onBackPressed();
        await(() -> row("notes.txt") != null && row("cv.pdf") == null);
    }

    @Test
    public void aLongFolderLoadsItsNextPageWhenScrolledToTheEnd() throws Exception {
        for (int i = 0; i < 60; i++) files.add(FilesHandlers.ROOT, String.format("f%02d", i), false, null);
        openDisc();

        await(() -> row("f00") != null);
        RecyclerView list = (RecyclerView) row("f00").getParent();
        assertTrue(list.getAdapter().getItemCount() < 60); // the first page
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1); // as a swipe to the end does
        await(() -> list.getAdapter().getItemCount() >= 60);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> row("f59") != null);
    }

    @Test
    public void backFromAScreenOpenedOnTheDiscShowsTheDiscAgain() throws Exception {
        files.add(FilesHandlers.ROOT, "notes.txt", false, null);
        openDisc();

        await(() -> row("notes.txt") != null);
        SignIn.tap(activity.findViewById(R.id.toolbarImage)); // the header's search
        await(() -> activity.findViewById(R.id.viewPager) == null);
        activity.getOnBackPressedDispatcher().onBackPressed();
        await(() -> row("notes.txt") != null);
    }

    @Test
    public void movesAFileToTheTrashFromItsMenu() throws Exception {
        FilesHandlers.Node file = files.add(FilesHandlers.ROOT, "draft.txt", false, null);
        openDisc();

        await(() -> row("draft.txt") != null);
        SignIn.tap(row("draft.txt").findViewById(R.id.actionButton));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.actionDelete) != null);
        SignIn.tap(FileScreen.reveal(ShadowDialog.getLatestDialog().findViewById(R.id.actionDelete)));
        await(() -> row("draft.txt") == null);
        assertTrue(file.inBin);
    }

    private static SwitchCompat findSwitch(View view) {
        if (view instanceof SwitchCompat) return (SwitchCompat) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SwitchCompat found = findSwitch(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theShareLinkSheetTurnsALinkOnAndOff() throws Exception {
        FilesHandlers.Node file = files.add(FilesHandlers.ROOT, "slides.pdf", false, "pdf".getBytes());
        openDisc();

        await(() -> row("slides.pdf") != null);
        SignIn.tap(row("slides.pdf").findViewById(R.id.actionButton));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.actionShareLink) != null);
        SignIn.tap(FileScreen.reveal(ShadowDialog.getLatestDialog().findViewById(R.id.actionShareLink)));
        await(() -> findSwitch(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        SwitchCompat sharing = findSwitch(ShadowDialog.getLatestDialog().getWindow().getDecorView());

        SignIn.tap(sharing);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        await(() -> file.link != null && clipboard.hasPrimaryClip());
        assertEquals(file.link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        SignIn.tap(sharing);
        await(() -> file.link == null && !sharing.isChecked());
    }

    @Test
    public void anOfflineFileIsFetchedAgainWhenItChanged() throws Exception {
        FilesHandlers.Node file = files.add(FilesHandlers.ROOT, "plan.txt", false, "v1".getBytes());
        openDisc();

        await(() -> row("plan.txt") != null);
        SignIn.tap(row("plan.txt").findViewById(R.id.actionButton));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.actionAddToOffline) != null);
        SignIn.tap(FileScreen.reveal(ShadowDialog.getLatestDialog().findViewById(R.id.actionAddToOffline)));
        OfflineFileRepository offline = new OfflineFileRepository(RuntimeEnvironment.getApplication());
        Callable<OfflineFile> stored = () -> CompletableFuture.supplyAsync(() -> offline.findById(file.fileId)).get(); // Room refuses the main thread
        await(() -> revision(stored) == 1);
        assertEquals("v1", new String(Files.readAllBytes(Paths.get(stored.call().getLocalPath()))));
        // the offline files list, from the More tab
        SignIn.tap(activity.findViewById(R.id.navigationMore));
        await(() -> activity.findViewById(R.id.garmeTraBtn) != null);
        SignIn.tap(activity.findViewById(R.id.garmeTraBtn));
        await(() -> MainScreenTest.shown(activity.getSupportFragmentManager(), com.talronor.ibard.fragments_v6.GarmeTraFragment.class) != null);
        RecyclerView offlineList = findIn(MainScreenTest.shown(activity.getSupportFragmentManager(), com.talronor.ibard.fragments_v6.GarmeTraFragment.class).getView(), RecyclerView.class);
        await(() -> offlineList.getAdapter() != null && offlineList.getAdapter().getItemCount() == 1 && offlineList.getChildCount() == 1
                && "plan.txt".equals(((TextView) offlineList.getChildAt(0).findViewById(R.id.dateText)).getText().toString()));

        synchronized (files) { // a new version arrives from another device
            file.content = "v2".getBytes();
            file.revision = 2;
        }
        OneTimeWorkRequest sync = new OneTimeWorkRequest.Builder(OfflineFileSyncWorker.class).build();
        long asked = differencesAsked();
        WorkManager.getInstance(activity).enqueue(sync);
        await(() -> revision(stored) == 2);
        assertEquals("v2", new String(Files.readAllBytes(Paths.get(stored.call().getLocalPath()))));
        // the first round fetches the change, a second finds none left
        await(() -> finished(WorkManager.getInstance(activity), sync));
        assertEquals(asked + 2, differencesAsked());
    }

    @Test
    public void noSyncNotificationStaysOnceTheOfflineSyncEnds() throws Exception {
        openDisc();
        OneTimeWorkRequest sync = new OneTimeWorkRequest.Builder(OfflineFileSyncWorker.class).build();
        WorkManager.getInstance(activity).enqueue(sync);
        await(() -> finished(WorkManager.getInstance(activity), sync));
        String inProgress = activity.getString(R.string.offline_files_sync_in_progress);
        assertTrue(shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().stream()
                .noneMatch(n -> inProgress.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))));
    }

    private long differencesAsked() {
        synchronized (server.log) {
            return server.log.stream().filter(line -> line.endsWith("/get-revision-differences")).count();
        }
    }

    private static boolean finished(WorkManager work, OneTimeWorkRequest request) {
        try {
            return work.getWorkInfoById(request.getId()).get().getState().isFinished();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long revision(Callable<OfflineFile> stored) {
        try {
            OfflineFile file = stored.call();
            return file == null ? 0 : file.getRevision();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aTextFileOpensInThePreview() throws Exception {
        files.add(FilesHandlers.ROOT, "notes.txt", false, "milk, eggs".getBytes());
        openDisc();

        await(() -> row("notes.txt") != null);
        SignIn.tap(row("notes.txt"));
        await(() -> activity.findViewById(R.id.webView) != null
                && shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("milk, eggs"));
    }

    @Test
    public void anImageOpensInThePreview() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        files.add(FilesHandlers.ROOT, "photo.png", false, png.toByteArray());
        openDisc();

        await(() -> row("photo.png") != null);
        SignIn.tap(row("photo.png"));
        await(() -> activity.findViewById(R.id.imgView) != null && ((ImageView) activity.findViewById(R.id.imgView)).getDrawable() != null);
        assertEquals(6, ((ImageView) activity.findViewById(R.id.imgView)).getDrawable().getIntrinsicWidth());
    }

    @Test
    @Config(shadows = {PdfRendererStandIn.class, PdfRendererStandIn.PageStandIn.class})
    public void aPdfOpensInThePreviewPageByPageAndIsClosedWhenLeft() throws Exception {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        com.lowagie.text.Document document = new com.lowagie.text.Document(com.lowagie.text.PageSize.A5);
        com.lowagie.text.pdf.PdfWriter.getInstance(document, pdf);
        document.open();
        document.add(new com.lowagie.text.Paragraph("page one"));
        document.newPage();
        document.add(new com.lowagie.text.Paragraph("page two"));
        document.close();
        files.add(FilesHandlers.ROOT, "cv.pdf", false, pdf.toByteArray());
        openDisc();

        await(() -> row("cv.pdf") != null);
        SignIn.tap(row("cv.pdf"));
        await(() -> activity.findViewById(R.id.pdfRecyclerView) != null && ((RecyclerView) activity.findViewById(R.id.pdfRecyclerView)).getAdapter() != null
                && findIn(activity.findViewById(R.id.pdfRecyclerView), ImageView.class) != null);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.pdfRecyclerView)).getAdapter().getItemCount());
        // each page drawn at twice its size in points (A5: 420 x 595)
        assertEquals(840, findIn(activity.findViewById(R.id.pdfRecyclerView), ImageView.class).getDrawable().getIntrinsicWidth());

        PdfRendererStandIn renderer = PdfRendererStandIn.last;
        activity.getOnBackPressedDispatcher().onBackPressed();
        await(() -> activity.findViewById(R.id.pdfRecyclerView) == null && row("cv.pdf") != null);
        assertTrue("the preview, left, closes its renderer", renderer.closed);
    }

    @Test
    public void aDocumentIsHandedToAnotherApp() throws Exception {
        files.add(FilesHandlers.ROOT, "report.docx", false, "doc".getBytes());
        openDisc();

        await(() -> row("report.docx") != null);
        SignIn.tap(row("report.docx"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.talronor.ibard.fileprovider", view.getData().getAuthority());
        assertEquals("doc", new String(activity.getContentResolver().openInputStream(view.getData()).readAllBytes()));
    }

    @Test
    public void aFileSharedFromAnotherAppIsUploadedIntoTheChosenFolder() throws Exception {
        FilesHandlers.Node docs = files.add(FilesHandlers.ROOT, "Docs", true, null);
        files.add(docs.fileId, "old.jpg", false, "old".getBytes());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignIn.signIn(activity, server, login, "secret");
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), "jpeg bytes".getBytes());
        Uri shared = FileProvider.getUriForFile(activity, "com.talronor.ibard.fileprovider", photo);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.STORAGE_WRITE_PERMISSIONS);

        Activity share = Robolectric.buildActivity(ExternalFileSharingToIbardActivity.class,
                new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared)).setup().get();
        await(() -> find(share.getWindow().getDecorView(), "Docs") != null);
        SignIn.tap(find(share.getWindow().getDecorView(), "Docs"));
        await(() -> find(share.getWindow().getDecorView(), "old.jpg") != null);
        SignIn.tap(share.findViewById(R.id.positiveBtn));
        await(() -> files.find(docs.fileId, "photo.jpg") != null && files.find(docs.fileId, "photo.jpg").content.length > 0);
        assertEquals("jpeg bytes", new String(files.find(docs.fileId, "photo.jpg").content));
    }

    @Test
    public void aCloudFileIsHandedBackToTheAppThatAskedForIt() throws Exception {
        files.add(FilesHandlers.ROOT, "report.pdf", false, "pdf bytes".getBytes());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignIn.signIn(activity, server, login, "secret");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.STORAGE_WRITE_PERMISSIONS);
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).mkdirs();

        Activity pick = Robolectric.buildActivity(ExternalFileSharingFromIbardActivity.class,
                new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)).setup().get();
        await(() -> find(pick.getWindow().getDecorView(), "report.pdf") != null);
        SignIn.tap(find(pick.getWindow().getDecorView(), "report.pdf"));
        SignIn.tap(pick.findViewById(R.id.positiveBtn));
        await(pick::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Uri returned = shadowOf(pick).getResultIntent().getData();
        assertEquals("com.talronor.ibard.fileprovider", returned.getAuthority());
        assertEquals("pdf bytes", new String(pick.getContentResolver().openInputStream(returned).readAllBytes()));
    }

    @Test
    public void theRecentTabListsRecentFilesFromAllFolders() throws Exception {
        FilesHandlers.Node docs = files.add(FilesHandlers.ROOT, "Docs", true, null);
        files.add(docs.fileId, "b.txt", false, null);
        files.add(FilesHandlers.ROOT, "gone.txt", false, null).inBin = true;
        openDisc();

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        await(() -> row("b.txt") != null);
        assertNull(row("gone.txt"));
    }

    @Test
    public void theMenuOfABackedUpFileInTheRecentTabOffersNoMove() throws Exception {
        FilesHandlers.Node phone = files.add(FilesHandlers.ROOT, "Phone", true, null);
        phone.backup = true;
        files.add(phone.fileId, "contacts.vcf", false, null).backup = true;
        openDisc();

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        await(() -> row("contacts.vcf") != null && row("contacts.vcf").findViewById(R.id.actionButton).isShown());
        SignIn.tap(row("contacts.vcf").findViewById(R.id.actionButton));
        assertTrue(FileScreen.reveal(FileScreen.dialogWith(R.id.actionExport).findViewById(R.id.actionExport)).isShown());
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.actionMove).isShown());
    }

    @Test
    public void theBackupTabListsBackedUpFoldersAndTheirFiles() throws Exception {
        FilesHandlers.Node phone = files.add(FilesHandlers.ROOT, "Phone", true, null);
        phone.backup = true;
        files.add(phone.fileId, "contacts.vcf", false, null).backup = true;
        openDisc();

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(4).select();
        await(() -> row("Phone") != null);
        SignIn.tap(row("Phone"));
        await(() -> row("contacts.vcf") != null);
    }

    @Test
    public void aLongBackedUpFolderLoadsItsNextPageAgainWhenOpenedAgain() throws Exception {
        FilesHandlers.Node phone = files.add(FilesHandlers.ROOT, "Phone", true, null);
        phone.backup = true;
        for (int i = 0; i < 60; i++) files.add(phone.fileId, String.format("c%02d", i), false, null).backup = true;
        openDisc();

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(4).select();
        for (int pass = 0; pass < 2; pass++) {
            await(() -> row("Phone") != null && row("Phone").getParent() instanceof RecyclerView); // its row, not the open folder's title
            SignIn.tap(row("Phone"));
            await(() -> row("c00") != null);
            RecyclerView list = (RecyclerView) row("c00").getParent();
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1); // as a swipe to the end does
            await(() -> list.getAdapter().getItemCount() >= 60);
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Test
    public void theFavouritesTabListsFavouriteFiles() throws Exception {
        FilesHandlers.Node docs = files.add(FilesHandlers.ROOT, "Docs", true, null);
        files.add(docs.fileId, "liked.txt", false, null).favorite = true;
        files.add(docs.fileId, "other.txt", false, null);
        openDisc();

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        await(() -> row("liked.txt") != null);
        assertNull(row("other.txt"));
    }

    @Test
    public void aFileTappedIntoTheSelectionAfterAnotherLeftTheFavouritesShowsAsSelected() throws Exception {
        FilesHandlers.Node docs = files.add(FilesHandlers.ROOT, "Docs", true, null); // out of the first tab's list
        FilesHandlers.Node first = files.add(docs.fileId, "a.txt", false, null);
        first.favorite = true;
        files.add(docs.fileId, "b.txt", false, null).favorite = true;
        files.add(docs.fileId, "c.txt", false, null).favorite = true;
        openDisc();

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        await(() -> row("c.txt") != null);
        row("c.txt").performLongClick(); // a long press selects it
        await(() -> row("c.txt").findViewById(R.id.checkBox).isShown());
        SignIn.tap(row("a.txt").findViewById(R.id.actionButton));
        android.app.Dialog menu = FileScreen.dialogWith(R.id.actionExport);
        SignIn.tap(FileScreen.binding(menu.getWindow().getDecorView(), app.binding.FavouriteDetailsBaseBinding.class).iconImage);
        await(() -> !first.favorite);
        menu.onBackPressed();
        await(() -> row("a.txt") == null);

        SignIn.tap(row("b.txt"));
        await(() -> row("b.txt").findViewById(R.id.checkBox).isShown());
    }

    /** The row's place in its list. */
    private int position(String name) {
        View row = row(name);
        return row == null ? -1 : ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
    }

    @Test
    public void theSortMenuReordersTheFilesAndTheGridShowsThumbnails() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        files.add(FilesHandlers.ROOT, "photo.png", false, png.toByteArray());
        files.add(FilesHandlers.ROOT, "a.txt", false, null);
        openDisc();

        await(() -> position("a.txt") == 0 && position("photo.png") == 1);
        SignIn.tap(activity.findViewById(R.id.sortHeader));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sortNameDesc) != null);
        SignIn.tap(FileScreen.reveal(ShadowDialog.getLatestDialog().findViewById(R.id.sortNameDesc)));
        await(() -> position("photo.png") == 0 && position("a.txt") == 1);

        SignIn.tap(activity.findViewById(R.id.viewModeButton));
        await(() -> row("photo.png") != null && ((RecyclerView) row("photo.png").getParent()).getLayoutManager() instanceof GridLayoutManager
                && row("photo.png").findViewById(R.id.shareImg).isShown());
        assertTrue(((ImageView) row("photo.png").findViewById(R.id.shareImg)).getDrawable() != null);
        assertEquals(0, position("photo.png"));
    }

    private <T extends View> T findIn(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findIn(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Picks an entry of the filter screen's single-choice dialog. */
    private void choose(View row, int index) throws Exception {
        SignIn.tap(FileScreen.reveal(row));
        await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchFindsFilesByNameAndItsFiltersNarrowTheHits() throws Exception {
        FilesHandlers.Node docs = files.add(FilesHandlers.ROOT, "Docs", true, null);
        files.add(FilesHandlers.ROOT, "Report draft.txt", false, null).categoryId = 2;
        files.add(docs.fileId, "report-2023.pdf", false, null).categoryId = 3;
        files.add(docs.fileId, "report-2024.pdf", false, null).categoryId = 2;
        FilesHandlers.Node kept = files.add(docs.fileId, "report final.pdf", false, null);
        FilesHandlers.Node old = files.add(docs.fileId, "old report.pdf", false, null);
        for (FilesHandlers.Node tagged : new FilesHandlers.Node[]{kept, old}) {
            tagged.categoryId = 2;
            tagged.tags.add("tax");
        }
        old.inBin = true;
        openDisc();

        SignIn.tap(activity.findViewById(R.id.toolbarImage));
        await(() -> activity.findViewById(R.id.toolbarSearchEditText) != null);
        ((EditText) activity.findViewById(R.id.toolbarSearchEditText)).setText("report");
        await(() -> row("Report draft.txt") != null && row("report-2024.pdf") != null);
        assertNull(row("old report.pdf"));

        // the filters: files only, PDF, category 2, tag "tax", in the recycle bin
        SignIn.tap(activity.findViewById(R.id.toolbarFilterButton));
        await(() -> MainScreenTest.shown(activity.getSupportFragmentManager(), SearchFiltersFragment.class) != null);
        SearchFiltersBinding filters = DataBindingUtil.getBinding(MainScreenTest.shown(activity.getSupportFragmentManager(), SearchFiltersFragment.class).getView());
        TagsViewModel suggestions = new ViewModelProvider(MainScreenTest.shown(activity.getSupportFragmentManager(), SearchFiltersFragment.class)).get(TagsViewModel.class);
        await(() -> suggestions.getSuggestedTags().getValue() != null);
        SignIn.tap(filters.getRoot().findViewById(R.id.chipFiles));
        shadowOf(Looper.getMainLooper()).idle();
        choose(filters.filterDistance.getRoot(), 1);
        choose(filters.filterPrice.getRoot(), 2);
        SignIn.tap(FileScreen.reveal(filters.filterCategory.getRoot()));
        await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog tag = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        findIn(tag.getWindow().getDecorView(), EditText.class).setText("tax");
        SignIn.tap(tag.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the dialog's keyboard request
        SignIn.tap(FileScreen.reveal(filters.checkBox)); // unchecked until now
        SignIn.tap(FileScreen.reveal(filters.applyButton));

        await(() -> row("old report.pdf") != null);
        for (String excluded : new String[]{"Report draft.txt", "report-2023.pdf", "report-2024.pdf", "report final.pdf"}) assertNull(excluded, row(excluded));
        // the tag field suggested the user's tags
        assertEquals("tax", ((AutoCompleteTextView) findIn(tag.getWindow().getDecorView(), EditText.class)).getAdapter().getItem(0));
    }

    @Test
    public void aFolderFoundBySearchOpensWithItsPath() throws Exception {
        FilesHandlers.Node docs = files.add(FilesHandlers.ROOT, "Docs", true, null);
        FilesHandlers.Node letters = files.add(docs.fileId, "Letters", true, null);
        files.add(letters.fileId, "letter.txt", false, null);
        files.add(docs.fileId, "cv.pdf", false, null);
        files.add(FilesHandlers.ROOT, "notes.txt", false, null);
        openDisc();

        SignIn.tap(activity.findViewById(R.id.toolbarImage));
        await(() -> activity.findViewById(R.id.toolbarSearchEditText) != null);
        ((EditText) activity.findViewById(R.id.toolbarSearchEditText)).setText("Lette");
        await(() -> row("Letters") != null);
        SignIn.tap(row("Letters"));
        await(() -> activity.findViewById(R.id.viewPager) != null && row("letter.txt") != null);
        activity.getOnBackPressedDispatcher().onBackPressed(); // up into the hit's parent, not back to the root
        await(() -> row("cv.pdf") != null);
        assertNull(row("notes.txt"));
    }

    /** Opens the disc's add-file menu and picks the entry. */
    private void addFileMenu(int entry) throws Exception {
        SignIn.tap(activity.findViewById(R.id.fab));
        SignIn.tap(FileScreen.reveal(FileScreen.dialogWith(entry).findViewById(entry)));
    }

    @Test
    public void aDocumentPickedFromTheAddFileMenuIsUploadedIntoTheOpenFolder() throws Exception {
        FilesHandlers.Node docs = files.add(FilesHandlers.ROOT, "Docs", true, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.STORAGE_WRITE_PERMISSIONS);
        openDisc();
        await(() -> row("Docs") != null);
        SignIn.tap(row("Docs"));
        await(() -> ((app.files.browser.FileNode) new ViewModelProvider(activity).get(app.filelist.FileListViewModel.class).getMutableState().getValue()).getParentId() == docs.fileId);
        File picked = new File(activity.getCacheDir(), "minutes.txt");
        Files.write(picked.toPath(), "agreed on all points".getBytes());

        addFileMenu(R.id.actionFile);
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(activity, "com.talronor.ibard.fileprovider", picked)));
        await(() -> files.find(docs.fileId, "minutes.txt") != null && !files.find(docs.fileId, "minutes.txt").damaged);
        assertEquals("agreed on all points", new String(files.find(docs.fileId, "minutes.txt").content));
        await(() -> row("minutes.txt") != null);
    }


    /** The media store as the camera app leaves it: each new row holds the file the camera writes through its uri. */
    public static class CameraMediaStore extends MediaProviderStandIn {
        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            android.content.ContentValues row = new android.content.ContentValues(values);
            row.remove(MediaStore.MediaColumns.RELATIVE_PATH);
            return super.insert(uri, row);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            File file = new File(getContext().getCacheDir(), "media-" + uri.getPathSegments().get(1) + "-" + uri.getLastPathSegment());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** The camera app answering the launched capture: it writes into the uri it was handed. */
    private void capture(String action, String content) throws Exception {
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, camera.intent.getAction());
        Uri target = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(target)) {
            out.write(content.getBytes());
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
    }

    private FilesHandlers.Node uploaded(String prefix) {
        for (FilesHandlers.Node n : files.children(FilesHandlers.ROOT, false)) if (n.name.startsWith(prefix) && !n.damaged) return n;
        return null;
    }

    @Test
    public void aPhotoAndAVideoTakenFromTheAddFileMenuAreUploaded() throws Exception {
        Robolectric.setupContentProvider(CameraMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        openDisc();
        await(() -> new ViewModelProvider(activity).get(app.filelist.FileListViewModel.class).getMutableState().getValue() != null);

        addFileMenu(R.id.actionImage);
        capture(MediaStore.ACTION_IMAGE_CAPTURE, "jpeg of the whiteboard");
        await(() -> uploaded("IMG_") != null);
        assertTrue(uploaded("IMG_").name.endsWith(".jpg"));
        assertEquals("jpeg of the whiteboard", new String(uploaded("IMG_").content));

        addFileMenu(R.id.actionVideo);
        capture(MediaStore.ACTION_VIDEO_CAPTURE, "mp4 of the demo");
        await(() -> uploaded("VIDEO_") != null);
        assertEquals("mp4 of the demo", new String(uploaded("VIDEO_").content));
    }
}
