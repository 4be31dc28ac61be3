/*
 * Backs a single-file viewer. showFile picks a preview kind from the file's type and the extension
 * of its name, resets the per-file state and, for previewable or EXTERNAL files, starts a cache
 * download through previewLoader; that download's state feeds loadState, result and
 * openExternally. done combines previewReady with loadState to tell when the screen has all it
 * needs. addFavorite and removeFavorite send requests through executor and write to operationState
 * only while the same file is still selected. setExecutor and setPreviewLoader supply those
 * collaborators; without a loader no download starts.
 */
package com.talronor.ibard;

import android.app.Application;
import android.util.Pair;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.talronor.apiclient2.models.body.FavoritePostBody;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.tools.FileType2;
import com.talronor.v6.tools.FileTypeUtils;

import api.ApiCallback;
import api.ApiRequest;
import device.CombinedPairLiveData;
import download2.DownloadManager;
import download2.DownloadState;
import download2.DownloadTask;
import logging.Logger;
import queue.RequestQueue;
import app.files.ops.DeleteFromFavoritesCall;
import favorites.FavoriteAddRequest;
import app.model4.TaskState;
import okhttp3.ResponseBody;

public class FileViewerViewModel extends AndroidViewModel {

	public enum PreviewType {
		IMAGE,
		PDF,
		TEXT,
		EXTERNAL,
		UNSUPPORTED
	}

	/**
	 * True only when the file can be previewed in the app (IMAGE, PDF or TEXT).
	 */
	private final MutableLiveData previewReady = new MutableLiveData(false);
	private final MutableLiveData selectedFile = new MutableLiveData();
	private final MutableLiveData fileInfo = new MutableLiveData();
	private final MutableLiveData loadState = new MutableLiveData(DownloadState.NONE);
	private final MutableLiveData operationState = new MutableLiveData();
	/**
	 * Holds the downloaded file once its task reports FINISHED.
	 */
	private final MutableLiveData result = new MutableLiveData<>(null);
	private final MutableLiveData openExternally = new MutableLiveData<>(false);
	private final LiveData done;
	private RequestQueue executor;
	private DownloadManager previewLoader;
	private DownloadTask currentLoadTask;
	private Observer currentLoadObserver;

	/**
	 * done maps each pair (previewReady, loadState). For example (false, NONE) gives true, (true,
	 * NONE) gives false, and (true, FINISHED) gives true.
	 */
	public FileViewerViewModel(@NonNull Application application) {
		super(application);
		// Done when no preview is expected or the preview download has finished
		done = Transformations.map(
				new CombinedPairLiveData(previewReady, loadState),
				input -> (boolean) ((Pair) input).first == false || (DownloadState) ((Pair) input).second == DownloadState.FINISHED
		);
	}

	/**
	 * Uses observeForever because a ViewModel has no lifecycle. The task and observer are stored
	 * so stopObservingLoad can detach them, and postValue allows state updates from any thread.
	 */
	private void observeLoad(final FileLocalModel fileModel) {
		if (previewLoader != null) {
			final DownloadTask loadTask = previewLoader.downloadToCache(fileModel, getApplication().getApplicationContext());
			final Observer observer = state -> {
				loadState.postValue(state);
				if (state == DownloadState.FINISHED) {
					// Reads the file from the captured task, so the result always belongs to the
					// download this observer was made for.
					result.postValue(loadTask.getFile());
					if (getPreviewType(fileModel) == PreviewType.EXTERNAL) {
						openExternally.postValue(true);
					}
				}
			};
			loadTask.getState().observeForever(observer);
			currentLoadTask = loadTask;
			currentLoadObserver = observer;
		}
	}

	/**
	 * Called before each new file is shown, so updates from the old download stop reaching
	 * loadState and result.
	 */
	private void stopObservingLoad() {
		if (currentLoadTask != null) {
			currentLoadTask.getState().removeObserver(currentLoadObserver);
			currentLoadTask = null;
			currentLoadObserver = null;
		}
	}

	public static void setImage(ImageView imageView, int resourceId) {
		imageView.setImageResource(resourceId);
	}

	private boolean isPreviewable(FileLocalModel file) {
		PreviewType type = getPreviewType(file);
		return type != PreviewType.UNSUPPORTED && type != PreviewType.EXTERNAL;
	}

	public MutableLiveData getSelectedFile() {
		return selectedFile;
	}

	public MutableLiveData getFileInfo() {
		return fileInfo;
	}

