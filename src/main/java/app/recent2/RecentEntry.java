/*
 * Holds one recently modified file: its path, thumbnail, modification time, title and type, all
 * set once by the constructor. formatDate turns the modification time into a display string,
 * comparing it with the current time.
 */
package app.recent2;

import android.content.Context;
import android.graphics.Bitmap;

import com.talronor.ibard.R;

import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

public class RecentEntry {

    private String path ;
    private Bitmap thumbnail ;
    private Date modified ;
    private String title ;
    private String type ;

    public RecentEntry(String path, Bitmap thumbnail, Date modified, String title, String type) {
        this.path = path;
        this.thumbnail = thumbnail;
        this.modified = modified;
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getType() {
        return type;
    }

    public Date getModified() {
        return modified;
    }

    /**
     * Shows "<today label>, HH:mm", e.g. "Today, 14:05", when both fall on the same date. Otherwise it
     * shows year.month.day with a zero-padded month and day.
     */
    public String formatDate( Context context )
    {
        // Joda reads the Date's fields in the default time zone, so the comparison below uses the
        // device's local date.
        LocalDateTime modifiedTime = LocalDateTime.fromDateFields( modified ) ;
        LocalDateTime today = LocalDateTime.now() ;
        // Only the calendar date is compared, so an entry from late yesterday falls to the
        // year.month.day format even if it was minutes ago.
        if ( modifiedTime.toLocalDate().equals( today.toLocalDate()))
        {
            String formatted = modifiedTime.toString( DateTimeFormat.forPattern("HH:mm")) ;
            return String.format( Locale.getDefault(), "%s, %s", context.getString( R.string.today), formatted ) ;
        } else {
            return modifiedTime.toString( DateTimeFormat.forPattern("yyyy.MM.dd")) ;
        }

    }

    public String getPath() {
        return path;
    }
}
