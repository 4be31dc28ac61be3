/*
 * Shows a list of activity entries grouped by date. onViewCreated attaches a vertical
 * LinearLayoutManager and a DateGroupAdapter to the recycler view. It then hands the adapter a
 * fixed list of three RecentEntry items built locally. Nothing is read from the file or a server;
 * the entries use the default avatar and dates relative to the current time.
 */
package com.talronor.ibard.fragments_v6.disc.files_details.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ProgressListBinding;

import app.recent2.DateGroupAdapter;
import app.recent2.RecentEntry;

import com.talronor.ibard.R;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.tools.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDateTime;

public class FileActivityFragment extends BaseFragment<ProgressListBinding> {

    private DateGroupAdapter adapter;
    /**
     * Set from getBinding() in onViewCreated and null before that.
     */
    private ProgressListBinding binding;
    public FileActivityFragment() {
        // Required empty public constructor
    }

    /**
     * Builds three entries: two stamped with the current moment and one three days earlier, so the
     * list spans two days. Because it needs resources, it can only run while the fragment is
     * attached.
     */
    private List buildSampleComments() {
        Bitmap avatar = DrawableUtils
                .toBitmap(getResources().getDrawable(R.drawable.ic_avatar_default));
        Bitmap avatar2 = DrawableUtils
                .toBitmap(getResources().getDrawable(R.drawable.ic_avatar_default));

        RecentEntry recentEntry = new RecentEntry(
                "Jan Przykładowy",
                avatar,
                new java.util.Date(),
                "Przeniesienie pliku",
                "przeniosłem plik");

        RecentEntry recentEntry2 = new RecentEntry(
                "Jan Przykładowy",
                avatar,
                new java.util.Date(),
                "Przeniesienie pliku",
                "przeniosłem plik znowu");

        // A Joda LocalDateTime in the device's default zone, turned back into a java.util.Date for
        // the entry.
        LocalDateTime minusDays = LocalDateTime.now().minusDays(3);
        RecentEntry recentEntry3 = new RecentEntry(
                "Ewa Testowa",
                avatar2,
                minusDays.toDate(),
                "Stworzenie pliku",
                "Stworzyłem plik");

        List items = new ArrayList();
        items.add(recentEntry);
        items.add(recentEntry2);
        items.add(recentEntry3);
        return items;
    }

    public static FileActivityFragment newInstance() {
        return new FileActivityFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getBinding();
        // A new adapter is made on each view creation, so the entries are rebuilt whenever the
        // view is recreated.
        adapter = new DateGroupAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
         adapter.groupByDate(getContext(), buildSampleComments());

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file_activity;
    }


}
