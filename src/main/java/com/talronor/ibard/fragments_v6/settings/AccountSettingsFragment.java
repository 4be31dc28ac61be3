/*
 * Shows the account settings screen by binding the fragment, the activity-scoped disc view model
 * and that model's about-info object into the layout after starting a load. It also draws the
 * current user's avatar into the avatar image. The avatar loader is taken from the host activity
 * in onCreate, so onCreate must run before onCreateView uses it.
 */
package com.talronor.ibard.fragments_v6.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.avatar.AvatarDisplayer;
import app.databinding.AccountSettingsBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.ibard.fragments_v6.disc.DiscViewModel;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.activities.AbstractMainActivity;

public class AccountSettingsFragment extends BaseFragment<AccountSettingsBinding> {

	private DiscViewModel infoViewModel;

	private AvatarDisplayer avatarLoader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be an AbstractMainActivity, or this cast throws.
		avatarLoader = ((AbstractMainActivity) requireActivity()).getAvatarLoader();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// The model is scoped to the activity, so the start screen, which asks for it the same
		// way, gets this same instance.
		infoViewModel = new ViewModelProvider(requireActivity()).get(DiscViewModel.class);
		// The request queue is set before load() is called.
		infoViewModel.setRequestExecutor(((AbstractMainActivity) requireActivity()).getMainRequestQueue());
		infoViewModel.load();

		binding.setFragment(this);
		binding.setDiscHandler(infoViewModel);
		binding.setFilterHandler(infoViewModel.getAboutInfo());

		String userHash = ((IBCApplicationV6) requireActivity().getApplication().getApplicationContext()).getUserHash();
		avatarLoader.display(userHash, binding.avatarImage);

		return binding.getRoot();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_account_settings;
	}

}
