package app.observers;

import android.content.Context;
import android.os.Handler;
import android.provider.MediaStore;

/**
 * Mirrors MediaStore's external music into the backup database (Files rows of type 2), with the
 * passes of ImageObserver.
 */
public class AudioObserver extends ImageObserver {
	private static AudioObserver instance;

	private AudioObserver(Handler handler, Context context) {
		super(handler, context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 2, "BuildMusicBase");
	}

	public static synchronized AudioObserver getInstance(Handler handler, Context context) {
		if (instance == null)
			instance = new AudioObserver(handler, context);
		instance.onChange(false);
		return instance;
	}
}
