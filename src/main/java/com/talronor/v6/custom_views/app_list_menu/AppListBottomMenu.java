package com.talronor.v6.custom_views.app_list_menu;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.v6.custom_views.bottom_menu.BottomExpandableMenuFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.List;
import java.util.stream.Collectors;

import app.binding.MenuShareLinkAppListHeaderBinding;
import app.binding.ListItemBinding;
import app.binding.MenuShareLinkAppListBinding;
import app.sharing2.AppListFilter;

/**
 * Sheet that sends a file's share link to another app: the file on top, below it the apps that
 * take text, each starting that app with the link.
 */
public class AppListBottomMenu extends BottomExpandableMenuFragment<MenuShareLinkAppListHeaderBinding, MenuShareLinkAppListBinding> {

    private final FileLocalModel fileModel;
    private final String link;

    public AppListBottomMenu(FileLocalModel fileModel, String link) {
        this.fileModel = fileModel;
        this.link = link;
    }

    /**
     * This app itself is left out of the list.
     */
    public static boolean isAppIncluded(ResolveInfo info) {
        return info.activityInfo != null && !"com.talronor.ibard".equals(info.activityInfo.packageName);
    }

    private Intent createSendIntent() {
        return new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, link);
    }

    @Override
    protected MenuShareLinkAppListHeaderBinding createTopBinding() {
        MenuShareLinkAppListHeaderBinding header = MenuShareLinkAppListHeaderBinding.inflate(LayoutInflater.from(getContext()));
        header.setFileModel(fileModel);
        topBinding = header;
        return header;
    }

    @Override
    protected MenuShareLinkAppListBinding createBottomBinding() {
        MenuShareLinkAppListBinding body = MenuShareLinkAppListBinding.inflate(LayoutInflater.from(getContext()));
        PackageManager packageManager = requireContext().getPackageManager();
        AppListFilter filter = new AppListFilter();
        List<ResolveInfo> apps = packageManager.queryIntentActivities(createSendIntent(), 0).stream()
                .filter(filter::test)
                .collect(Collectors.toList());
        body.list.setLayoutManager(new LinearLayoutManager(getContext()));
        body.list.setAdapter(new AppAdapter(apps, packageManager));
        bottomBinding = body;
        return body;
    }

    private void send(ResolveInfo app) {
        Intent intent = createSendIntent()
                .setClassName(app.activityInfo.packageName, app.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        dismiss();
    }

    private class AppAdapter extends RecyclerView.Adapter<AppAdapter.Holder> {
        private final List<ResolveInfo> apps;
        private final PackageManager packageManager;

        AppAdapter(List<ResolveInfo> apps, PackageManager packageManager) {
            this.apps = apps;
            this.packageManager = packageManager;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ResolveInfo app = apps.get(position);
            holder.item.label.setText(app.loadLabel(packageManager));
            holder.item.icon.setImageDrawable(app.loadIcon(packageManager));
            holder.item.getRoot().setOnClickListener(v -> send(app));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ListItemBinding item;

            Holder(ListItemBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}
