/*
 * Fills a partner service details panel from one PartnerService value, walking from service to
 * admin to company and showing the service's dash text wherever a company is missing. setService
 * ORs a bit into dirtyFlags and requests a rebind. executeBindings snapshots and clears the bits,
 * calls the getters it needs, and adds branch bits that record whether a company exists. It then
 * sets the text of six TextViews. The fragment variable is stored but read by no binding
 * expression, and no LiveData or observable field is registered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.apiclient2.models.model.partner.PartnerService;
import com.talronor.apiclient2.models.model.partner.PartnerServiceAdmin;
import com.talronor.apiclient2.models.model.partner.PartnerServiceAdminCompany;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.partner_panel.clients.clients.PartnerClientsDetailsFragment;

public class PartnerServiceDetailsBinding extends PartnerClientsDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 7 to 26 are found by id. Slot 0 is the root FrameLayout and slots 1 to 6 are
        // tagged views.
        viewIdMap.put(R.id.textView1, 7);
        viewIdMap.put(R.id.barrier1, 8);
        viewIdMap.put(R.id.nipLabel, 9);
        viewIdMap.put(R.id.barrier3, 10);
        viewIdMap.put(R.id.separator1, 11);
        viewIdMap.put(R.id.occupiedSpaceLabel, 12);
        viewIdMap.put(R.id.barrierOS, 13);
        viewIdMap.put(R.id.separatorFS, 14);
        viewIdMap.put(R.id.freeSpaceLabel, 15);
        viewIdMap.put(R.id.barrierFS, 16);
        viewIdMap.put(R.id.accountValidTillLabel, 17);
        viewIdMap.put(R.id.barrierAVT, 18);
        viewIdMap.put(R.id.separatorSharing, 19);
        viewIdMap.put(R.id.accountCanShareByLinkLabel, 20);
        viewIdMap.put(R.id.barrierSharing, 21);
        viewIdMap.put(R.id.separatorACD, 22);
        viewIdMap.put(R.id.userCountLabel, 23);
        viewIdMap.put(R.id.separatorACDBottom, 24);
        viewIdMap.put(R.id.barrierACD, 25);
        viewIdMap.put(R.id.details_circle_progressbar, 26);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Bits: 0x2 means the service was set and 0x4 requests a full rebind. Bits 0x8 to 0x40 exist
     * only inside executeBindings, as markers for the company branch.
     */
    private long dirtyFlags = -1L;

    public PartnerServiceDetailsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View v) {
        // 27 slots hold indices 0 to 26.
        this(bindingComponent, v, ViewDataBinding.mapBindings(bindingComponent, v, 27, includedLayouts, viewIdMap));
    }

    private PartnerServiceDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots: nothing is registered, so onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[17]
                , (androidx.constraintlayout.widget.Barrier) bindings[8]
                , (androidx.constraintlayout.widget.Barrier) bindings[10]
                , (androidx.constraintlayout.widget.Barrier) bindings[25]
                , (androidx.constraintlayout.widget.Barrier) bindings[18]
                , (androidx.constraintlayout.widget.Barrier) bindings[16]
                , (androidx.constraintlayout.widget.Barrier) bindings[13]
                , (androidx.constraintlayout.widget.Barrier) bindings[21]
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[26]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[12]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[22]
                , (android.view.View) bindings[24]
                , (android.view.View) bindings[14]
                , (android.view.View) bindings[19]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[23]
        );
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.statusText.setTag(null);
        // The root is not among the base-class views, so this subclass keeps its own reference and
        // clears its tag.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelEmail.setTag(null);
        this.labelAddress.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls under mask 0x6, so a full rebind recomputes every text.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 23 goes to setFragment and 12 to setService. Any other id returns false.
        if (23 == variableId) {
            setFragment((PartnerClientsDetailsFragment) variable);
        } else if (12 == variableId) {
            setService((PartnerService) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock, so a service set during this pass causes
        // another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // admin.company.membersQuantityText
        String adminCompanyMembersQuantityText = null;
        // service.productOptionName
        String serviceProductOptionName = null;
        // company != null ? admin.company.membersQuantityText : service.dash
        String adminCompanyMembersQuantityTextMembersQuantityText = null;
        // service.admin.company.nip
        String serviceAdminCompanyNip = null;
        // service != null
        boolean serviceJavaLangObjectNull = false;
        // admin != null
        boolean adminJavaLangObjectNull = false;
        // company != null
        boolean companyJavaLangObjectNull = false;
        // service.admin
        PartnerServiceAdmin serviceAdmin = null;
        // service.dash
        String serviceDash = null;
        // service.admin.name
        String serviceAdminName = null;
        // service.admin.company
        PartnerServiceAdminCompany serviceAdminCompany = null;
        // service.formatExpirationDate()
        String serviceFormatExpirationDate = null;
        // service.formatAccountSize()
        String serviceFormatAccountSize = null;
        // service
        PartnerService service = mService;

        // 0x6 means the service was set or a full rebind was requested. There are no finer bits,
        // so the whole chain is re-read from mService each time.
        if ((dirtyFlags & 0x6L) != 0) {


            serviceJavaLangObjectNull = (service) != (null);
            if (serviceJavaLangObjectNull) {




                serviceProductOptionName = service.getProductOptionName();
                serviceAdmin = service.getAdmin();
                serviceFormatAccountSize = service.formatAccountSize();
                serviceFormatExpirationDate = service.formatExpirationDate();
            }


            // A null service leaves serviceAdmin null, so this check also covers a missing
            // service. Each level gates the next, and company ends null if any link is null.
            adminJavaLangObjectNull = (serviceAdmin) != (null);
            if (adminJavaLangObjectNull) {




                serviceAdminCompany = serviceAdmin.getCompany();
                serviceAdminName = serviceAdmin.getName();
            }


            companyJavaLangObjectNull = (serviceAdminCompany) != (null);


            // Always true inside the outer block. With a company it adds 0x10 and 0x40 (members
            // text and NIP); without one it adds 0x8 and 0x20, whose 0x28 mask fetches the dash
            // instead. Example: a service with an admin but no company gives 0x28, so getDash runs
            // and neither getNip nor getMembersQuantityText does.
            if ((dirtyFlags & 0x6L) != 0) {
                if (companyJavaLangObjectNull) {
                    dirtyFlags |= 0x50L;
                } else {
                    dirtyFlags |= 0x28L;
                }
            }


            if ((dirtyFlags & 0x28L) != 0) {

                if (serviceJavaLangObjectNull) {


                    // Also gated by a non-null service, so with no service the dash stays null and
                    // both fallback texts are null.
                    serviceDash = service.getDash();
                }
            }
            if ((dirtyFlags & 0x40L) != 0) {

                if (companyJavaLangObjectNull) {


                    serviceAdminCompanyNip = serviceAdminCompany.getNip();
                }
            }
            if ((dirtyFlags & 0x10L) != 0) {

                if (companyJavaLangObjectNull) {



                    adminCompanyMembersQuantityText = serviceAdminCompany.getMembersQuantityText();
                }
            }
            // Always true here: totalText gets the members text when a company exists and the dash
            // otherwise.
            if ((dirtyFlags & 0x6L) != 0) {

                if (companyJavaLangObjectNull) {



                    adminCompanyMembersQuantityTextMembersQuantityText = adminCompanyMembersQuantityText;
                } else {



                    adminCompanyMembersQuantityTextMembersQuantityText = serviceDash;
                }
                // without a company the dash placeholder is shown instead of the NIP
                if (!companyJavaLangObjectNull) {



                    serviceAdminCompanyNip = serviceDash;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Texts follow the getters rather than the view names. nameText shows the admin name,
            // phoneText the formatted expiration date and statusText the formatted account size.
            // labelEmail shows the NIP or dash, labelAddress the product option name, and
            // totalText the members text or dash. With a null service every value passed here is
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, serviceAdminName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, serviceFormatExpirationDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, serviceFormatAccountSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelEmail, serviceAdminCompanyNip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelAddress, serviceProductOptionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, adminCompanyMembersQuantityTextMembersQuantityText);
        }
    }

    @Override
    public void setFragment(@Nullable PartnerClientsDetailsFragment Fragment) {
        // Only stores the reference. No bit, notification or rebind follows, because no expression
        // in executeBindings reads it.
        mFragment = Fragment;
    }

    @Override
    public void setService(@Nullable PartnerService Service) {

        this.mService = Service;
        synchronized (this) {
            // 0x2 falls under the 0x6 mask, so one executeBindings pass refreshes all six texts.
            dirtyFlags |= 0x2L;
        }
        // Notifies id 12, the id setVariable maps to this setter.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

}
