package com.talronor.ibard.fragments_v6.disc.files_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files_details.comments.FileCommentFragment;
import com.talronor.ibard.fragments_v6.disc.files_details.comments.edit.EditCommentFragment;

import android.view.inputmethod.EditorInfo;

import com.google.android.material.chip.Chip;
import com.talronor.ibard.fragments_v6.disc.category.CategoryFragment;
import com.talronor.ibard.fragments_v6.disc.category.RenameCategoryFragment;

import java.util.HashSet;
import java.util.Set;

import app.binding.FileMenuGenericHeader2Binding;
import app.binding.InputDialogBinding;
import app.databinding.EditTagsBinding;
import app.databinding.RenameCategoryBinding;
import app.databinding.ToolbarCategoriesBinding;
import app.ui.dialogs.CategorySelectDialog;
import org.robolectric.shadows.ShadowDialog;
import app.model4.CategoryColor;
import app.resources.DrawableIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.CommentItemBinding;
import app.databinding.EditCommentBinding;
import app.databinding.FileCommentsBinding;
import app.files.FileScreen;
import app.files.FileScreenCase;
import app.databinding.FileInfoBinding;
import device.DownloadPaths;
import device.PermissionUtil;
import start.SignIn;
import stub.FilesHandlers;
import start.SignIn;

/** A file's details from its menu on the disc: the info tab, its comments, tags, category and the favourite mark. */
@RunWith(RobolectricTestRunner.class)
public class FileDetailsTest extends FileScreenCase {
    private FileCommentsBinding comments() {
        for (Fragment page : screen.screen().getChildFragmentManager().getFragments()) {
            if (page instanceof FileCommentFragment && page.getView() != null) return DataBindingUtil.getBinding(page.getView());
        }
        return null;
    }

    /** The comment's row in the list. */
    private View comment(String text) {
        return comments() == null ? null : FileScreen.find(comments().commentsList, text);
    }

