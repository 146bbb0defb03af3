/*
 * Formats the current time with a given pattern and converts millisecond durations to
 * minute:second text.
 */
package com.syvotix.foreignteacher.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String getDate(String formetStile){
        SimpleDateFormat df = new SimpleDateFormat(formetStile, Locale.CHINA);
        return df.format(new Date());
    }

    /**
     * For example, 65432 gives m=1, s=5 and 43 hundredths, which produces "01:05:043"; the
     * hundredths are padded to three digits, and minutes are not wrapped at 60.
     */
    public static String ms2mmssSS(int totalMs){
        int ms = totalMs%1000/10;

        int totalS = totalMs/1000;
        int s = totalS%60;

        int m = totalS/60;

        String msText = String.format("%03d",ms);
        String secText = String.format("%02d",s);
        String minText = String.format("%02d",m);

        return minText + ":" + secText + ":" + msText;
    }

    public static String ms2mmss(int totalMs){
        // Keeps the first five characters, which is "01:05" for the example above.
        return ms2mmssSS(totalMs).substring(0, 5);
    }

}
