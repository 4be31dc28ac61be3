package app.observers;

import android.content.Context;
import android.os.Handler;
import android.provider.MediaStore;

/**
 * Mirrors MediaStore's external films into the backup database (Files rows of type 3), with the
 * passes of ImageObserver.
 */
public class VideoObserver extends ImageObserver {
	private static VideoObserver instance;

	private VideoObserver(Handler handler, Context context) {
		super(handler, context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 3, "BuildFilmsBase");
	}

	public static synchronized VideoObserver getInstance(Handler handler, Context context) {
		if (instance == null)
			instance = new VideoObserver(handler, context);
		instance.onChange(false);
		return instance;
	}
}
