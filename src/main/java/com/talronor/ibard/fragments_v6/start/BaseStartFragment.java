/*
 * Base for start screens that put a welcome header into the main activity's toolbar and react to
 * network state. Offline, the header greets with the account name cached in the ACC_PREF
 * preferences, if one is stored. Online, each network emission refreshes the activity-scoped disc
 * view model and observes its load state again. Load results go to the subclass through
 * onAccountInfoReady or onAccountLoadFailed. The header binding is created lazily and shared by
 * both paths, which toggle its progress container against its label.
 */
package com.talronor.ibard.fragments_v6.start;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.binding.ProgressBinding;
import app.databinding.StartFragmentBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.DiscInfoObservable;
import com.talronor.ibard.fragments_v6.disc.DiscViewModel;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;

import app.model4.NetworkState;

public abstract class BaseStartFragment extends BaseFragment<StartFragmentBinding> {

	private DiscViewModel infoViewModel;
	/**
	 * Stays null until getWelcomeView or getHeaderBinding creates it, whichever runs first, so
	 * every visibility toggle checks for null.
	 */
	private ProgressBinding headerBinding;

	/**
	 * Passed to setToolbarView as its second argument; fixed at false.
	 */
	protected final boolean hasWelcomeHeader = false;

	protected ProgressBinding createHeaderBinding()
	{
		return ProgressBinding.inflate(LayoutInflater.from(getContext()));
	}

	public View getWelcomeView()
	{
		// The first call inflates the header, ties it to the view lifecycle, and shows the
		// progress container with the label hidden. Later calls reuse that binding.
		if (headerBinding == null)
		{
			headerBinding = ProgressBinding.inflate(LayoutInflater.from(getContext()));

			headerBinding.setLifecycleOwner(getViewLifecycleOwner());
			headerBinding.setActivity(((AbstractMainActivity) getActivity()));

			headerBinding.container.setVisibility(View.VISIBLE);
			headerBinding.label.setVisibility(View.GONE);
		}

		// The default greeting is written only into an empty label, so a greeting that already
		// carries the account name is kept.
		if (headerBinding.label.getText().toString().isEmpty())
		{
			headerBinding.label.setText(String.format("%s!", requireContext().getString(R.string.welcome)));
		}

		return headerBinding.getRoot();
	}

	public ProgressBinding getHeaderBinding()
	{
		// The binding comes from the overridable createHeaderBinding and uses the fragment itself
		// as lifecycle owner, unlike getWelcomeView, which uses the view lifecycle owner.
		if (headerBinding == null)
		{
			headerBinding = createHeaderBinding();
			headerBinding.setLifecycleOwner(this);
		}

		return headerBinding;
	}

	protected void observeAccountInfo() {

		if (headerBinding != null)
		{
			headerBinding.container.setVisibility(View.VISIBLE);
			headerBinding.label.setVisibility(View.GONE);
		}

		infoViewModel = new ViewModelProvider(requireActivity()).get(DiscViewModel.class);
		infoViewModel.setRequestExecutor(((AbstractMainActivity) requireActivity()).getMainRequestQueue());
		infoViewModel.refresh();

		// This method runs again on every online network emission. Dropping earlier observers
		// first keeps a single observer, so the callbacks below do not fire once per past
		// emission.
		infoViewModel.getState().removeObservers(getViewLifecycleOwner());

		// Both COMPLETED and FAILED hide the progress container and show the label again. Any
		// other state leaves the header as it is.
		infoViewModel.getState().observe(getViewLifecycleOwner(), loadState -> {
			if (loadState == DiscViewModel.LoadState.COMPLETED) {
				onAccountInfoReady(infoViewModel.getAboutInfo());

				if (headerBinding != null)
				{
					headerBinding.container.setVisibility(View.GONE);
					headerBinding.label.setVisibility(View.VISIBLE);
				}
			}
			else if (loadState == DiscViewModel.LoadState.FAILED) {
				onAccountLoadFailed();

				if (headerBinding != null)
				{
					headerBinding.container.setVisibility(View.GONE);
					headerBinding.label.setVisibility(View.VISIBLE);
				}
			}
		});

		binding.setFragment(this);
	}

	public abstract void onAccountLoadFailed();

	public abstract void onAccountInfoReady(DiscInfoObservable info);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// Only an AbstractMainActivity host gets the header placed in its toolbar.
		if (getActivity() instanceof AbstractMainActivity) {
			((AbstractMainActivity) getActivity()).setToolbarView(getWelcomeView(), hasWelcomeHeader);
		}

		((IBCApplicationV6) requireActivity().getApplication()).getNetworkStateLiveData().observe(getViewLifecycleOwner(), networkState -> {
			// Offline, no refresh is started. The greeting falls back to the name cached by the
			// subclass when account info last arrived.
			if (networkState == NetworkState.NO_NETWORK) {
				SharedPreferences sp = requireContext().getSharedPreferences("ACC_PREF", Context.MODE_PRIVATE);
				String accName = sp.getString("ACC_NAME", null);

				if (headerBinding != null)
				{
					headerBinding.container.setVisibility(View.GONE);
					headerBinding.label.setVisibility(View.VISIBLE);
				}
				// With a stored name the label reads "<welcome>, <name>!", otherwise "<welcome>!".
				if (accName != null)
					getHeaderBinding().label.setText(String.format("%s, %s!", requireContext().getString(R.string.welcome), accName));
				else
					getHeaderBinding().label.setText(String.format("%s!", requireContext().getString(R.string.welcome)));
			} else {
				observeAccountInfo();
			}
		});

		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (getActivity() instanceof AbstractMainActivity) {
			((AbstractMainActivity) getActivity()).setToolbarView(getWelcomeView(), hasWelcomeHeader);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_start;
	}

}
