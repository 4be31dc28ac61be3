/*
 * Lists the users a file is shared with, reading them from the activity-scoped
 * ShareInServiceViewModel and feeding them to a FileUsersAdapter. onCreate obtains the view model.
 * onViewCreated installs a toolbar header, builds the adapter with the activity's avatar loader
 * and only then starts observing, so the adapter exists before the first list arrives. The
 * header's first icon opens the share-in-service screen with the view model's current file, the
 * second goes back, and tapping a user opens its details with a parcelable copy of that user.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.share_users;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceViewModel;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.share.model.SharedFileUserInfoParcelable;

import app.avatar.AvatarDisplayer;
import app.binding.IconItemBinding;
import app.binding.RecyclerListBinding;

public class ShareFileUsersFragment extends BaseFragment<RecyclerListBinding> {

    private ShareInServiceViewModel viewModel;
    private FileUsersAdapter adapter;

    private void observeUsers(){
        // Bound to the view lifecycle, so updates stop when the view is destroyed and a new
        // observer is added for the next view.
        viewModel.getSharedUsers().observe(getViewLifecycleOwner(), users -> adapter.setUsers(users));
    }

    private void openShareInService(){
        // The action constructor throws IllegalArgumentException on a null model, so the local
        // model must already hold a value when this icon is tapped.
        NavDirections action = ShareFileUsersFragmentDirections.toShareInService(viewModel.getLocalModel().getValue());
        NavHostFragment.findNavController(this).navigate(action);
    }

    private View createHeaderView(){
        IconItemBinding header = IconItemBinding.inflate(LayoutInflater.from(getContext()));
        header.title.setText(R.string.users);

        header.iconSecond.setOnClickListener(v -> {
            requireActivity().onBackPressed();
        });
        header.iconFirst.setOnClickListener(v -> {
            openShareInService();
        });
        return header.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_file_users;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity lets this fragment use the same view model instance as other
        // fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(ShareInServiceViewModel.class);
    }

    private void openUserDetails(SharedFileUserInfo user){
        NavDirections action = ShareFileUsersFragmentDirections.toFileUserDetails(SharedFileUserInfoParcelable.fromSharedFileUserInfo(user));
        NavHostFragment.findNavController(this).navigate(action);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getActivity() instanceof AbstractMainActivity){
            ((AbstractMainActivity)getActivity()).setToolbarView(createHeaderView(), false);
        }
        // The cast is not guarded like the header call above, so this fragment expects to run
        // inside an AbstractMainActivity.
        AvatarDisplayer avatarDisplayer = ((AbstractMainActivity)requireActivity()).getAvatarLoader();
        adapter = new FileUsersAdapter(avatarDisplayer);
        adapter.setOnUserClickListener(user -> {
            openUserDetails(user);
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);

        observeUsers();
    }
}
