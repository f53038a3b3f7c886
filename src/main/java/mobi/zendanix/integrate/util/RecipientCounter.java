/*
 * Counts how many recipients of a game request are new for the current day, keeping only one day's
 * recipients in private preferences. A set stored on an earlier day is dropped, not merged. For
 * example, on one day a,b gives 2 and then b,c gives 1; on the next day a gives 1 again.
 */
package mobi.zendanix.integrate.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class RecipientCounter {
    /**
     * Counts the recipients not yet invited today, and keeps them with the day.
     */
    public static int countRecipients(Context context, List<String> recipients) throws ParseException {
        SharedPreferences prefs = context.getSharedPreferences("recipient_counter", Context.MODE_PRIVATE);
        // Locale.US keeps the digits ASCII, so the stored day always parses back; the day follows
        // the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String today = format.format(new Date());
        String day = prefs.getString("day", null);
        Set<String> invited = new HashSet<String>();
        // Both strings are parsed, so an unparsable stored day throws ParseException out of the
        // method before anything is written.
        if (day != null && format.parse(day).equals(format.parse(today)))
            invited.addAll(prefs.getStringSet("recipients", invited));
        int count = 0;
        for (String recipient : recipients) {
            // add is false for someone already invited today or repeated in the list, so
            // duplicates count once.
            if (invited.add(recipient))
                count++;
        }
        // Rewrites today and the merged set even when count is 0; apply updates memory at once and
        // disk later.
        prefs.edit().putString("day", today).putStringSet("recipients", invited).apply();
        return count;
    }
}
