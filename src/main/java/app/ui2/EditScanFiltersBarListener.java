package app.ui2;

import android.widget.SeekBar;

import com.talronor.ibard.EditScanFiltersFragment;

/**
 * Hands the contrast bar's changes to the filter screen.
 */
public class EditScanFiltersBarListener implements SeekBar.OnSeekBarChangeListener {
    private final EditScanFiltersFragment fragment;

    public EditScanFiltersBarListener(EditScanFiltersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EditScanFiltersFragment.onContrastChanged(fragment, seekBar);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
