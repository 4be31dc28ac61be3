/*
 * A LinearLayoutManager that opts out of predictive item animations, so RecyclerView skips the
 * extra pre-layout pass for items that appear or disappear.
 */
package com.talronor.v6.fragment.disc.files.share.share_in_service.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutManagerNoAnim extends LinearLayoutManager {
    public LinearLayoutManagerNoAnim(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    /**
     * This four-argument form matches the one RecyclerView calls when a layout manager is named in
     * XML.
     */
    public LinearLayoutManagerNoAnim(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