	/**
	 * The checks run in order: image or SVG, then PDF, then text extension or CODE/MARKUP, then
	 * DOC/XLS/PPT. "Notes.TXT" becomes "txt" and counts as TEXT unless its type is image or PDF. A
	 * name with no dot gives lastIndexOf -1, so the whole name is taken as the extension.
	 */
	public PreviewType getPreviewType(FileLocalModel model) {
		String name = model.getName().toLowerCase();
		String extension = name.substring(name.lastIndexOf(".") + 1);
		FileType2 type = model.toItem();
		if (type == FileType2.IMAGE || type == FileType2.SVG) {
			return PreviewType.IMAGE;
		} else if (type == FileType2.PDF) {
			return PreviewType.PDF;
		} else if (isTextExtension(extension) || type == FileType2.CODE || type == FileType2.MARKUP) {
			return PreviewType.TEXT;
		} else if (type == FileType2.DOC || type == FileType2.XLS || type == FileType2.PPT) {
			return PreviewType.EXTERNAL;
		}else {
			return PreviewType.UNSUPPORTED;
		}
	}

	public MutableLiveData getOpenExternally() {
		return openExternally;
	}

	/**
	 * The match is case-sensitive, so callers pass a lowercased extension.
	 */
	public boolean isTextExtension(String extension) {
		return extension.equals("txt") || extension.equals("log") || extension.equals("csv");
	}

	/**
	 * On success it clears the model's favorite flag. operationState is written only if the
	 * selected file still has the same id, so a reply for a file the user has left does not
	 * overwrite the state of the current one.
	 */
	void removeFavorite(FileLocalModel model) {
		operationState.setValue(TaskState.CALLING);
		final ApiRequest request = new DeleteFromFavoritesCall(model.getFileId());
		request.setOptions(null, true);
		request.setCallback(new ApiCallback<ResponseBody>() {
			@Override
			public void onSuccess(ResponseBody result) {
				model.setFavorite(false);
				if(((FileLocalModel)selectedFile.getValue()).getFileId() == model.getFileId()){
					operationState.setValue(TaskState.SUCCESS);
				}
			}

			@Override
			public void onError(Throwable e) {
				Logger.error(e);
				if(((FileLocalModel)selectedFile.getValue()).getFileId() == model.getFileId()) {
					operationState.setValue(TaskState.FAIL);
				}
			}

			@Override
			public void onCancel() {
				if(((FileLocalModel)selectedFile.getValue()).getFileId()  == model.getFileId()) {
					operationState.setValue(TaskState.CANCELED);
				}
			}
		});
		executor.add(request);
	}

	public void setExecutor(RequestQueue em) {
		executor = em;
	}

	/**
	 * Stops the old download first so it cannot write into the new file's state. EXTERNAL files
	 * are downloaded too, but previewReady is false, so done is true at once and openExternally
	 * turns true when the download finishes. Resetting operationState last also clears the CALLING
	 * guard in addFavorite.
	 */
	public void showFile(FileLocalModel file) {
		FileType2 type = file.toItem();
		PreviewType previewType = getPreviewType(file);
		stopObservingLoad();
		selectedFile.setValue(file);
		openExternally.setValue(false);
		if (isPreviewable(file)) {
			previewReady.setValue(true);
			observeLoad(file);
		} else if (previewType == PreviewType.EXTERNAL) {
			previewReady.setValue(false);
			fileInfo.setValue(FileTypeUtils.getFileIconResId(type));
			observeLoad(file);
		} else {
			previewReady.setValue(false);
			fileInfo.setValue(FileTypeUtils.getFileIconResId(type));
		}
		operationState.setValue(TaskState.NOT_STARTED);
	}

	public synchronized void setPreviewLoader(DownloadManager manager) {
		previewLoader = manager;
	}

	public void renameFile(String newName) {
		final FileLocalModel file = (FileLocalModel) this.selectedFile.getValue();
		if (file != null) {
			// Showing the renamed copy starts a new download and works out the preview kind again
			// from the new name's extension.
			showFile(file.copyWithName(newName));
		}
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		stopObservingLoad();
		previewLoader.cancelAll();
	}

	void addFavorite(FileLocalModel model) {
		// A second addFavorite while a call is still running is ignored.
		if (operationState.getValue() == TaskState.CALLING) {
			return;
		}
		operationState.setValue(TaskState.CALLING);
		final ApiRequest call = new FavoriteAddRequest(FavoritePostBody.ofMine(model.getFileId()));
		call.setOptions(null, true);
		call.setCallback(new ApiCallback<ResponseBody>() {
			@Override
			public void onSuccess(ResponseBody result) {
				model.setFavorite(true);
				if(((FileLocalModel)selectedFile.getValue()).getFileId() == model.getFileId()){
					operationState.setValue(TaskState.SUCCESS);
				}
			}

			@Override
			public void onError(Throwable e) {
				Logger.error(e);
				if(((FileLocalModel)selectedFile.getValue()).getFileId() == model.getFileId()) {
					operationState.setValue(TaskState.FAIL);
				}
			}

			@Override
			public void onCancel() {
				if(((FileLocalModel)selectedFile.getValue()).getFileId()  == model.getFileId()) {
					operationState.setValue(TaskState.CANCELED);
				}
			}
		});
		executor.add(call);
	}

	public LiveData getDone() {
		return done;
	}

	public MutableLiveData getPreviewReady() {
		return previewReady;
	}

	public MutableLiveData getResult() {
		return result;
	}

}
