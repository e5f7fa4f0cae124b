/*
 * Parses date text with SimpleDateFormat and reports failure as a 0 timestamp or a null Date
 * instead of throwing ParseException.
 */
package com.melnevia.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeUtil {

    /**
     * 按格式把时间文字转成毫秒时间戳，解析失败返回 0
     */
    public static long date2TimeStampLong(String date, String format) {
        try {
            // A new formatter on each call avoids sharing SimpleDateFormat, which is not
            // thread-safe. Parsing uses the device's default time zone.
            return new SimpleDateFormat(format).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转成 Date，解析失败返回 null
     */
    public static Date StrToDate(String str) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
}
