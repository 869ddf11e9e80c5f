/*
 * Key made of an owner id and a tag that also carries a 14-digit yyyyMMddHHmmss stamp built from a
 * Calendar. Equality and hashing use only owner id and tag, so keys that differ only in time match
 * in maps and sets.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimestampedKey {
    public String ownerId;
    public String tag;
    public String timestamp;
    public Calendar calendar;


    public TimestampedKey(String ownerId , String tag, Calendar calendar){
        this.ownerId = ownerId;
        this.tag = tag;
        this.calendar = calendar;
        this.timestamp = formatTimestamp(calendar);
    }

    public String formatTimestamp(Calendar calendar){
        // Also overwrites the timestamp field, so calling this again replaces the stamp set in the
        // constructor.
        this.timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(calendar.getTime());
        return timestamp;
    }

    @Override
    public boolean equals(Object obj) {
        TimestampedKey ts = (TimestampedKey) obj;
        return ts.ownerId.equals(this.ownerId) && ts.tag.equals(this.tag);
    }

    @Override
    public int hashCode() {
        return 31 * ownerId.hashCode() + tag.hashCode();
    }
}
