/*
 * A settings row with a title, a Switch and a description, inflated from
 * R.layout.preference_switch into this RelativeLayout. The constructor looks up the three
 * children, then fills their text from XML attributes. Outside code can only observe the switch,
 * through setOnSwitchCheckedListener.
 */
package com.talronor.ibard.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talronor.ibard.R;


public class PreferenceSwitch extends RelativeLayout {

    private TextView titleView;
    private Switch toggle;
    private TextView descriptionView;

    public PreferenceSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a root attaches the layout to this view and returns it, so the lookups
        // below search the inflated children.
        View root = inflater.inflate(R.layout.preference_switch, this);

        titleView = (TextView) root.findViewById(R.id.title);
        toggle = (Switch) root.findViewById(R.id.switchView);
        descriptionView = (TextView) root.findViewById(R.id.description);

        bindAttributes(context, attrs);
    }

    private void bindAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.PreferenceSwitch, 0, 0
        );

        // Indexes are positions in R.styleable.PreferenceSwitch: 2 is the title, 1 the switch
        // label and 0 the description. An attribute that is not set gives null text.
        try {
            titleView.setText(typedArray.getString(2));
            toggle.setText(typedArray.getString(1));
            descriptionView.setText(typedArray.getString(0));
        } finally {
            // This runs in finally, so the TypedArray is recycled even if a setText call throws.
            typedArray.recycle();
        }
    }

    /**
     * Replaces any listener set earlier on the switch.
     */
    public void setOnSwitchCheckedListener(@NonNull CompoundButton.OnCheckedChangeListener listener) {
        toggle.setOnCheckedChangeListener(listener);
    }

}
