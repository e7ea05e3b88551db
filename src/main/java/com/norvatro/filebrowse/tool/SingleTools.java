/*
 * Formats the current time and parses time strings, by default in the "yyyy.MM.dd HH:mm:ss"
 * pattern, the same layout as the default StoreItem.time.
 */
package com.norvatro.filebrowse.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SingleTools {
    
    public static final String DEFAULT_TIME_FORMAT = "yyyy.MM.dd HH:mm:ss";
    
    public static String getTime(){
        return getTime(DEFAULT_TIME_FORMAT);
    }
    
    public static String getTime(String formatStr) {

        Calendar ca = Calendar.getInstance();

        SimpleDateFormat format = new SimpleDateFormat(formatStr);

        Date date = new Date(ca.getTimeInMillis());

        return format.format(date);
    }
    
    public static long getTimeLongByStr(String timeStr){
        return getTimeLongByStr(timeStr,DEFAULT_TIME_FORMAT);
    }
    
    /**
     * Returns milliseconds since the epoch, read in the default time zone.
     */
    public static long getTimeLongByStr(String timeStr,String timeFormat){

        SimpleDateFormat format = new SimpleDateFormat(timeFormat);

        Date date ;
        
                try {
                    date = format.parse(timeStr);
                } catch (ParseException e) {
                    // Unparseable input yields the current time instead of an error, so callers
                    // cannot tell a bad string from the present moment.
                    date = new Date();
                }
                
        return date.getTime();

    }

}
