/*
 * Wires the start screen's sent-files section to the offline-files view model. setUp installs the
 * show-all navigation, attaches the view model to the host's request queue when the host is an
 * AbstractMainActivity, builds the click listener and starts observing files. Each emission of the
 * observed list lazily creates the adapter and the horizontal RecyclerView, submits the list,
 * scrolls to the start once, and sets placeholder, list and show-all visibility from the list and
 * the current network state. Clicking a synced file opens it in another app through a
 * PendingIntent carrying a view intent, while a pending file shows a dialog instead.
 */
package app.files2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.StartFragmentBinding;
import app.files.model.ViewMode;

import com.talronor.ibard.R;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.repo.db.enitities.OfflineFile;
import com.talronor.v6.tools.FileTypeUtils;

import app.tags.OfflineFilesViewModel;

import java.io.File;

import app.files.ui.OfflineFileListener;

import app.model4.NetworkState;

import app.navigation.main.MainFragmentDirections;

import app.ui.dialogs.TitledDialog;

public class FileListController {

    private final StartFragmentBinding binding;
    private final OfflineFilesViewModel viewModel;
    private final LifecycleOwner lifecycleOwner;
    private final Activity activity;
    private FileListAdapter adapter;
    private OfflineFileListener clickListener;

    private RecyclerView recyclerView = null;
    /**
     * Guards the one-time scroll to position 0, so later list updates keep the user's scroll
     * position.
     */
    private boolean initialScrollDone = false;

    public FileListController(Activity activity, StartFragmentBinding binding, OfflineFilesViewModel viewModel, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.binding = binding;
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    private OfflineFileListener createClickListener() {
        return new OfflineFileListener() {

            @Override
            public void onFileClick(OfflineFile file) {
                // Pending files are still syncing, so they are not opened and the user sees a
                // sync-in-progress dialog instead.
                if (!file.getPending()) {

                    File fl = new File(file.getLocalPath());

                    PendingIntent pendingIntent = buildOpenIntent(fl);

                    try {
                        // A cancelled PendingIntent is only logged, and the click then has no
                        // visible effect.
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }

                } else {
                    TitledDialog.create(activity, activity.getString(R.string.sync_in_progress),
                            activity.getString(R.string.sync_in_progress_msg)).show();
                }
            }

            @Override
            public void onMoreClick(OfflineFile file) {

            }
        };
    }

    /**
     * Builds intent to open the file
     */
    private PendingIntent buildOpenIntent(File fl) {
        // The application context is used both for the FileProvider lookup and for creating the
        // PendingIntent.
        Context context = activity.getApplicationContext();

        String mime = FileTypeUtils.getMimeTypeOfFile(fl);

        Intent openIntent = new Intent();
        openIntent.setAction(Intent.ACTION_VIEW);
        PendingIntent pendingIntent;
        // From API 24 the file is shared as a content URI from the app's FileProvider, with read
        // permission granted to the receiving app; older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            openIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority is the package name plus ".fileprovider", e.g. package a.b gives
            // a.b.fileprovider, which has to match the provider the app declares.
            final Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", fl);
            openIntent.setDataAndType(fileUri, mime);
        } else {
            openIntent.setDataAndType(Uri.fromFile(fl), mime);
        }

        // FLAG_IMMUTABLE is added only from API 23, where it exists. With request code 0 and
        // FLAG_UPDATE_CURRENT, an existing PendingIntent is reused only when the intent's action,
        // data and type match, that is, for the same file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            pendingIntent = PendingIntent.getActivity(context, 0, openIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        else
            pendingIntent = PendingIntent.getActivity(context, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        return pendingIntent;
    }

    private LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setUp() {

        // The show-all label navigates to destination O through the app's nav host fragment.
        binding.garmeTraShowAllTV.setOnClickListener(v -> {
            NavController navController = Navigation.findNavController(activity, R.id.navHostFragmentApp);
            navController.navigate(MainFragmentDirections.toDestinationO());
        });

        // The request queue is attached only when hosted by an AbstractMainActivity.
        if (activity instanceof AbstractMainActivity) {
            viewModel.attach(null,
                    ((AbstractMainActivity) activity).getRequestQueue(), activity);
        }

        // clickListener is assigned before observeFiles, so the adapter created on the first
        // emission receives it.
        clickListener = createClickListener();
        observeFiles();

    }

    /**
     * Each part is created only when missing, so this can run on every emission of the file list.
     */
    protected void setUpRecyclerView() {
        if (adapter == null) {
            adapter = new FileListAdapter(ViewMode.LIST,
                    activity, clickListener);
        }

        if (recyclerView == null) {
            this.recyclerView = binding.sentFilesSection.filesRecyclerView;

            // Horizontal layout stacked from the end, with auto-measure turned off.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);

            layoutManager.setStackFromEnd(true);
            layoutManager.setAutoMeasureEnabled(false);

            recyclerView.setLayoutManager(layoutManager);
        }

        // The adapter is attached only if none is set, so later emissions do not reset the view's
        // holders.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
    }

    protected void observeFiles() {
        if (viewModel == null)
            return;

        // Observed with the supplied lifecycle owner, so updates arrive only while it is started
        // and stop once it is destroyed.
        viewModel.getOfflineFiles().observe(getLifecycleOwner(), files -> {

            setUpRecyclerView();

            adapter.submitList(files);

            if (!initialScrollDone) {
                recyclerView.scrollToPosition(0);
                initialScrollDone = true;
            }

            // Any exception while reading the network state is treated as network available.
            IBCApplicationV6 application = (IBCApplicationV6) activity.getApplication();
            boolean noNetwork;
            try {
                noNetwork = application.getNetworkStateLiveData().getValue() == NetworkState.NO_NETWORK;
            } catch (Exception e) {
                noNetwork = false;
            }

            // placeholder stays visible while there are no files or no network
            final int indicatorVisibility = files != null && (!files.isEmpty() && !noNetwork) ? View.GONE : View.VISIBLE;
            // Example: an empty list with network gives placeholder VISIBLE and list GONE, while a
            // non-empty list with no network shows both placeholder and list.
            final int sendFilesSectorVisibility = files != null && !files.isEmpty() ? View.VISIBLE : View.GONE;

            // The loading view is hidden on every emission, the first one included.
            binding.sentFilesSection.loadingView.setVisibility(View.GONE);
            binding.sentFilesSection.placeholderView.setVisibility(indicatorVisibility);
            binding.garmeTraShowAllTV.setVisibility(sendFilesSectorVisibility);
            binding.sentFilesSection.filesRecyclerView.setVisibility(sendFilesSectorVisibility);
        });
    }

}
