/*
 * Static dispatch points for seek bar events. Both bodies are empty, so calling them has no
 * effect.
 */
package seekbar;

import android.widget.SeekBar;

public abstract class SeekBarHelper {
	
	public static void dispatchProgressChanged (final SeekBarListener listener,
		final SeekBar seekBar, final int progress, final boolean fromUser)
	{
	}

	public static void dispatchStartTrackingTouch (final SeekBarListener listener, final SeekBar seekBar)
	{
	}
}
