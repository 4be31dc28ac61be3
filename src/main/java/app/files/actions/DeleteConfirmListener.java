/*
 * Receives the answer from a YesNoDialog shown for one file. On yes it hands its stored view
 * model, file, activity, anchor view and dialog to FileDeleteViewModel.deleteAndDismiss, which
 * deletes that single file and then closes the dialog. On cancel it passes itself to
 * ActionDialogListeners.ignoreListener.
 */
package app.files.actions;

import android.app.Activity;
import android.view.View;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.ui.dialogs.ActionDialogListeners;
import app.ui.dialogs.YesNoDialog;

public final class DeleteConfirmListener implements YesNoDialog.YesNoListener {
	public final FileDeleteViewModel viewModel;
	public final FileLocalModel model;
	public final Activity activity;
	public final View anchorView;
	public final YesNoDialog dialog;

	public DeleteConfirmListener(FileDeleteViewModel viewModel, FileLocalModel model, Activity activity, View anchorView, YesNoDialog dialog) {
		this.viewModel = viewModel;
		this.model = model;
		this.activity = activity;
		this.anchorView = anchorView;
		this.dialog = dialog;
	}

	@Override
	public final void onYes() {
		FileDeleteViewModel.deleteAndDismiss(this.viewModel, this.model, this.activity, this.anchorView, this.dialog);
	}

	@Override
	public void onCancel() {
		ActionDialogListeners.ignoreListener(this);
	}
}
