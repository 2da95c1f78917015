/*
 * Converts between Date, epoch-millisecond longs and text, using date patterns read from string
 * resources. A new SimpleDateFormat is made on every call, so one DateUtils can be shared without
 * locking. Parse failures are rethrown as the original ParseException without being declared,
 * except in parseExifDate, which declares it.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lanretix.android.datatransfer.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint({"SimpleDateFormat"})
public final class DateUtils {
    public final Context context;

    public DateUtils(Context context) {
        this.context = context;
    }

    // Calendar carries overflow into minutes, hours and days, and a negative i moves backwards;
    // for example, adding 90 seconds to 10:59:00 gives 11:00:30.
    public final Date addSeconds(Date date, int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.SECOND, i);
        return calendar.getTime();
    }

    // Parses dateTime with the format_date_time pattern and re-formats it with pattern. Null or
    // empty input returns "" before any parsing, while other unparsable text throws
    // ParseException.
    public final String convertDateFormat(String dateTime, String pattern) {
        if (dateTime == null || dateTime.length() == 0) {
            return "";
        }
        DateFormat src = new SimpleDateFormat(this.context.getString(R.string.format_date_time));
        DateFormat dst = new SimpleDateFormat(pattern);
        Date date;
        try {
            date = src.parse(dateTime);
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
        if (date != null) {
            return dst.format(date);
        }
        return "";
    }

    public final String formatDateTime(long j) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(this.context.getString(R.string.format_date_time));
        return simpleDateFormat.format(instance.getTime());
    }

    // Zero is treated as no date and yields "" instead of the epoch.
    public final String formatTransferDate(long j) {
        if (j == 0) {
            return "";
        }
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(this.context.getString(R.string.transfer_date_time));
        return simpleDateFormat.format(instance.getTime());
    }

    // Null returns 0; empty or malformed text throws ParseException instead.
    public final long parseDateTimeMillis(String str) {
        long j = 0;
        if (str == null) {
            return 0;
        }
        Date parse;
        try {
            parse = new SimpleDateFormat(this.context.getString(R.string.format_date_time)).parse(str);
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
        if (parse != null) {
            j = parse.getTime();
        }
        return j;
    }

    // Uses the format_exif_date_time pattern for EXIF DateTime text such as StorageProvider reads;
    // failures surface as the declared ParseException.
    public final long parseExifDate(String dateString) throws ParseException {
        Date parse = new SimpleDateFormat(this.context.getString(R.string.format_exif_date_time)).parse(dateString);
        return parse != null ? parse.getTime() : 0;
    }

    /** The names MainViewModel, DepositUseCase and RestoreUseCase call: convert = convertDateFormat, formatDate = formatDateTime. */
    public final String convert(String dateTime, String pattern) {
        return convertDateFormat(dateTime, pattern);
    }

    public final String formatDate(long j) {
        return formatDateTime(j);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
