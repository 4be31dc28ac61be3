package app.ui2;

import android.widget.SeekBar;

import com.talronor.ibard.EditScanFiltersFragment;

/**
 * Hands the brightness bar's changes to the filter screen.
 */
public class EditScanFiltersProgressListener implements SeekBar.OnSeekBarChangeListener {
    private final EditScanFiltersFragment fragment;

    public EditScanFiltersProgressListener(EditScanFiltersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EditScanFiltersFragment.onBrightnessChanged(fragment, seekBar);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
