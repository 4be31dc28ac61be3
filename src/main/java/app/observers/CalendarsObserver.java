package app.observers;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.CalendarContract;

import com.talronor.v6.ibardcore.IBCApplication;

import app.calendar.sync.CalendarSync;
import app.storage.BackupDatabase;
import app.storage.MessageItem;
import app.storage.NewApiDbHelper;

/**
 * Watches the device's calendars (content://com.android.calendar/calendars) and marks each one in
 * the backup database's Calendars table as to send; a calendar seen for the first time is added.
 * Like CalendarObserver, it goes over the provider once when it is handed out. The events of the
 * calendars are watched by CalendarObserver.
 */
public class CalendarsObserver extends ContentObserver {
	private static CalendarsObserver instance;
	private final Context context;
	private final BackupDatabase database;
	private final int userId;

	private CalendarsObserver(Handler handler, Context context) {
		super(handler);
		this.context = context;
		this.database = ((IBCApplication) context.getApplicationContext()).obtainController();
		this.userId = ((IBCApplication) context.getApplicationContext()).getGroupIdValue();
	}

	public static synchronized CalendarsObserver getInstance(Handler handler, Context context, NewApiDbHelper helper) {
		if (instance == null)
			instance = new CalendarsObserver(handler, context);
		instance.onChange(false);
		return instance;
	}

	@Override
	public void onChange(boolean selfChange) {
		Cursor calendars = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
				new String[]{CalendarContract.Calendars._ID}, null, null, null);
		if (calendars == null)
			return;
		while (calendars.moveToNext()) {
			int id = calendars.getInt(0);
			MessageItem calendar = database.findCalendar(id, userId);
			if (calendar == null) {
				calendar = new MessageItem(id);
				calendar.setHash(new CalendarSync(context).loadCalendarEntity(id).getHash());
				calendar.setToSend(true);
				database.insertCalendar(calendar, userId);
			} else {
				calendar.setToSend(true);
				database.updateCalendar(calendar, userId);
			}
		}
		calendars.close();
	}
}
