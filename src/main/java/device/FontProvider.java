/*
 * Lazily creates one shared instance and loads the font.ttf asset once; the Context passed on any
 * later call is ignored.
 */
package device;

import android.content.Context;
import android.graphics.Typeface;

public class FontProvider {
	private static Typeface typeface;
	private static FontProvider instance;

	public static FontProvider getInstance(Context context){
    	if (instance == null){
			instance = new FontProvider();
			typeface = Typeface.createFromAsset(context.getResources().getAssets(), "font.ttf");
		}

    	return instance;
	}

	public Typeface getTypeface() {
		return typeface;
	}
}
