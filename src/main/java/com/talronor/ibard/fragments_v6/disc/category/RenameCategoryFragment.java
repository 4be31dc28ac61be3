/*
 * Lets the user rename categories received through navigation arguments and sends the new names to
 * the server. onViewCreated copies the argument array into categoryItems once and shows every item
 * but the first through ChildCategoryAdapter. Each row click opens a CategorySelectDialog. A
 * chosen name replaces that item, and the whole list is written to the saved state of the previous
 * back stack entry. The confirm button builds a CategoryNamesRequest from categoryItems and queues
 * it. A CategoriesRequest follows after success or error, and its result is stored in the
 * application before the screen closes. Both requests run only when the host is an
 * AbstractMainActivity, which supplies the RequestQueue.
 */
package com.talronor.ibard.fragments_v6.disc.category;

import okhttp3.ResponseBody;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.RenameCategoryBinding;
import app.databinding.ToolbarEditCategoryBinding;

import app.tags.LoadingViewModel;
import app.ui.ListViewHelper;
import app.ui.dialogs.CategorySelectDialog;
import app.files.requests.CategoryNamesRequest;

import category.RenameCategoryFragmentArgs;

import com.talronor.apiclient2.models.model.Category;
import com.talronor.apiclient2.models.response.CategoriesResponse;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.local_model.CategoryItem;

import categories.CategoriesRequest;
import queue.RequestQueue;
import api.ApiCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import logging.Logger;

public class RenameCategoryFragment extends BaseFragment<RenameCategoryBinding> {

    private ToolbarEditCategoryBinding toolbarBinding;
    /**
     * Holds every category, including the hidden first one, so index i here matches adapter
     * position i - 1. As a fragment field it outlives view recreation, which is why onViewCreated
     * fills it only while it is empty.
     */
    private final List categoryItems = new ArrayList<>();
    /**
     * Created once per fragment. Its listener is set in onViewCreated before the adapter is
     * attached to the list, so every holder receives it.
     */
    private final ChildCategoryAdapter adapter = new ChildCategoryAdapter();

    public RenameCategoryFragment() {}


    private void updateCategories(){
        // With any other host activity there is no queue, and nothing is sent.
        if(getActivity() instanceof AbstractMainActivity){
            RequestQueue queue = ((AbstractMainActivity)getActivity()).getRequestQueue();


            List<Category> categories = new ArrayList<>();
            // The first item is not editable, so it is skipped
            for(int i=1; i<categoryItems.size(); i++){
                CategoryItem categoryItem = (CategoryItem) categoryItems.get(i);
                String orginalName = categoryItem.getOriginalName();

                // The name sent is the edited name when the item has an original name that differs
                // from it, and the original name otherwise. For example, original "Work" with name
                // "Office" sends "Office", while equal names send "Work".
                if(categoryItem.getOriginalName() != null && !categoryItem.getOriginalName().equals(categoryItem.getName())) {
                    orginalName = categoryItem.getName();
                }

                categories.add(new Category(categoryItem.getId(),orginalName,categoryItem.getColor(),Boolean.valueOf(categoryItem.isFavorite())));
            }

            Logger.debug("Updating categories: %s", categories);
            CategoryNamesRequest request = new CategoryNamesRequest(categories);
            request.configure(null, true);
            request.setCallback(new ApiCallback() {
                public void onResult(ResponseBody result) {
                    // The response may arrive after the fragment is detached, in which case
                    // nothing more is done. Success and error both lead to a reload, so the screen
                    // closes either way once the reload succeeds.
                    if(getActivity() == null) return;

                    reloadCategories(queue);
                }

                @Override
                public void onCancel() {
                    // A cancelled update neither reloads nor closes the screen.
                    Logger.warn("Updating categories request cancelled");
                }

                @Override
                public void onError(Throwable error) {
                    if(getActivity() == null) return;

                    reloadCategories(queue);
                }

                @Override
                public void onSuccess(Object result) {
                    // onSuccess receives an Object, which is cast here to the type onResult
                    // expects.
                    onResult((ResponseBody) result);
                }
            });
            queue.enqueue(request);
        }
    }

