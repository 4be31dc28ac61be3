/*
 * Adds a title LiveData that callers can observe to BaseFragment's binding lifecycle, for files
 * screens.
 */
package com.talronor.v6.fragment.disc.files;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.talronor.v6.fragment.BaseFragment;

public abstract class GeneralIbardFilesFragment<B extends ViewDataBinding> extends BaseFragment<B> {
    public abstract LiveData getTitleData();
}
