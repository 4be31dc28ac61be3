/*
 * Placeholder fragment that only inflates the empty layout, with BaseFragment used as a raw type.
 */
package com.talronor.v6.fragment.disc;

import com.talronor.v6.fragment.BaseFragment;

import resources.LayoutIds;

public class EmptyFragment extends BaseFragment {

    public static EmptyFragment newInstance() {
        return new EmptyFragment();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.emptyLayout;
    }
}