    /**
     * Fetches all categories and stores them with setCategories, then shows loading and goes
     * back. On error or cancel it only logs, and the screen stays open.
     */
    private void reloadCategories(RequestQueue queue) {
        CategoriesRequest request = new CategoriesRequest();
        request.configure(null,true);
        request.setCallback(new ApiCallback() {
            public void onResult(CategoriesResponse result) {
                // The stored categories are replaced only when the response and its list are both
                // present. The screen still closes when they are not.
                if (result != null && result.getCategories() != null && IBCApplication.getInstance() != null) {
                    IBCApplication.getInstance().setCategories(result.getCategories());
                }

                if(getActivity() != null) {
                    // Loading is shown through the activity-scoped LoadingViewModel, which is
                    // shared by the activity's fragments, and only then does the fragment go back.
                    new ViewModelProvider(getActivity()).get(LoadingViewModel.class).showLoading();
                    getActivity().onBackPressed();
                }

            }

            @Override
            public void onCancel() {
                Logger.debug("GetCategoriesRequest cancelled");
            }

            @Override
            public void onError(Throwable error) {
                Logger.error(error);
            }

            @Override
            public void onSuccess(Object result) {
                onResult((CategoriesResponse) result);
            }
        });
        queue.enqueue(request);
    }

    private void applyWindowInsets(){
        // Pads the root's bottom by the system bar inset so the content clears the bottom bar. It
        // returns CONSUMED so that child views receive no further insets.
        binding.getRoot().setOnApplyWindowInsetsListener((v, insets)->{
            Insets systemBarsInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v).getInsets(WindowInsetsCompat.Type.systemBars());
            ListViewHelper.setBottomPadding(v,systemBarsInsets.bottom);

            return Objects.requireNonNull(WindowInsetsCompat.CONSUMED.toWindowInsets());
        });
    }

    public View createContentView() {
        // The toolbar is inflated only on the first call. Later calls return the same view with
        // its text and back listener already set.
        if(toolbarBinding == null) {
            toolbarBinding = ToolbarEditCategoryBinding.inflate(LayoutInflater.from(getContext()));
            toolbarBinding.setLifecycleOwner(this);
            toolbarBinding.titleText.setText(R.string.edit_categories_name);
            toolbarBinding.iconImage.setOnClickListener((v) -> {
                requireActivity().onBackPressed();
            });
        }

        return toolbarBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyWindowInsets();

        adapter.setListener((categoryItem, position)->{
            CategorySelectDialog dialog = new CategorySelectDialog(requireContext(), categoryItem, position);
            dialog.setListener((name, position2)->{
                // position2 is an adapter position, so adding 1 maps it back past the hidden first
                // item. The entry is replaced by whatever withName returns rather than edited in
                // place.
                CategoryItem newCategory = ((CategoryItem) categoryItems.get(position2+1)).withName(name);


                categoryItems.set(position2+1,newCategory);
                adapter.setItems(categoryItems);
                NavController navController = Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
                // Each rename is published under "categoryItems" on the previous back stack
                // entry's SavedStateHandle as the same list instance, whether or not confirm is
                // pressed later.
                navController.getPreviousBackStackEntry().getSavedStateHandle().set("categoryItems",categoryItems);

                dialog.dismiss();
            });
            dialog.show();
        });

        DividerItemDecoration itemDecorator = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ResourcesCompat.getDrawable(requireContext().getResources(), R.drawable.list_separator_1dp, requireContext().getTheme());
        if (drawable != null) {
            itemDecorator.setDrawable(drawable);
        }

        binding.categoryList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.categoryList.addItemDecoration(itemDecorator);
        binding.categoryList.setAdapter(adapter);

        RenameCategoryFragmentArgs args = RenameCategoryFragmentArgs.fromBundle(requireArguments());
        CategoryItem[] categories = args.getCategories();

        Logger.debug("Received categories: %s", Arrays.toString(categories));

        // The list is filled from the arguments only on the first view creation. When the view is
        // recreated, renamed items already in the list are kept.
        if (categoryItems.isEmpty()) {
            categoryItems.addAll(Arrays.asList(categories));
        }
        adapter.setItems(categoryItems);


        // Only an AbstractMainActivity host receives the custom toolbar.
        if(getActivity() instanceof AbstractMainActivity){
            ((AbstractMainActivity)getActivity()).setToolbarView(createContentView(), false);
        }

        binding.confirmButton.setOnClickListener((v)->{
            // This is the only call to updateCategories, so confirming is the only way names reach
            // the server.
            updateCategories();
        });

        binding.titleText.setOnClickListener((v)->{
            // Going back through the title does not send the update.
            requireActivity().onBackPressed();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rename_category;
    }
}
