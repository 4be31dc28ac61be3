package seekbar;

import android.widget.SeekBar;

/**
 * Listener for SeekBar change events.
 * 
 */
public interface SeekBarListener extends SeekBar.OnSeekBarChangeListener
{

}