    @Test
    public void detailsShowTheFileWhoseCommentsAreAddedEditedAndDeleted() throws Exception {
        FilesHandlers.Node file = screen.files.add(FilesHandlers.ROOT, "plan.txt", false, null);
        file.tags.add("work");
        screen.openDisc();

        screen.pick("plan.txt", R.id.actionDetails);
        FileDetailsFragment details = screen.awaitScreen(FileDetailsFragment.class);
        FileScreen.await(() -> screen.row("# work") != null);

        ((TabLayout) details.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        FileScreen.await(() -> comments() != null && comments().commentInputLayout.isShown());
        comments().commentInput.setText("Looks good");
        SignIn.tap(comments().titleLabel);
        FileScreen.await(() -> comment("Looks good") != null);
        assertEquals("Looks good", file.comments.get(0).get("content").getAsString());

        SignIn.tap(((CommentItemBinding) DataBindingUtil.getBinding(comment("Looks good"))).replyView);
        EditCommentFragment edit = screen.awaitScreen(EditCommentFragment.class);
        EditCommentBinding editing = DataBindingUtil.getBinding(edit.getView());
        FileScreen.await(() -> "Looks good".equals(editing.commentInput.getText().toString()));
        editing.commentInput.setText("Looks great");
        SignIn.tap(editing.sendButton);
        screen.awaitScreen(FileDetailsFragment.class);
        FileScreen.await(() -> comment("Looks great") != null);
        assertEquals("Looks great", file.comments.get(0).get("content").getAsString());

        SignIn.tap(((CommentItemBinding) DataBindingUtil.getBinding(comment("Looks great"))).bodyView);
        Dialog confirm = FileScreen.dialogWith(android.R.id.button1);
        SignIn.tap(confirm.findViewById(android.R.id.button1));
        FileScreen.await(() -> comments().dateLabel.isShown());
        assertTrue(file.comments.isEmpty());
    }

    @Test
    public void tagsAreSuggestedAddedRemovedAndSaved() throws Exception {
        screen.files.add(FilesHandlers.ROOT, "old.txt", false, null).tags.add("work");
        FilesHandlers.Node file = screen.files.add(FilesHandlers.ROOT, "plan.txt", false, null);
        file.tags.add("draft");
        screen.openDisc();

        screen.pick("plan.txt", R.id.actionTags);
        EditTagsBinding tags = screen.screenBinding(EditTagsBinding.class);
        FileScreen.await(() -> FileScreen.find(tags.suggestedChipGroup, "work") != null && FileScreen.find(tags.selectedChipGroup, "draft") != null);
        SignIn.tap(FileScreen.find(tags.suggestedChipGroup, "work"));
        tags.newTagInput.setText("urgent");
        tags.newTagInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        FileScreen.await(() -> FileScreen.find(tags.selectedChipGroup, "urgent") != null);
        ((Chip) FileScreen.find(tags.selectedChipGroup, "draft")).performCloseIconClick();
        FileScreen.await(() -> FileScreen.find(tags.selectedChipGroup, "draft") == null);
        SignIn.tap(tags.saveButton);
        FileScreen.await(() -> new HashSet<>(file.tags).equals(Set.of("work", "urgent")));
    }

    @Test
    public void aCategoryIsSetClearedAndRenamed() throws Exception {
        FilesHandlers.Node budget = screen.files.add(FilesHandlers.ROOT, "budget.xls", false, null);
        FilesHandlers.Node old = screen.files.add(FilesHandlers.ROOT, "old.xls", false, null);
        old.categoryId = 2;
        screen.openDisc();
        String red = CategoryColor.CATEGORY_RED.getNameForCategory(screen.activity);

        screen.pick("budget.xls", R.id.actionCategory);
        screen.awaitScreen(CategoryFragment.class);
        FileScreen.await(() -> screen.row(red) != null);
        SignIn.tap(screen.row(red));
        FileScreen.await(() -> budget.categoryId == 2 && screen.row("budget.xls") != null);

        screen.pick("old.xls", R.id.actionCategory);
        screen.awaitScreen(CategoryFragment.class);
        String none = screen.activity.getString(R.string.none);
        FileScreen.await(() -> screen.row(none) != null);
        SignIn.tap(screen.row(none));
        FileScreen.await(() -> old.categoryId == 0 && screen.row("old.xls") != null);

        screen.pick("old.xls", R.id.actionCategory);
        screen.awaitScreen(CategoryFragment.class);
        FileScreen.await(() -> FileScreen.binding(screen.activity.getWindow().getDecorView(), ToolbarCategoriesBinding.class) != null);
        SignIn.tap(FileScreen.binding(screen.activity.getWindow().getDecorView(), ToolbarCategoriesBinding.class).secondIcon);
        screen.awaitScreen(RenameCategoryFragment.class);
        FileScreen.await(() -> screen.row(red) != null);
        SignIn.tap(screen.row(red));
        FileScreen.await(() -> ShadowDialog.getLatestDialog() instanceof CategorySelectDialog && ShadowDialog.getLatestDialog().isShowing());
        InputDialogBinding rename = FileScreen.binding(ShadowDialog.getLatestDialog().getWindow().getDecorView(), InputDialogBinding.class);
        rename.inputField.setText("Invoices");
        SignIn.tap(rename.actionView);
        FileScreen.await(() -> screen.row("Invoices") != null);
        SignIn.tap(screen.screenBinding(RenameCategoryBinding.class).confirmButton);
        FileScreen.await(() -> screen.screen() instanceof CategoryFragment && screen.row("Invoices") != null);
    }

    @Test
    public void theMenuMarksAFileAsFavouriteAndUnmarksIt() throws Exception {
        FilesHandlers.Node file = screen.files.add(FilesHandlers.ROOT, "liked.txt", false, null);
        screen.openDisc();

        FileScreen.await(() -> screen.row("liked.txt") != null);
        SignIn.tap(screen.row("liked.txt").findViewById(R.id.actionButton));
        FileMenuGenericHeader2Binding top = FileScreen.binding(FileScreen.dialogWith(R.id.actionDetails).getWindow().getDecorView(), FileMenuGenericHeader2Binding.class);
        SignIn.tap(top.icon);
        FileScreen.await(() -> file.favorite && icon(top) == DrawableIds.ic_favorite_cofirm_48supp);
        SignIn.tap(top.icon);
        FileScreen.await(() -> !file.favorite && icon(top) == DrawableIds.ic_favorite_add_48supp);
    }

    /** The resource the menu's favourite icon shows. */
    private static int icon(FileMenuGenericHeader2Binding top) {
        return shadowOf(top.icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theInfoTabsDownloadSavesTheFileInDownloads() throws Exception {
        screen.files.add(FilesHandlers.ROOT, "minutes.txt", false, "agreed".getBytes());
        screen.openDisc();
        shadowOf(screen.activity.getApplication()).grantPermissions(PermissionUtil.STORAGE_WRITE_PERMISSIONS);
        new File(DownloadPaths.getDownloadPath()).mkdirs();

        SignIn.tap(((TabLayout) screen.activity.findViewById(R.id.tabLayout)).getTabAt(1).view);
        screen.pick("minutes.txt", R.id.actionDetails);
        FileInfoBinding info = screen.screenBinding(FileInfoBinding.class);
        ArrayList<View> download = new ArrayList<>();
        info.getRoot().findViewsWithText(download, screen.activity.getString(R.string.file_info_download), View.FIND_VIEWS_WITH_TEXT);
        SignIn.tap(download.get(0));

        File saved = new File(DownloadPaths.getDownloadPath(), "minutes.txt");
        FileScreen.await(() -> saved.length() == "agreed".length());
        assertEquals("agreed", new String(Files.readAllBytes(saved.toPath())));
    }
}
