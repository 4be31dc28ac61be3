/*
 * Loads the partner's client services through a RequestQueue and exposes them, along with load
 * progress and sort order, as LiveData for the list fragment. setRequestExecutor must be called
 * before loadServices, which otherwise returns without doing anything. On success the response's
 * product option map is kept as filterParams for the filter screen, and each service gets a
 * localized product option name looked up in that map before the list is published. Every outcome
 * sets finished to true, and loadState moves from PENDING to SUCCESS, ERROR or NONE when
 * cancelled.
 */
package com.talronor.ibard.fragments_v6.partner_panel.clients.clients;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.files.model.SortOrder;

import com.talronor.apiclient2.models.model.partner.PartnerProductOption;
import com.talronor.apiclient2.models.model.partner.PartnerService;
import com.talronor.apiclient2.models.response.partner.PartnerServicesResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import partner.requests.GetClients;

import api.ApiCallback;
import api.ApiRequest;

import queue.RequestQueue;

/**
 * ViewModel for partner's clients list.
 * Loads the partner's client services and the product options used for filtering.
 */
public class PartnerClientsViewModel extends ViewModel {

    public enum LoadState {
        NONE, PENDING, SUCCESS, ERROR
    }

    private RequestQueue requestExecutor = null;

    /**
     * Starts as an empty list rather than null, so the first delivery gives observers an empty
     * list.
     */
    private MutableLiveData<List<PartnerService>> services = new MutableLiveData<>(new ArrayList<>());
    // Filter params from API (productOptions) for filter screen dropdown
    private Map<String, PartnerProductOption> filterParams;

    private final MutableLiveData<LoadState> loadState = new MutableLiveData<>(LoadState.NONE);
    /**
     * No initial value; set to false when a load starts and to true when it ends.
     */
    private final MutableLiveData<Boolean> finished = new MutableLiveData<>();

    private MutableLiveData<SortOrder> sortOrder = new MutableLiveData<>(SortOrder.NAME_ASC);

    public Map<String, PartnerProductOption> getFilterParams() {
        return filterParams;
    }

    public MutableLiveData<SortOrder> getSortOrder() {
        return sortOrder;
    }

    public MutableLiveData<LoadState> getLoadState() {
        return loadState;
    }

    public MutableLiveData<Boolean> getFinished() {
        return finished;
    }

    public void setRequestExecutor(RequestQueue requestExecutor) {
        this.requestExecutor = requestExecutor;
    }

    /** Returns localized product option name based on current device language. */
    private String localizedOptionName(PartnerProductOption option) {
        // Chooses by the device language code; e.g. a German device gets getDe, while a language
        // not listed, such as Italian, falls back to getEn.
        switch (Locale.getDefault().getLanguage()) {
            case "pl": return option.getPl();
            case "de": return option.getDe();
            case "fr": return option.getFr();
            case "es": return option.getEs();
            default:   return option.getEn();
        }
    }

    /**
     * Finds localized product option name from API params.
     */
    private String findLocalizedName(String productOptionId, Map<String, PartnerProductOption> productOptions) {
        // Linear scan with a case-insensitive key match, so an id "abc" finds a key "ABC"; a null
        // id or no match gives an empty string.
        for (Map.Entry<String, PartnerProductOption> entry : productOptions.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(productOptionId)) {
                return localizedOptionName(entry.getValue());
            }
        }
        return "";
    }

    public synchronized void toggleSortOrder() {

        // Only NAME_DESC switches to ascending; NAME_ASC or no value switches to descending.
        if (sortOrder.getValue() == SortOrder.NAME_DESC) {
            sortOrder.setValue(SortOrder.NAME_ASC);
        } else {
            sortOrder.setValue(SortOrder.NAME_DESC);
        }
    }

    public MutableLiveData<List<PartnerService>> getServices() {
        return services;
    }

    /**
     * Load partner clients (services) from API.
     */
    public void loadServices() {
        if (requestExecutor == null) {
            return;
        }

        // setValue is used here and in the callbacks, so this method and the callbacks must run on
        // the main thread.
        loadState.setValue(LoadState.PENDING);
        finished.setValue(false);

        ApiRequest request = new GetClients();
        request.setCallback(new ApiCallback<PartnerServicesResponse>() {
            @Override
            public void onSuccess(PartnerServicesResponse responseModel) {
                handleResponse(responseModel);
            }

            void handleResponse(PartnerServicesResponse responseModel) {
                // A response without params ends the load as an error.
                if (responseModel.getParams() != null) {
                    // Store filter params for filter screen dropdown
                    filterParams = responseModel.getParams().getProductOptions();

                    // Fill in the localized product option name of each service
                    List<PartnerService> result = responseModel.getParams().getServices();
                    for (PartnerService service : result) {
                        service.setProductOptionName(findLocalizedName(service.getProductOptionId(), responseModel.getParams().getProductOptions()));
                    }
                    // Published before SUCCESS: the fragment's services observer filters the list
                    // while the state is still PENDING, and the SUCCESS observer then decides the
                    // empty-state view from the filtered count.
                    services.setValue(result);
                    loadState.setValue(LoadState.SUCCESS);
                    finished.setValue(true);
                } else {
                    loadState.setValue(LoadState.ERROR);
                    finished.setValue(true);
                }
            }

            @Override
            public void onCancel() {
                // A cancelled load returns to NONE rather than ERROR.
                loadState.setValue(LoadState.NONE);
                finished.setValue(true);
            }

            @Override
            public void onError(Throwable error) {
                loadState.setValue(LoadState.ERROR);
                finished.setValue(true);
            }
        });
        requestExecutor.execute(request);
    }
}
