/*
 * Static helpers for day-level date arithmetic, hiding the soft keyboard and checking whether a
 * dialog can be shown. The date helpers share one Calendar and two SimpleDateFormat instances held
 * in static fields. addDaysToDate moves the shared calendar and then sends the result through the
 * date-only formatter and parseDate.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class RateUsUtils {
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * A single instance shared by all calls. Each call to addDaysToDate overwrites its time before
     * using it.
     */
    public static final Calendar calendar = Calendar.getInstance();

    /**
     * The result has day precision: the shifted instant is formatted as yyyy-MM-dd and parsed
     * back. An input at 18:30 plus 2 days therefore returns midnight two days later in the default
     * time zone. A negative count moves backwards, and a null date returns null.
     */
    public static Date addDaysToDate(int noOfDays, Date mDate) {
        if (mDate == null)
            return null;

        calendar.setTime(mDate);
        calendar.add(Calendar.DAY_OF_MONTH, noOfDays);
        String formattedDate = dateFormat.format(calendar.getTime());
        Log.i("ObRateUsAppUtils", "addDaysInDate: calendar " + formattedDate);
        return parseDate(formattedDate);
    }

    /**
     * Returns null for an empty string or a ParseException. A null string throws
     * NullPointerException from isEmpty, which the catch does not cover.
     */
    public static Date parseDate(String dateString) {
        Date date = null;
        try {
            if (!dateString.isEmpty()) {
                date = dateFormat.parse(dateString);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Any exception, such as a null activity or view, is printed and swallowed, so the call never
     * throws.
     */
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager = null;
        try {
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false for null and true for any non-Activity context. An Activity passes only while
     * it is neither finishing nor destroyed.
     */
    public static boolean canShowDialog(Context context) {
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }

        return true;
    }
}
