/*
 * Collects app-wide static helpers: time, amount and masked-text formatting; navigation with
 * Intent extras; SharedPreferences and xUtils database access; location, trace, speech and
 * notification setup; a draggable floating action menu; and regex extraction of name, phone,
 * plate, car and address fields from insurer text messages. Much of it runs on shared static state
 * that every caller sees: the SimpleDateFormat fields, the single Toast, the location and trace
 * clients, the WebSocket manager with myUserId, and the USER_LOCATION and Times strings used by
 * the photo watermark. Some calls need an order: initBaiDuYingYan must create the trace client
 * before startTrace or the gather calls, and connectSocket sets the myUserId that the send helpers
 * reuse when they reconnect. parseShortMsg chooses one parser by the message's bracketed tag, and
 * each parser fills a map either field by field through getInfo or from the groups of one combined
 * regex.
 */
package com.torvedor.tuoche.util;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Time;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.torvedor.baidu.BaiduASRDigitalDialog;
import com.torvedor.baidu.ChainRecogListener;
import com.torvedor.baidu.DigitalDialogInput;
import com.torvedor.baidu.MyRecognizer;
import com.torvedor.chatMessage.ChatMessageActivity;
import com.torvedor.tuoche.MyApplication;
import com.torvedor.tuoche.R;
import com.torvedor.tuoche.activity.CreateFreeRideActivity;
import com.torvedor.tuoche.activity.CustomerSalesmanActivity;
import com.torvedor.tuoche.activity.LoginActivity;
import com.torvedor.tuoche.activity.MyAccountActivity;
import com.torvedor.tuoche.activity.OrderManagementActivity;
import com.torvedor.tuoche.activity.SeachOrderActivity;
import com.torvedor.tuoche.activity.SurveyInfoActivity;
import com.torvedor.tuoche.activity.UserCreateOrderActivity;
import com.torvedor.tuoche.entity.AddressBean;
import com.torvedor.tuoche.entity.ChatPushEntity;
import com.torvedor.tuoche.entity.ChatUser;
import com.torvedor.tuoche.entity.CityBean;
import com.torvedor.tuoche.entity.CompanyBean;
import com.torvedor.tuoche.entity.CompanysInfo;
import com.torvedor.tuoche.entity.Customer4SEntity;
import com.torvedor.tuoche.entity.FinshBean;
import com.torvedor.tuoche.entity.MealDO;
import com.torvedor.tuoche.entity.MessageInfo;
import com.torvedor.tuoche.entity.OrderReciveChat;
import com.torvedor.tuoche.entity.ReadMessage;
import com.torvedor.tuoche.entity.UserBean;
import com.torvedor.tuoche.entity.customview.FloatTouchListener;
import com.torvedor.tuoche.manager.Const;
import com.torvedor.tuoche.manager.MyOnTraceListener;
import com.torvedor.tuoche.service.MyPushIntentService;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.RoundingMode;
import java.net.HttpCookie;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import okhttp3.OkHttpClient;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.http.cookie.DbCookieStore;
import org.xutils.x;

public class Utils {
    /**
     * Holds the last non-null cookie that saveCooke found in the xUtils cookie store; it stays
     * null until saveCooke runs.
     */
    public static HttpCookie mCookie;

    /**
     * Reads a string from the application's manifest meta-data. It returns null when the context
     * or key is null, when the package lookup fails, when there is no meta-data bundle, or when
     * the key is absent.
     */
    public static String getMetaValue(Context context, String metaKey) {
        Bundle metaData = null;
        String apiKey = null;
        if (context == null || metaKey == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                apiKey = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return apiKey;
    }

    /**
     * The binding flag lives in the default SharedPreferences under "bind_flag". Only the value
     * "ok", compared without case, counts as bound, so a missing key (read as "") or the "not"
     * written by setBind both give false.
     */
    public static boolean hasBind(Context context) {
        String flag = PreferenceManager.getDefaultSharedPreferences(context).getString("bind_flag", "");
        if ("ok".equalsIgnoreCase(flag)) {
            return true;
        }
        return false;
    }

    /**
     * Writes "ok" or "not" under "bind_flag" with commit(), which saves synchronously, so hasBind
     * sees the new value as soon as this returns.
     */
    public static void setBind(Context context, boolean flag) {
        String flagStr = "not";
        if (flag) {
            flagStr = "ok";
        }
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sp.putString("bind_flag", flagStr);
        sp.commit();
    }

    /**
     * Splits on commas and keeps empty pieces, so "a,,b" gives [a, "", b] and "a," gives [a, ""];
     * text without commas gives a one-element list. A null or empty input returns null rather than
     * an empty list.
     */
    public static List<String> getTagsList(String originalText) {
        if (originalText == null || originalText.equals("")) {
            return null;
        }
        List<String> tags = new ArrayList<String>();
        int indexOfComma = originalText.indexOf(',');
        String tag;
        while (indexOfComma != -1) {
            tag = originalText.substring(0, indexOfComma);
            tags.add(tag);

            originalText = originalText.substring(indexOfComma + 1);
            indexOfComma = originalText.indexOf(',');
        }

        // After the loop the remaining text holds whatever followed the last comma, which may be
        // "", and it becomes the final element.
        tags.add(originalText);
        return tags;
    }

    /**
     * Intent action and extra-key strings, plus TAG, which startRecording uses as its log tag.
     */
    protected static final String ACTION_LOGIN = "com.baidu.pushdemo.action.LOGIN";
    public static final String ACTION_MESSAGE = "com.baiud.pushdemo.action.MESSAGE";
    public static final String ACTION_RESPONSE = "bccsclient.action.RESPONSE";
    public static final String ACTION_SHOW_MESSAGE = "bccsclient.action.SHOW_MESSAGE";
    protected static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_MESSAGE = "message";
    public static final String RESPONSE_CONTENT = "content";
    public static final String RESPONSE_ERRCODE = "errcode";
    public static final String RESPONSE_METHOD = "method";

    public static final String TAG = "PushDemoActivity";

    public static String logStringCache = "";

    public static String myCity;

    public static String getLogText(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("log_text", "");
    }

    public static void setLogText(Context context, String text) {
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(context).edit();
        sp.putString("log_text", text);
        sp.commit();
    }

    /**
     * Turns a duration in milliseconds into one coarse unit (years, days, hours, minutes or
     * seconds). A negative diff returns defaultTime unchanged.
     */
    public static String parseDate(long diff, String defaultTime) {
        Calendar mCalendar = Calendar.getInstance();
        // clear() puts the calendar at 1970-01-01 00:00 in the default time zone; adding diff to
        // that base makes the calendar fields read as elapsed time and not as a real date.
        mCalendar.clear();
        if (diff < 0) {
            return defaultTime;
        }
        // Worked cases: diff of 400 days gives YEAR 1971 and "1年"; 3 days 5 hours gives
        // DAY_OF_YEAR 4 and "3天"; 5 hours gives "5时".
        mCalendar.setTimeInMillis(mCalendar.getTimeInMillis() + diff);
        int year = mCalendar.get(Calendar.YEAR) - 1970;
        if (year > 0) {
            return year + "年";
        }
        int day = mCalendar.get(Calendar.DAY_OF_YEAR);
        if (day > 1) {
            return (day - 1) + "天";
        }
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 2) {
            return hour + "时";
        }
        // Below two hours the hours fold into minutes, so 1 h 30 min becomes 1*60+30 = 90 and
        // returns "90分".
        int minute = hour * 60 + mCalendar.get(Calendar.MINUTE);
        if (minute >= 2) {
            return minute + "分";
        }
        // Below two minutes everything folds into seconds: 1 min 10 s gives 60+10 = 70 and "70秒",
        // and a diff of 0 gives "0秒".
        int sec = minute * 60 + mCalendar.get(Calendar.SECOND);
        return sec + "秒";
    }

    /**
     * 获取汉字串拼音，汉字之间没有分隔符
     *
     * @param chinese 汉字串
     * @return 汉语拼音
     */
    public static String getFullSpell(String chinese) {
        // Characters above 128 are looked up with pinyin4j in lowercase without tones; each other
        // character is appended as it is. For example "A车" gives "Ache". Null or empty input
        // returns "".
        if (TextUtils.isEmpty(chinese)) return "";
        StringBuffer pybf = new StringBuffer();
        char[] arr = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
                    // 非汉字字符没有拼音，返回null
                    if (temp != null) {
                        // A character with several readings contributes only its first reading; a
                        // non-ASCII character with no pinyin, such as a full-width comma, gets a
                        // null array and is dropped.
                        pybf.append(temp[0]);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                }
            } else {
                pybf.append(arr[i]);
            }
        }
        return pybf.toString();
    }

    /**
     * Gives a "... ago" label in the largest non-zero unit. With nowFlag true, timeSp is an
     * instant and the elapsed time from it to now is measured; with nowFlag false the fields come
     * from timeSp itself, read as an instant in the default zone.
     */
    public static String parseTimeApart(long timeSp, boolean nowFlag) {
        Calendar mCalendar = Calendar.getInstance();
        // clear() makes the base the local epoch, so in the nowFlag branch the fields afterwards
        // count elapsed years, months and days.
        mCalendar.clear();
        if (nowFlag) {
            long nowTime = System.currentTimeMillis();
            long diff = nowTime - timeSp;
            mCalendar.setTimeInMillis(mCalendar.getTimeInMillis() + diff);
        } else {
            // Unlike the nowFlag branch, the local-epoch base is replaced here and not added to.
            mCalendar.setTimeInMillis(timeSp);
        }
        int year = mCalendar.get(Calendar.YEAR) - 1970;
        if (year > 0) {
            return year + "年前";
        }
        // Units are tried from months down to minutes, and the first non-zero one wins. MONTH is
        // zero-based, so under a month it reads 0 and is skipped.
        int[] nums = {Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        String[] units = {"月", "天", "小时", "分钟"};
        for (int i = 0; i < nums.length; i++) {
            // DAY_OF_MONTH starts at 1 on the base date, so 1 is subtracted: 45 days reads as
            // month 1 and gives "1月前", and 3 hours gives month 0, day 0 and then "3小时前". Under one
            // minute every unit is 0 and "刚刚" is returned.
            int num = mCalendar.get(nums[i]) - (nums[i] == Calendar.DAY_OF_MONTH ? 1 : 0);
            if (num > 0) {
                return num + units[i] + "前";
            }
        }
        return "刚刚";
    }

    /**
     * 日期格式转换
     */
    private static SimpleDateFormat sdAll = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * These formatters are shared statics used by the date helpers below.
     */
    private static SimpleDateFormat sdYear = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat sdMonth = new SimpleDateFormat("MM-dd HH:mm");
    private static SimpleDateFormat sdHour = new SimpleDateFormat("HH:mm");
    /**
     * Pattern-less shared formatter; both getDate overloads call applyPattern on it, so it keeps
     * whichever pattern the last call set.
     */
    private static SimpleDateFormat df = new SimpleDateFormat();
    private static SimpleDateFormat myYear = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * Shows "HH:mm" for a time earlier today, "yyyy-MM-dd" for an earlier day, and "--" for a
     * future time or when the parse fails.
     */
    public static String parseSendTime(long sendTime) {
        String str = "--";
        String curDay = sdYear.format(new Date());
        try {
            // Today's midnight is obtained by formatting today's date and parsing it again with "
            // 00:00:00" appended.
            long curDayZero = sdAll.parse(curDay + " 00:00:00").getTime();
            long curTime = System.currentTimeMillis();
            if (sendTime > curTime) {
                str = "--";
            } else if (sendTime >= curDayZero) {
                str = sdHour.format(sendTime);
            } else {
                str = sdYear.format(sendTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    //判断时间是否是今天
    public static boolean isToday(long longTime) {
        Calendar newTime = Calendar.getInstance();
        newTime.setTime(new Date(System.currentTimeMillis()));
        Calendar oldTime = Calendar.getInstance();
        oldTime.setTime(new Date(longTime));
        // Same calendar year and same day of year, both in the default time zone.
        return oldTime.get(Calendar.YEAR) == newTime.get(Calendar.YEAR) && oldTime.get(Calendar.DAY_OF_YEAR) - newTime.get(Calendar.DAY_OF_YEAR) == 0;
    }

    public static String parseTimeFormat(long timeSp) {
        return sdYear.format(new Date(timeSp));
    }

    //保存我的需求显示的时间
    public static String myparseTimeFormat(long timeSp) {
        return myYear.format(new Date(timeSp));
    }

    //将时间转换成毫秒数
    public static long getTimeStamp(String time)  {
        try {
            // Parses the "yyyy年MM月dd日" form that myparseTimeFormat produces, giving local midnight
            // of that day. Text in any other form returns 0.
            return myYear.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    //将时间转换成字符串
    public static String getDate(String format, long timeSp) {
        // Replaces the shared formatter's pattern before formatting, so every call must pass the
        // pattern it wants.
        df.applyPattern(format);
        return df.format(new Date(timeSp));
    }

    //将时间转换成字符串
    public static String getDate(String format, Date date) {
        df.applyPattern(format);
        return df.format(date);
    }

    public static String getCurDate() {
        return sdMonth.format(new Date());
    }

    /**
     * 将数字转为人民币
     */
    public static String parseNumber(String s) {
        // The six zeros force at least six integer digits, and the prefix replaces the positive
        // sign. For example "1234.5" parses to 1234.5 and formats as "￥001,234.50".
        DecimalFormat df = new DecimalFormat("000,000.00");
        df.setPositivePrefix("￥");
        String format = "";
        try {
            // Text that does not parse leaves format as "" and returns it.
            format = df.format(new DecimalFormat("000,000.00").parse(s));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * Rounds to the nearest pixel. For example 10 dp at density 2.75 gives 27.5, which rounds to
     * 28.
     */
    public static int dpToPx(Context mContext, int dp) {
        return Math.round(dp * mContext.getResources()
                .getDisplayMetrics().density);
    }

    /**
     * 获取屏幕的宽度px
     */
    public static int getScreenWidth(Context context) {
        // The context must be an Activity, because the cast is made to reach its WindowManager.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Passes no extras, so the result Intent is empty.
     */
    public static void resultActivity(Context mcontext, int resultCode) {
        resultActivity(mcontext, resultCode, null);
    }

    /**
     * Sets the result Intent and then finishes the Activity; the context must be an Activity.
     */
    public static void resultActivity(Context mcontext, int resultCode,
                                      Map<String, Object> values) {
        Intent intent = new Intent();
        putExtras(values, intent);
        ((Activity) mcontext).setResult(resultCode, intent);
        ((Activity) mcontext).finish();
    }

    /**
     * Starts the target with startActivityForResult so that requestCode returns in the caller's
     * onActivityResult.
     */
    public static void switcherFor(Activity mcontext, Class<?> mclass,
                                   int requestCode) {
        switcherFor(mcontext, mclass, requestCode, null);
    }

    /**
     * Extras come from the map through putExtras; a null map adds none.
     */
    public static void switcherFor(Activity mcontext, Class<?> mclass,
                                   int requestCode, Map<String, Object> values) {
        Intent it = new Intent(mcontext, mclass);
        putExtras(values, it);
        mcontext.startActivityForResult(it, requestCode);
    }

    /**
     * Plain start with no extras and no result.
     */
    public static void switcher(Activity mcontext, Class<?> mclass) {
        switcher(mcontext, mclass, null);
    }

    public static void switcher(Activity mcontext, Class<?> mclass,
                                Map<String, Object> values) {
        Intent it = new Intent(mcontext, mclass);
        putExtras(values, it);
        mcontext.startActivity(it);
    }

    /**
     * Copies only String, Integer, String[] and Boolean values into the Intent; any other value
     * type, and null values, are skipped without error.
     */
    private static void putExtras(Map<String, Object> values, Intent it) {
        if (values != null) {
            Set<String> sets = values.keySet();
            Iterator<String> it1 = sets.iterator();
            while (it1.hasNext()) {
                String s = it1.next();
                Object ob = values.get(s);
                if (ob instanceof String) {
                    it.putExtra(s, (String) ob);
                }
                if (ob instanceof Integer) {
                    it.putExtra(s, (Integer) ob);
                }
                if (ob instanceof String[]) {
                    it.putExtra(s, (String[]) ob);
                }
                if (ob instanceof Boolean) {
                    it.putExtra(s, (Boolean) ob);
                }
            }
        }
    }

    /**
     * Column indices into PHONES_PROJECTION; they must stay in step with the order of the four
     * names in that array.
     */
    private static final int PHONES_DISPLAY_NAME = 0;
    private static final int PHONES_NUMBER = 1;
    private static final int PHONES_PHOTO_ID = 2;
    private static final int PHONES_CONTACT_ID = 3;
    /**
     * Plain column names for display name, number, photo id and contact id, read by
     * getPhoneContacts through the indices above.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            "display_name", "data1", "photo_id", "contact_id"};

    /**
     * Makes a fresh Gson on each call; the shared gson field below is used by other helpers.
     */
    public static <T> T parseJson(String gsonText, Class<T> cls) {
        Gson gson = new Gson();
        return gson.fromJson(gsonText, cls);
    }

    public static Gson gson = new Gson();

    /**
     * 判断字符是否为空
     */
    public static boolean isEmpty(String str) {
        // Counts as empty: null, a string made only of space characters, or one that trims to
        // "null". For example "  null " returns true. Only the ' ' character is removed in the
        // second test, not tabs.
        if (str == null || "".equals(str.replace(" ", "")) || "null".equals(str.trim())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Formats with two decimals, always rounding down, and switches to 亿 at 100,000,000 and to 万
     * at 10,000.
     */
    public static String getAmountFromat(double amount) {
        DecimalFormat df = new DecimalFormat("###########0.00");
        df.setMaximumFractionDigits(2);
        df.setGroupingSize(0);
        // FLOOR truncates: 123456 becomes 12.3456 万 and prints "12.34万", while 5 prints "5.00".
        df.setRoundingMode(RoundingMode.FLOOR);
        if (amount >= 100000000) {
            return df.format(amount * 0.00000001) + "亿";
        } else if (amount >= 10000) {
            return df.format(amount / 10000) + "万";
        } else {
            return df.format(amount);
        }
    }

    /**
     * Double.valueOf throws NumberFormatException for text that is not a number, and
     * NullPointerException for null.
     */
    public static String getNormalFormatAmount(String amount) {
        return getNormalFormatAmount(Double.valueOf(amount).doubleValue());
    }

    /**
     * Keeps two decimals without grouping, using DecimalFormat's default half-even rounding.
     */
    public static String getNormalFormatAmount(double amount) {
        DecimalFormat df = new DecimalFormat("###########0.00");
        return df.format(amount);
    }

    /**
     * Replaces the first character with '*'. The name must be non-null and non-empty, or substring
     * throws.
     */
    public static String getHideName(String name) {
        name = "*" + name.substring(1);
        return name;
    }


    /**
     * Keeps the first and last four characters and puts "***" between them: "ABCD12345678WXYZ"
     * gives "ABCD***WXYZ". The input must have at least four characters.
     */
    public static String getHideIdNo(String idNo) {

        String tempMobile = idNo.substring(0, 4) + "***"
                + idNo.substring(idNo.length() - 4);
        return tempMobile;
    }

    /**
     * Exactly 11 characters keep the first 3 and last 4 ("ABCDEFGHIJK" gives "ABC****HIJK"); other
     * lengths over 4 keep only the first 3 plus "***"; up to 4 characters, and null, come back
     * unchanged.
     */
    public static String subStringAndHide(String subStr) {
        if (subStr == null)
            return null;
        else if (subStr.length() == 11) {
            return subStr.substring(0, 3) + "****" + subStr.substring(7);
        } else if (subStr.length() > 4) {
            return subStr.substring(0, 3) + "***";
        }
        return subStr;

    }

    /**
     * Set by setAudio and kept for later use.
     */
    protected static AudioManager audio;

    public static void setAudio(Context context) {
        audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // If either the system or the music stream is below 60% of its maximum, both are raised to
        // full. For example with a maximum of 15 and a level of 8, 8/15 is about 0.53, so both
        // streams are raised.
        if ((double) audio.getStreamVolume(AudioManager.STREAM_SYSTEM)
                / audio.getStreamMaxVolume(AudioManager.STREAM_SYSTEM) < 0.6
                || (double) audio.getStreamVolume(AudioManager.STREAM_MUSIC)
                / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) < 0.6) {
            audio.setStreamVolume(AudioManager.STREAM_SYSTEM,
                    audio.getStreamMaxVolume(AudioManager.STREAM_SYSTEM),
                    AudioManager.FLAG_PLAY_SOUND);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC,
                    audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        }

    }

    /**
     * 获取应用程序版本名称信息
     *
     * @param context
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException to the caller instead of returning a default.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        return packageInfo.versionName;
    }

    public static int getVerSionCode(Context mycontext) {
        // Falls back to 1 when the package lookup fails.
        int versionCode = 1;
        PackageManager pm = mycontext.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(mycontext.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    //判断时间是否合格
    public static Boolean getCalculateJetLag(String createTime, long type) {
        // Returns true once the time elapsed since createTime, in milliseconds, exceeds
        // setMinuteMilliSecond(type), which is type divided by 60000. For example type 600000
        // gives a limit of 10 ms.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime = format.format(date);  //现在时间
        boolean pdSwitch = false;
        try {
            long createTimeStamp = Utils.dateToStamp(createTime);
            // An empty createTime makes dateToStamp return the current time, so the elapsed time
            // is about 0; a parse failure lands in the catch and returns false.
            long typeLong = Utils.setMinuteMilliSecond(type);
            long nowTimeStamp = System.currentTimeMillis();
            long nowToNowTimeDif = nowTimeStamp - createTimeStamp;
            if (nowToNowTimeDif > typeLong) {
                pdSwitch = true;
            }
        } catch (Exception e) {
            System.out.print(e);
        }
        return pdSwitch;
    }

    //将时间转为时间戳
    public static long dateToStamp(String s) throws ParseException {
        long res;
        // Empty or null text returns the current time in place of a parsed value; other text must
        // match "yyyy-MM-dd HH:mm:ss" or ParseException is thrown.
        if (TextUtils.isEmpty(s)) {
            res = System.currentTimeMillis();
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(s);
            res = date.getTime();
        }
        return res;
    }

    //把毫秒数转为分钟
    public static long setMinuteMilliSecond(long type) {
        // Integer division: 90000 gives 1, and anything under 60000 gives 0.
        return type / (1000 * 60);
    }

    /**
     * 判断当前的手机网络状态
     */
    public static boolean getNetWorkState(Context context) {
        boolean isOnLine = false;
        // Below API 21 the legacy per-type NetworkInfo lookups are used; from API 21 on, each
        // active Network is checked in turn. Both paths show a Toast when offline.
        if (Build.VERSION.SDK_INT < 21) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetWorkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetWorkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // The three cases together mean "WiFi or mobile is connected".
            if ((wifiNetWorkInfo.isConnected() && mobileNetWorkInfo.isConnected()) || (wifiNetWorkInfo.isConnected() && !mobileNetWorkInfo.isConnected())
                    || (!wifiNetWorkInfo.isConnected() && mobileNetWorkInfo.isConnected())) {
                isOnLine = true;
            } else {
                isOnLine = false;
            }
            if (!isOnLine) {
                Toast.makeText(context, "网络已断开，请打开网络", Toast.LENGTH_SHORT).show();
            }
        } else {
            System.out.println("API level 大于21");
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // An empty array means no network at all, which shows the offline Toast and returns
            // false.
            Network[] networks = connectivityManager.getAllNetworks();
            StringBuilder sb = new StringBuilder();
            if (networks.length != 0) {
                for (int a = 0; a < networks.length; a++) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[a]);
                    // The first connected WiFi or mobile network ends the loop. A connected mobile
                    // network also shows a Toast saying WiFi is off, even though it is only the
                    // first one found.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                        isOnLine = true;
                        break;
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
                        isOnLine = true;
                        Toast.makeText(context, "WIFI已断开,移动数据已连接", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        isOnLine = false;
                        sb.append(networkInfo.getTypeName() + " connect is " + networkInfo.isConnected());
                    }
                }
                if (!isOnLine) {
                    Toast.makeText(context, "网络已断开，请打开网络", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "网络已断开，请打开网络", Toast.LENGTH_SHORT).show();
                isOnLine = false;
            }
        }
        return isOnLine;
    }

    /**
     * MediaRecorder's setters must run in this order: source, then output format, then file, then
     * encoder, then prepare, then start. Calling them out of order throws IllegalStateException.
     */
    public void startRecording() {
        MediaRecorder recorder = new MediaRecorder();
        // The file lands in an "ivr_record" folder on external storage, named from the current
        // milliseconds, in 3GP format.
        recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_CALL);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        File audioFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "ivr_record");
        if (!audioFolder.exists()) {
            audioFolder.mkdirs();//创建目录
        }
        File audioFileSave = new File(audioFolder, ("ivr_" + System.currentTimeMillis() + ".3gp"));
        String audioFilePath = audioFileSave.getAbsolutePath();
        recorder.setOutputFile(audioFilePath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            recorder.prepare();
        } catch (IOException e) {
            Log.e(TAG, "prepare() failed");
            recorder.release();
            return;
        }
        recorder.start();
    }

    //用DecimalFormat转换成带两位小数点的数据
    public static String simpleDistance(int distance) {
        // Meters to kilometers with up to two decimals and no trailing zeros: 1234 gives "1.23"
        // and 1000 gives "1".
        DecimalFormat df = new DecimalFormat("#.##");//米转换为千米，保留小数点后两位
        return df.format((float) distance / 1000);
    }

    /**
     * One Toast is reused for the whole app, so a new message replaces the one showing instead of
     * queuing behind it.
     */
    private static Toast mToast = null;

    /**
     * The first call's context creates the Toast; later calls only change its text and duration.
     */
    public static void showToast(Context context, String content) {
        if (mToast == null) {
            mToast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(content);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Walks every stored cookie, so mCookie ends up as the last non-null one in the store's order;
     * an empty store leaves it unchanged.
     */
    public static void saveCooke() {
        final List<HttpCookie> cookieList = DbCookieStore.INSTANCE.getCookies();
        for (HttpCookie httpCookie : cookieList) {
            if (httpCookie != null) {
                mCookie = httpCookie;
            }
        }
    }

    //设置标签
    public static void setTag(String tags) {
        // Adds an alias of type "uid" to the push agent held by MyApplication; the result arrives
        // later in the callback, which only logs it.
        MyApplication.mPushAgent.addAlias(tags, "uid", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.e("友盟", ">>>>>>>>>设置标签:" + isSuccess + ">>" + message);
            }
        });
    }

    //删除标签
    public static void removeTag(String tags) {
        // Removes the alias of type "uid" added by setTag; the outcome is only logged.
        MyApplication.mPushAgent.removeAlias(tags, "uid", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.e("友盟", ">>>>>>>>>删除标签:" + isSuccess + ">>" + message);
            }
        });
    }

    /**
     * Maps the server codes open, doing and done to display text; any other value, including null,
     * returns null.
     */
    public static String getOrderStatus(String status) {
        if ("open".equals(status)) {
            return "未接单";
        } else if ("doing".equals(status)) {
            return "已接单";
        } else if ("done".equals(status)) {
            return "已完成";
        }
        return null;
    }

    /**
     * Substring match through SQL LIKE with the name wrapped in %, so an empty name matches every
     * row.
     */
    public static List<CompanyBean> dbFind(String name) throws DbException {
        return MyApplication.getDaoConfig().selector(CompanyBean.class).where("name", "like", "%" + name + "%").findAll();
    }

    public static CompanyBean dbFindById(String id) throws DbException {
        return MyApplication.getDaoConfig().selector(CompanyBean.class).where("id", "=", id).findFirst();
    }

    /**
     * Uses xUtils saveBindingId, which saves the beans and binds their generated ids.
     */
    public static void dbAdd(List<CompanyBean> beans) throws DbException {
        MyApplication.getDaoConfig().saveBindingId(beans);
    }

    /**
     * The table is dropped before saving, so the list replaces every cached company. A null or
     * empty list leaves the table dropped and nothing saved.
     */
    public static void dbSaveOrUpdate(List<CompanyBean> books) throws DbException {
        MyApplication.getDaoConfig().dropTable(CompanyBean.class);//先删除表，再保存
        if (books != null && books.size() > 0) {
            MyApplication.getDaoConfig().saveOrUpdate(books);
        }
    }

    public static List<MealDO> getMealsFromDb(String customerId) throws DbException {
        return MyApplication.getDaoConfig().selector(MealDO.class).where("customerId", "=", customerId).findAll();
    }

    /**
     * Asks for page 1 with pageSize 10000 so the whole company list comes in one response, then
     * replaces the local table through dbSaveOrUpdate.
     */
    public static void getCompanys(final Context context) {
        RequestParams params = new RequestParams(Const.getURL() + "/api/app/customer/select");
        params.addBodyParameter("page", "1");
        params.addBodyParameter("pageSize", "10000");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(final String data) {
                // Gson gives null for an empty body, in which case info.isSuccess() throws inside
                // the callback.
                CompanysInfo info = new Gson().fromJson(data, CompanysInfo.class);
                if (info.isSuccess()) {
                    if (info.getData() == null) {
                        showToast(context, "公司信息为空");
                    } else {
                        if (info.getData().getContent() != null) {
                            try {
                                // Runs on the xUtils callback thread; a database error is only
                                // logged, so the old table may already have been dropped.
                                dbSaveOrUpdate(info.getData().getContent());
                            } catch (DbException e) {
                                Log.e("公司", ">>>>>>>>" + e.toString());
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    showToast(context, "获取公司列表失败:" + info.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast(context, "访问服务器错误:" + ex.getMessage());
            }

            // Returning false means a cached response is not taken as the result.
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //从assets中读取文件
    public static CityBean readFromAssets(Activity activity) {
        CityBean bean = null;
        // try-with-resources closes the asset stream; any read or JSON failure returns null.
        try (InputStream is = activity.getAssets().open("city.json")) {
            String res = readTextFromSDcard(is);
            bean = new Gson().fromJson(res, CityBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    private static String readTextFromSDcard(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is, "utf-8");
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer();
        String lineTxt = null;
        // readLine drops the line breaks, so the lines are joined with nothing between them; this
        // is harmless for JSON.
        while ((lineTxt = bufferedReader.readLine()) != null) {
            buffer.append(lineTxt);
        }
        return buffer.toString();
    }

    /**
     * Returns the body of the newest SMS whose address equals phone exactly, or null when the
     * query gives no cursor.
     */
    public static String getSMSInfo(String phone, Context mContext) {
        try {
            ContentResolver cr = mContext.getContentResolver();
            String[] projection = new String[]{"body"};
            String where = " address = ?";
            Cursor cursor = cr.query(Uri.parse("content://sms/"), projection, where,
                    new String[]{String.valueOf(phone)}, "date desc");
            if (null == cursor)
                return null;
            try {
                // With no matching message moveToNext returns false and the read throws; the outer
                // catch then shows the permission Toast and returns null.
                cursor.moveToNext();
                return cursor.getString(cursor
                        .getColumnIndex("body"));
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            showToast(mContext, "您没有读取短信的权限!");
            return null;
        }
    }

    //保存日志信息到文件
    public static void saveLogInfo(Context context, String msg) {
        FileOutputStream outputStream = null;
        try {
            File file;
            // Appends to "/feima/youmeng.txt" on external storage when it is mounted, otherwise to
            // an app-private file of the same name opened in MODE_APPEND.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                file = new File(Environment.getExternalStorageDirectory() + "/feima/");// 创建目录
                file.mkdir();
                file = new File(file, "youmeng.txt");
                //sd卡已挂载，将文件放在sd卡内
                outputStream = new FileOutputStream(file, true);
                // The message is written as UTF-8 with no separator added, so callers must include
                // their own line breaks.
                outputStream.write(msg.getBytes("UTF-8"));
                outputStream.close(); // 外存文件输出流关闭
                Log.e("友盟", "消息保存成功111");
            } else {
                //否则将文件放在手机内部
                outputStream = context.openFileOutput("youmeng.txt",
                        Context.MODE_APPEND);
                outputStream.write(msg.getBytes("UTF-8"));
                outputStream.close(); // 内存文件输出流关闭
                Log.e("友盟", "消息保存成功222");
            }
        } catch (FileNotFoundException e) {
            Log.e("友盟", "消息保存失败" + "11");
        } catch (IOException e) {
            Log.e("友盟", "消息保存失败" + "22");
        } finally {
            // Closing a stream that the branch already closed does nothing, so the finally block
            // is harmless on the success path.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    //获取手机上的用户信息
    public static UserBean getUserInfo(Context context) {
        // The user is stored as JSON under "user_info" in the private "tuoche" preferences; a
        // missing value or a parse failure returns null.
        SharedPreferences sp = context.getSharedPreferences("tuoche", Context.MODE_PRIVATE);
        String userInfo = sp.getString("user_info", null);
        if (!TextUtils.isEmpty(userInfo)) {
            try {
                return new Gson().fromJson(userInfo, UserBean.class);
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * 用户登录成功后跳转不同页面
     *
     * @param mContext
     */
    public static void gotoCreateOrderView(Context mContext) {
        Log.e("时间", "============登录成功跳转：" + getDate("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        UserBean userBean = Utils.getUserInfo(mContext);
        Log.e("时间", "============登录成功，发送finsh消息：" + getDate("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        // The FinshBean event is posted before the next screen starts, so subscribers can finish
        // their pages first.
        EventBus.getDefault().post(new FinshBean());
        Intent intent = null;
        // Needs a saved user, since getRole is called on the result without a null check. Role 1
        // splits by customer: the fixed id, customer type 3 or no customer open
        // UserCreateOrderActivity; type 2 opens SurveyInfoActivity; any other type opens
        // CustomerSalesmanActivity.
        switch (userBean.getRole()) {
            case 1://司机或单位

                if ("222222222222222222222222".equals(userBean.getCustomerId())) {
                    intent = new Intent(mContext, UserCreateOrderActivity.class);  //我是司机或"我自由"
                } else if (userBean.getCustomer() != null && userBean.getCustomer().getType() == 3) {
                    intent = new Intent(mContext, UserCreateOrderActivity.class);  //我是司机或"我自由"
                } else if (userBean.getCustomer() != null) {
                    if (userBean.getCustomer().getType() == 2) {  //我是查勘
                        intent = new Intent(mContext, SurveyInfoActivity.class);
                    } else {
                        if ("cherry".equals("feima")) {
                            intent = new Intent(mContext, UserCreateOrderActivity.class);
                        } else {  //我是单位
                            intent = new Intent(mContext, CustomerSalesmanActivity.class);
                        }
                    }
                } else {
                    intent = new Intent(mContext, UserCreateOrderActivity.class);
                }

                break;
            case 2://经销商
                intent = new Intent(mContext, SeachOrderActivity.class);
                break;
            case 3://销售员或车主
                intent = new Intent(mContext, CustomerSalesmanActivity.class);
                break;
        }
        // A role other than 1, 2 or 3 leaves intent null, and this call then throws
        // NullPointerException.
        intent.putExtra("ishome", true);
        mContext.startActivity(intent);
    }

    /**
     * 获取屏幕的高度px
     */
    public static int getScreenHeight(Activity mcontext) {
        DisplayMetrics dm = new DisplayMetrics();
        mcontext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int statusBarHeight = 0;
        // Subtracts the system "status_bar_height" dimension when the platform provides it;
        // otherwise returns the full display height.
        int resourceId = mcontext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mcontext.getResources().getDimensionPixelSize(resourceId);
        }
        return dm.heightPixels - statusBarHeight;
    }

    /**
     * 获取名字的首字母大写
     */
    public static String getInitial(String name) {
        // A multi-letter pinyin is cut to its first letter and upper-cased; other characters come
        // back as they are and are upper-cased. An empty name throws on charAt(0).
        String pinyin = Pinyin.toPinyin(name.charAt(0));
        if (pinyin.length() > 1) {
            pinyin = pinyin.charAt(0) + "";
        }
        return pinyin.toUpperCase();
    }

    // 拨打电话到指定号码
    public static void startCall(Context mContext, String telNumber) {
        try {
            Intent intent = new Intent();
            // ACTION_CALL dials straight away and needs the CALL_PHONE permission; without it the
            // SecurityException lands in the catch and a Toast is shown.
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + telNumber);
            intent.setData(data);
            mContext.startActivity(intent);
        } catch (Exception e) {
            Utils.showToast(mContext, "没有拨打电话权限,请先打开拨打电话权限!");
            Log.e("短信", e.toString());
        }
    }

    /**
     * Builds one entry per phone row with a non-empty number, so a contact with several numbers
     * appears once for each. A failure returns whatever had been collected so far.
     */
    public static List<Customer4SEntity.Customer4sBean> getPhoneContacts(Context mContext) {
        List<Customer4SEntity.Customer4sBean> contactsList = new ArrayList<Customer4SEntity.Customer4sBean>();
        try {
            ContentResolver resolver = mContext.getContentResolver();
            // 获取手机联系人
            Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
            if (phoneCursor != null) {
                // Columns are read by the PHONES_* indices, which rely on the projection order.
                while (phoneCursor.moveToNext()) {
                    // 得到手机号码
                    String phoneNumber = phoneCursor.getString(PHONES_NUMBER);
                    // 当手机号码为空的或者为空字段 跳过当前循环
                    if (TextUtils.isEmpty(phoneNumber))
                        continue;
                    // 得到联系人名称
                    String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME);
                    Customer4SEntity.Customer4sBean contact = new Customer4SEntity.Customer4sBean();
                    contact.setNick(contactName);
                    contact.setTel(phoneNumber);
                    contactsList.add(contact);
                }
                if (phoneCursor != null) {
                    phoneCursor.close();
                }
            }
        } catch (Exception e) {
            Utils.showToast(mContext, "获取手机联系人失败,请确认您开启了读取手机通讯录权限!");
        }

        return contactsList;
    }

    /**
     * Created once by initBaiDuYingYan; startTrace, stopTrace, startGather and stopGather all use
     * it without a null check.
     */
    private static LBSTraceClient mTraceClient;

    private static MyOnTraceListener onTraceListener;

    //初始化百度鹰眼数据
    public static void initBaiDuYingYan(Application mApplication) {
        //初始化鹰眼数据
        if (mTraceClient == null) {
            // Client and listener are created only on the first call; the intervals below are set
            // again on every call.
            mTraceClient = new LBSTraceClient(mApplication);
            onTraceListener = new MyOnTraceListener();
            mTraceClient.setOnTraceListener(onTraceListener);
        }
        int gatherInterval = 5;  // 位置采集周期（s）
        int packInterval = 10;  // 打包周期（s）
        // Locations are collected every 5 seconds and packed every 10; the returned code is only
        // logged.
        int mRecode = mTraceClient.setInterval(gatherInterval, packInterval);
        Log.e("鹰眼", "初始化==" + mRecode);
    }

    private static Trace mTrace = null;
    //开始追踪
    public static void startTrace(String entityName) {
        // Made once, so later calls reuse the first entityName even if another is passed.
        if (mTrace == null) {
            mTrace = new Trace(Const.SERVICE_ID, entityName, false);
        }
        // Requires initBaiDuYingYan to have run first.
        mTraceClient.startTrace(mTrace, null);
    }

    /**
     * 停止轨迹服务
     */
    public static void stopTrace() {
        // Stops the same Trace object that startTrace created.
        mTraceClient.stopTrace(mTrace, null);
    }

    /**
     * 开始位置收集
     */
    public static void startGather() {
        // Gathering uses the client's intervals.
        mTraceClient.startGather(null);
    }

    /**
     * 停止位置收集
     */
    public static void stopGather() {
        mTraceClient.stopGather(null);
    }


    //高德SDK相关============================================
    //声明AMapLocationClient类对象
    public static AMapLocationClient mlocationClient;

    //声明AMapLocationClientOption对象
    private static AMapLocationClientOption mLocationOption;

    /**
     * Creates the AMap client and options once, then reapplies high-accuracy, single-fix,
     * with-address options on each call. If the client constructor throws, the client stays null
     * and the method returns early.
     */
    public static void initGaoDeLocation(Context mContext) {
        //初始化定位
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(mContext);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        //初始化AMapLocationClientOption对象
        if (mLocationOption == null) {
            // The options object is created once and reused, so the settings below overwrite any
            // earlier changes to it.
            mLocationOption = new AMapLocationClientOption();
        }
        //高精度模式，只获取一次定位结果
        mLocationOption.setNeedAddress(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);

        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Each call replaces the listener and starts one fix, because the options request a single
     * location.
     */
    public static void startGaoDeLocation(Context context, AMapLocationListener listener) {
        //初始化定位
        initGaoDeLocation(context);
        // Only reached as null when client creation failed in initGaoDeLocation.
        if (mlocationClient == null) {
            return;
        }
        // 设置定位监听
        mlocationClient.setLocationListener(listener);
        // 启动定位
        mlocationClient.startLocation();
    }

    //水印上显示的时间 yyyy-MM-dd HH:mm
    public static String Times;

    /**
     * Uses sdSimpleAll, which is declared just below; static fields are set up before any static
     * method can run.
     */
    public static String getCurDate(long mStartTimeSec) {
        return sdSimpleAll.format(new Date(mStartTimeSec));
    }

    private static SimpleDateFormat sdSimpleAll = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    //拍完照给照片加水印
    public static File makeBitmap(Context context, String wanshing, File f) {
        Bitmap bitmap01 = null;
        // Decodes the full image and puts the location, time and name on it as a watermark, then
        // writes a compressed copy through PhotoUtil.
        bitmap01 = BitmapFactory.decodeFile(f.getPath());
        // Times is filled only when empty, so after the first call it keeps that time until
        // another caller changes it.
        if (TextUtils.isEmpty(Times)) {
            Times = Utils.getCurDate(System.currentTimeMillis());
        }
        if (TextUtils.isEmpty(USER_LOCATION)) {
            USER_LOCATION = "定位失败,无法获取当前地址";
        }
        //添加水印
        Bitmap bitmap = PhotoUtil.addWaterMark(bitmap01, USER_LOCATION + "时间:" + Times + " 姓名:" + wanshing, context);
        // When watermarking returns null, the original bitmap is compressed without a mark.
        if (bitmap != null) {
            bitmap01 = bitmap;
        }
        File file = null;
        try {
            // Compresses back to the source path; on failure the original file is returned
            // unmarked and a Toast says so.
            file = PhotoUtil.compressImage(bitmap01, f.getPath());
        } catch (Exception e) {
            showToast(context, "压缩水印图片失败!系统将上传无水印图片");
            return f;
        }
        return file;
    }

    public static String createFileName(String text) {
        Time t = new Time();
        t.setToNow(); // 取得系统时间
        // Time.month is zero-based, hence the +1; the result looks like "/Y/M/D/" followed by the
        // MD5 of text and "_fileName.jpg".
        String datePath = "/" + t.year + "/" + (t.month + 1) + "/" + t.monthDay + "/";
        String tempText = datePath + MD5Utils.Md5(text);
        String fileName = tempText + "_fileName.jpg";
        System.out.println("我储存的图片的路径是： " + fileName);
        return fileName;
    }

    //Map<String,String>的值转换成逗号分隔的字符串
    public static String mapToStr(Map<String, String> images) {
        StringBuilder sb = new StringBuilder();
        // Joins the map's values with commas in the map's iteration order; the keys are ignored,
        // and null or empty gives "".
        if (images != null) {
            Set<String> keyset = images.keySet();
            for (String fileName : keyset) {
                String curImages = images.get(fileName);
                if (sb.length() == 0) {
                    sb.append(curImages);
                } else {
                    sb.append(",");
                    sb.append(curImages);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 百度语音输入
     *
     * @param activity 当前的activity
     * @param outFile  识别成功的音频文件路径
     * @param recog    回调对象
     * @param listener 自己的实现接口对象
     */
    public static void baiduSpeak(Activity activity, String outFile, MyRecognizer recog, ChainRecogListener listener, int requestCode) {
        // The raw sound resources and "accept-audio-data" are passed to the recognizer through
        // DigitalDialogInput.
        Map<String, Object> params = new HashMap<String, Object>();
        // 设置开始的识别音频
        params.put("sound_start", R.raw.bdspeech_recognition_start);
        // 设置结束的识别音频
        params.put("sound_end", R.raw.bdspeech_speech_end);
        // 设置识别成功的识别音频
        params.put("sound_success", R.raw.bdspeech_recognition_success);
        // 设置识别错误的识别音频
        params.put("sound_error", R.raw.bdspeech_recognition_error);
        // 设置识别取消的识别音频
        params.put("sound_cancel", R.raw.bdspeech_recognition_cancel);

        // 识别成功的音频保存至该文件
        params.put("accept-audio-data", true);

        // outfile is only set when a path is given.
        if (!TextUtils.isEmpty(outFile)) {
            params.put("outfile", outFile);
        }

        // The input is stored statically on the dialog class before the intent that starts it is
        // sent.
        BaiduASRDigitalDialog.setInput(new DigitalDialogInput(recog, listener, params));

        Intent intent = new Intent(activity, BaiduASRDigitalDialog.class);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Tries "<external root>/<packageName>" first and falls back to the app's external files
     * directory. It returns null when neither can be created.
     */
    public static String saveFilePath(String packageName, String fileName, Context mcxt) {
        String savePath = Environment.getExternalStorageDirectory().toString() + "/"
                + packageName;
        if (!makeDir(savePath)) {
            // getExternalFilesDir can return null when external storage is unavailable, in which
            // case getAbsolutePath throws here.
            savePath = mcxt.getExternalFilesDir(packageName).getAbsolutePath();
            if (!makeDir(savePath)) {
                return null;
            }
        }
        return savePath + "/" + fileName;
    }

    /**
     * True when the directory already exists or mkdirs made it.
     */
    public static boolean makeDir(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return file.mkdirs();
        }
        return true;
    }

    /**
     * Builds a draggable round button on an AbsoluteLayout layered over mMainLayout, plus a
     * FloatingActionMenu whose sub-buttons depend on the saved user. The menu is returned so
     * callers can control it.
     */
    public static FloatingActionMenu initCircularFloatingActionMenu(final Activity context, ViewGroup mMainLayout) {
        // 创建子按钮
        SubActionButton.Builder rLSubBuilder = new SubActionButton.Builder(context);
        // 子按钮的布局参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(144, 144);
        // All sub-buttons share this builder and its 144×144 px layout.
        params.setMargins(0, 0, 0, 0);
        rLSubBuilder.setLayoutParams(params);

        ImageView sendOrder = new ImageView(context);
        ImageView order = new ImageView(context);
        ImageView seachOrder = new ImageView(context);
        ImageView myinfo = new ImageView(context);
        // The user is read once, so every click handler below keeps this snapshot until the menu
        // is built again.
        final UserBean userBean = Utils.getUserInfo(context);
        sendOrder.setImageDrawable(context.getResources().getDrawable(R.mipmap.float_send_order_un));
        order.setImageDrawable(context.getResources().getDrawable(R.mipmap.float_order_un_select));
        seachOrder.setImageDrawable(context.getResources().getDrawable(R.mipmap.float_seach_order_un));
        myinfo.setImageDrawable(context.getResources().getDrawable(R.mipmap.float_my_unselect));

        //创建一个整体布局把它添加到主布局，然后加载初始位置的图片和点击事件
        RelativeLayout mFloatBtnWrapper = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.float_btn, null, false);
        ImageView mImageView = mFloatBtnWrapper.findViewById(R.id.iv_shine);
        // The button starts at x 0, y 500 inside the overlay.
        final AbsoluteLayout.LayoutParams mFloatBtnWindowParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 500);
        final AbsoluteLayout mFloatRootView = new AbsoluteLayout(context);
        // The overlay fills the main layout so the button can be placed anywhere over it.
        mMainLayout.addView(mFloatRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFloatRootView.addView(mFloatBtnWrapper, mFloatBtnWindowParams);


        // 贴边时的边距
        final int[] mEdgePadding = new int[1];
        // 10 dp, rounded by adding 0.5, used as the gap when the button snaps to an edge. It sits
        // in a one-element array so the anonymous listener can read it.
        mEdgePadding[0] = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5);
        FloatingActionMenu.Builder rightLowerButtonBuidler = new FloatingActionMenu.Builder(context);

        // Customers of type 2 get no send-order button; everyone else gets it as the first
        // sub-button.
        if (userBean != null && userBean.getCustomer() != null && userBean.getCustomer().getType() == 2) { //如果是查勘
        } else {
            SubActionButton sLSubActionButton2 = rLSubBuilder.setContentView(sendOrder).build();
            rightLowerButtonBuidler.addSubActionView(sLSubActionButton2);
        }

        SubActionButton sLSubActionButton1 = rLSubBuilder.setContentView(order).build();
        SubActionButton sLSubActionButton3 = rLSubBuilder.setContentView(seachOrder).build();
        SubActionButton sLSubActionButton4 = rLSubBuilder.setContentView(myinfo).build();

        // Sub-buttons are spread on a 400 px arc from 70° to -70°.
        rightLowerButtonBuidler
                .addSubActionView(sLSubActionButton1)
                .addSubActionView(sLSubActionButton3)
                .addSubActionView(sLSubActionButton4)
                .setRadius(400)
                .setStartAngle(70)
                .setEndAngle(-70)
                .attachTo(mFloatBtnWrapper);

        ImageView myTemplate = new ImageView(context);
        ImageView goBack = new ImageView(context);

        // Role 1 customers other than the fixed id and types 2 and 3 get a template button, role 2
        // gets a back button, role 3 gets a template button, and other roles get nothing extra.
        if (userBean != null) {
            switch (userBean.getRole()) {
                case 1://司机或单位
                    if (!"222222222222222222222222".equals(userBean.getCustomerId())
                            && userBean.getCustomer() != null
                            && userBean.getCustomer().getType() != 2
                            && userBean.getCustomer().getType() != 3
                            && !"cherry".equals("feima")) {  //我是单位
                        myTemplate.setImageDrawable(context.getResources().getDrawable(R.mipmap.float_mu_ban));
                        SubActionButton sLSubActionButton5 = rLSubBuilder.setContentView(myTemplate).build();
                        rightLowerButtonBuidler.addSubActionView(sLSubActionButton5);
                    }
                    break;
                case 2://经销商
                    goBack.setImageDrawable(context.getResources().getDrawable(R.mipmap.float_back_un));
                    SubActionButton sLSubActionButton6 = rLSubBuilder.setContentView(goBack).build();
                    rightLowerButtonBuidler.addSubActionView(sLSubActionButton6);
                    break;
                case 3://销售员或车主
                    myTemplate.setImageDrawable(context.getResources().getDrawable(R.mipmap.float_mu_ban));
                    SubActionButton sLSubActionButton7 = rLSubBuilder.setContentView(myTemplate).build();
                    rightLowerButtonBuidler.addSubActionView(sLSubActionButton7);
                    break;
            }
        }

        final FloatingActionMenu rightLowerMenu = rightLowerButtonBuidler.build();
        // The touch listener needs real screen positions and sizes, which exist only after layout,
        // so this runs on the first global layout and then removes itself to run once.
        mFloatRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            // 布局结束后执行
            public void onGlobalLayout() {
                // 布局完毕后移除监听

                mFloatRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int[] location = new int[2];
                int startY = Math.max(location[1], mFloatBtnWrapper.getTop());
                // 创建触摸监听器，移动范围为主布局在屏幕上的区域
                Rect moveRange = new Rect();
                // The drag range is the main layout's rectangle on screen.
                mMainLayout.getLocationOnScreen(location);
                moveRange.set(location[0], location[1], location[0] + mMainLayout.getWidth(), location[1] + mMainLayout.getHeight());
                FloatTouchListener listener = new FloatTouchListener(context, moveRange, mFloatBtnWrapper, mFloatBtnWindowParams, location[1],
                        mEdgePadding[0], rightLowerMenu);
                listener.setFloatButtonCallback(new FloatTouchListener.FloatButtonCallback() {
                    @Override
                    public void onTouch(MotionEvent motionEvent) {
                    }

                    // Within 400 px of the top the menu opens in a top variant, within 400 px of
                    // the overlay's bottom in a bottom variant, otherwise sideways. The left
                    // variants are used only when screenWidth is 3. For example y 300 gives top,
                    // and y 1000 with an overlay height of 1300 gives bottom, because 1400 exceeds
                    // 1300.
                    @Override
                    public void onPositionChanged(int x, int y, int screenWidth, float marginPercentage) {
                        // 根据悬浮按钮所在的位置调整菜单展开方向
                        int direction = screenWidth == 3 ? 1 : 0;
                        // 根据是否在顶端确定顶端还是底端
                        if (y - 400 < 0) {
                            if (direction != 0) {
                                rightLowerMenu.isLeftTop();
                                Log.e("位置", "左上");
                            } else {
                                rightLowerMenu.isRightTop();
                                Log.e("位置", "右上");
                            }
                        } else if (y + 400 > mFloatRootView.getMeasuredHeight()) {
                            if (direction != 0) {
                                rightLowerMenu.isLeftBottom();
                                Log.e("位置", "左下");
                            } else {
                                rightLowerMenu.isRightBottom();
                                Log.e("位置", "右下");
                            }
                        } else {
                            if (direction != 0) {
                                rightLowerMenu.isLeft();
                                Log.e("位置", "左边");
                            } else {
                                rightLowerMenu.isRight();
                                Log.e("位置", "右边");
                            }
                        }
                    }
                });
                // The same view gets both the drag listener and the click listener.
                mFloatBtnWrapper.setOnTouchListener(listener);
                mFloatBtnWrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Spins the shine image about its center; a repeat count of 3 means four
                        // one-second turns in all.
                        RotateAnimation animation = new RotateAnimation(0, 360,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setDuration(1000);//设置动画时间,单位毫秒
                        animation.setRepeatCount(3);//设置循环次数
                        mImageView.startAnimation(animation);//开始动画
                        // The shine image shows the selected picture while the menu is open and
                        // the unselected one when it is closed.
                        if (rightLowerMenu.isOpen()) {
                            rightLowerMenu.close(true);
                            mImageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.float_center_unselect));
                        } else {
                            mImageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.float_center_select));
                            rightLowerMenu.open(true);
                        }
                    }
                });
            }
        });

        // Without a saved user this opens login; the menu is toggled in both cases.
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean == null) {
                    login(context);
                } else {
                    Intent intent = new Intent(context, OrderManagementActivity.class);
                    context.startActivity(intent);
                }
                rightLowerMenu.toggle(true);
            }
        });
        //查询
        seachOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean == null) {
                    login(context);
                } else {
                    Intent intent = new Intent(context, SeachOrderActivity.class);
                    context.startActivity(intent);
                    rightLowerMenu.toggle(true);
                }
            }
        });

        //我的
        myinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the account screen without checking for a saved user.
                Intent intent = new Intent(context, MyAccountActivity.class);
                context.startActivity(intent);
                rightLowerMenu.toggle(true);
            }
        });

        //返回
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean == null) {
                    login(context);
                } else {
                    Intent intent = new Intent(context, CreateFreeRideActivity.class);
                    context.startActivity(intent);
                    rightLowerMenu.toggle(true);
                }
            }
        });

        //发单
        sendOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is toggled before the checks, so it closes even when nothing is
                // started.
                rightLowerMenu.toggle(true);
                if (userBean == null) {
                    login(context);
                } else {
                    // Role 1 users with the fixed customer id cannot open the create-order screen
                    // from here.
                    if (userBean.getRole() == 1 && "222222222222222222222222".equals(userBean.getCustomerId())) {
                        return;
                    } else if ("cherry".equals("feima")) {
                        return;
                    }
                    Intent ii = new Intent(context, UserCreateOrderActivity.class);
                    context.startActivity(ii);
                }
            }
        });

        // A touch on the main layout closes an open menu; returning false lets the touch go on to
        // the layout's other handling.
        mMainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (rightLowerMenu.isOpen()) {
                    rightLowerMenu.close(true);
                }
                return false;
            }
        });
        return rightLowerMenu;
    }

    /**
     * Starts LoginActivity from the given context.
     */
    public static void login(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 将百度Point 转换为高德 DPoint
     */
    public static com.amap.api.location.DPoint baiDuToGaoDe(Context context, com.amap.api.location.DPoint latLng) throws Exception {
        CoordinateConverter converter = new CoordinateConverter(context);
        // Marks the source as Baidu coordinates; convert() returns the AMap DPoint and may throw
        // to the caller.
        converter.from(CoordinateConverter.CoordType.BAIDU);
        // sourceLatLng待转换坐标点 DPoint类型
        converter.coord(latLng);
        // 执行转换操作
        return converter.convert();
    }

    /**
     * Picks a parser from the tag at the start of the message, or at the end for two tags.
     * Anything unmatched goes to parsePingAnShortMessage. Every parser returns a map keyed by
     * userName, userPhone, carPlate, car and carAddr, some with extra repair-shop keys.
     */
    public static Map<String, String> parseShortMsg(String content) {
        Map<String, String> map = new HashMap<>();
        // Both prefixes here go to parseRenBaoShortMessage, which tells them apart again by its
        // own prefix test.
        if (content.startsWith("【浙江人保财险】报案车") || content.startsWith("【人保财险】")) {//人保
            map = parseRenBaoShortMessage(content);
        } else if (content.startsWith("【浙江人保财险】标的车")) {
            map = parseRenBaoCaiXianShortMessage(content);
        } else if (content.startsWith("【杭州人保财险】[消息]")) {
            map = parseZheJiangRenBaoCaiXianShortMessage(content);
        } else if (content.startsWith("【杭州人民保险】")) {
            map = parseRenMinBaoXianShortMessage(content);
        } else if (content.startsWith("【宁波人保网约车】")) {
            map = parseNingBoWangYueCheShortMessage(content);
        } else if (content.startsWith("【中华保险】")) {
            map = parseZhongHuaBaoXianShortMessage(content);
        } else if (content.startsWith("【永安保险】")) {
            map = parseYongAnShortMessage(content);
        } else if (content.startsWith("【中国人寿财险】")) {
            map = parseZhongGuoRenShoCaiXianShortMessage(content);
        } else if (content.endsWith("【安诚保险】")) {
            map = parseAnChengShortMessage(content);
        } else if (content.endsWith("【紫金保险】")) {
            map = parseZiJinShortMessage(content);
        } else {//平安
            // Fallback for every text not matched above, so unrecognized messages are parsed with
            // these patterns and usually give "" fields.
            map = parsePingAnShortMessage(content);
        }
        return map;
    }

    /**
     * Each field uses its own regex through getInfo, so a missing field becomes "" without
     * affecting the others.
     */
    public static Map<String, String> parsePingAnShortMessage(String content) {
        Map<String, String> map = new HashMap<>();
        //平安
        String regex = "远程查勘/被保险人(.*?)/";
        String userName = getInfo(regex, content);
        Log.e("短信", "用户名:" + userName);
        map.put("userName", userName);

        // From the first full-width comma up to and including the first 车.
        regex = "，(.*?车)";
        String car = getInfo(regex, content);
        Log.e("短信", "车辆:" + car);
        map.put("car", car);

        // Text after that first 车 and before 驾驶员, found between full-width commas.
        regex = "，.*?车(.*?)驾驶员.*，";
        String carPlate = getInfo(regex, content);
        Log.e("短信", "车牌:" + carPlate);
        map.put("carPlate", carPlate);

        // After a "/单/" or "/多/" marker and a comma, up to the first %.
        regex = "/[单，多]/.*?，(.*?)%";
        String carAddr = getInfo(regex, content);
        Log.e("短信", "地址:" + carAddr);
        map.put("carAddr", carAddr);

        regex = "客户联系电话 (.*?) ，";
        String userPhone = getInfo(regex, content);
        Log.e("短信", "电话:" + userPhone);
        map.put("userPhone", userPhone);
        return map;
    }

    /**
     * Works from the first mobile-like number: 11 digits starting 1 and then 3 to 9.
     */
    public static Map<String, String> parseYongAnShortMessage(String content) {
        Map<String, String> map = new HashMap<>();
        // The name is taken from a space up to that number.
        String regex = " (.*?)1[3-9]\\d{9}.*?";
        String userName = getInfo(regex, content);
        Log.e("短信", "用户名:" + userName);
        map.put("userName", userName);

        regex = ".*?(1[3-9]\\d{9}).*?";
        String userPhone = getInfo(regex, content);
        Log.e("短信", "电话:" + userPhone);
        map.put("userPhone", userPhone);

        regex = "【永安保险】查勘地点：(.*?) ";
        String carAddr = getInfo(regex, content);
        Log.e("短信", "地址:" + carAddr);
        map.put("carAddr", carAddr);

        // carPlate is group 1 of this pattern. Only the first alternative contains that group, so
        // a match through a later alternative gives group 1 as null.
        regex = ".*?([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{1}(([A-HJ-Z]{1}[A-HJ-NP-Z0-9]{5})|([A-HJ-Z]{1}(([DF]{1}[A-HJ-NP-Z0-9]{1}[0-9]{4})|([0-9]{5}[DF]{1})))|([A-HJ-Z]{1}[A-D0-9]{1}[0-9]{3}警)))|([0-9]{6}使)|((([沪粤川云桂鄂陕蒙藏黑辽渝]{1}A)|鲁B|闽D|蒙E|蒙H)[0-9]{4}领)|(WJ[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼·•]{1}[0-9]{4}[TDSHBXJ0-9]{1})|([VKHBSLJNGCE]{1}[A-DJ-PR-TVY]{1}[0-9]{5})*.?";
        String carPlate = getInfo(regex, content);
        Log.e("短信", "车牌:" + carPlate);
        map.put("carPlate", carPlate);

        // The car is the text after the plate up to and including the next 车; the plate text goes
        // straight into the pattern.
        regex = ".*?" + carPlate + "(.*?车).*?";
        String car = getInfo(regex, content);
        Log.e("短信", "车辆:" + car);
        map.put("car", car);
        return map;
    }

    //浙江保险通用
    public static Map<String, String> parseRenBaoShortMessage(String str) {
        // ASCII commas and colons become full-width and newlines are removed, so one pattern fits
        // both punctuation styles.
        String content = str.replaceAll(",", "，");
        content = content.replaceAll(":", "：");
        content = content.replaceAll("\n", "");

        Map<String, String> map = new HashMap<>();

        // The full report form has ten groups; the report number (1) and time (7) are not stored,
        // and groups 8 to 10 fill the repair-shop keys.
        if (content.startsWith("【浙江人保财险】")) {
            String reg = "【浙江人保财险】报案车，报案号：(.*?)，车牌号：(.*?)，品牌：(.*?)，报案人：(.*?)，联系电话：(.*?)，出险地点：(.*?)，出险时间：(.*?)，推荐维修单位：(.*?)， 维修单位联系人：(.*?)，维修单位联系电话：(.*?)。";
            Pattern pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(content);
            // With no match the map is returned empty for this branch.
            if(matcher.find()){
               String carPlate = matcher.group(2);
               Log.e("短信", "车牌:" + carPlate);
               map.put("carPlate", carPlate);

               String car = matcher.group(3);
               Log.e("短信", "车辆:" + car);
               map.put("car", car);

               String userName = matcher.group(4);
               Log.e("短信", "用户名:" + userName);
               map.put("userName", userName);

               String userPhone = matcher.group(5);
               Log.e("短信", "电话:" + userPhone);
               map.put("userPhone", userPhone);

               String carAddr = matcher.group(6);
               Log.e("短信", "地址:" + carAddr);
               map.put("carAddr", carAddr);

               String reciveCarAddr = matcher.group(8);
               Log.e("短信", "接车地址:" + reciveCarAddr);
               map.put("reciveCarAddr", reciveCarAddr);

               String reciveUserName = matcher.group(9);
               Log.e("短信", "接车人:" + reciveUserName);
               map.put("reciveUserName", reciveUserName);

               String reciveUserPhone = matcher.group(10);
               Log.e("短信", "接车人电话:" + reciveUserPhone);
               map.put("reciveUserPhone", reciveUserPhone);
            }else{
                Log.e("短信", "解析失败:正则表达式异常");
            }
        } else {
            // Only messages starting exactly with the 标的车 form match here, although any text with
            // this prefix reaches the branch.
            String reg = "【人保财险】标的车，查勘，案号.*?，(.*?)，车名(.*?)， 联系电话(.*?)，地点(.*?)，出险时间.*?，当前出险事故非单方事故";
            Pattern pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(content);
            // The fixed userName is put before matching, so it is present even when the pattern
            // fails.
            map.put("userName", "人保客户");
            if(matcher.find()){
               String carPlate = matcher.group(1);
               Log.e("短信", "车牌:" + carPlate);
               map.put("carPlate", carPlate);

               String car = matcher.group(2);
               Log.e("短信", "车辆:" + car);
               map.put("car", car);

               String userPhone = matcher.group(3);
               Log.e("短信", "电话:" + userPhone);
               map.put("userPhone", userPhone);

               String carAddr = matcher.group(4);
               Log.e("短信", "地址:" + carAddr);
               map.put("carAddr", carAddr);
            }else{
                Log.e("短信", "解析失败:正则表达式异常");
            }
        }

        return map;
    }

    /**
     * Every field is matched on its own by label with a full-width colon up to a full-width comma,
     * so a missing label gives "" for that key only.
     */
    public static Map<String, String> parseNingBoWangYueCheShortMessage(String content) {
        Map<String, String> map = new HashMap<>();
        Log.e("短信", "宁波:" + content);
        // No punctuation normalization is done here, unlike the parsers that swap ASCII commas and
        // colons.
        String reg = "报案人：(.*?)，";
        String userName = getInfo(reg, content);

        reg = "联系电话：(.*?)，";
        String userPhone = getInfo(reg, content);

        reg = "车牌号：(.*?)，";
        String carPlate = getInfo(reg, content);

        reg = "品牌：(.*?)，";
        String car = getInfo(reg, content);

        reg = "出险地点：(.*?)，";
        String carAddr = getInfo(reg, content);

        reg = "推荐维修单位：(.*?)，";
        String reciveCarAddr = getInfo(reg, content);

        reg = "维修单位联系人：(.*?)，";
        String reciveUserName = getInfo(reg, content);

        reg = "维修单位联系电话：(.*?)。";
        String reciveUserPhone = getInfo(reg, content);

        map.put("userName", userName);
        map.put("userPhone", userPhone);
        map.put("carPlate", carPlate);
        map.put("car", car);
        map.put("carAddr", carAddr);

        Log.e("短信", "接车地址:" + reciveCarAddr);
        map.put("reciveCarAddr", reciveCarAddr);

        Log.e("短信", "接车人:" + reciveUserName);
        map.put("reciveUserName", reciveUserName);

        Log.e("短信", "接车人电话:" + reciveUserPhone);
        map.put("reciveUserPhone", reciveUserPhone);
        return map;
    }

    /**
     * Punctuation is made full-width first, then each field is found by its label.
     */
    public static Map<String, String> parseZhongHuaBaoXianShortMessage(String str) {
        String content = str.replaceAll(",", "，");
        content = content.replaceAll(":", "：");
        content = content.replaceAll("\n", "");

        Map<String, String> map = new HashMap<>();
        String reg = "报案人(.*?)，";
        String userName = getInfo(reg, content);

        reg = "电话(.*?)。";
        String userPhone = getInfo(reg, content);

        // Seven or eight characters after the label.
        reg = "车牌号(.{7,8})";
        String carPlate = getInfo(reg, content);

        // The car text runs from after the plate to the first 的.
        reg = "车牌号.{7,8}(.*?)的";
        String car = getInfo(reg, content);

        // The address is the text between 在 and 因.
        reg = "在(.*?)因";
        String carAddr = getInfo(reg, content);


        map.put("userName", userName);
        map.put("userPhone", userPhone);
        map.put("carPlate", carPlate);
        map.put("car", car);
        map.put("carAddr", carAddr);


        return map;
    }

    /**
     * Fields sit after 联系人 and are separated by 、: name, phone, plate, car in that order.
     */
    public static Map<String, String> parseAnChengShortMessage(String str) {
        Map<String, String> map = new HashMap<>();
        String reg = "联系人(.*?)、";
        String userName = getInfo(reg, str);

        reg = "联系人电话(.*?)、";
        String userPhone = getInfo(reg, str);

        // Counts 、 separators after the phone label: one for the plate, two for the car.
        reg = "联系人电话.*?、(.*?)、";
        String carPlate = getInfo(reg, str);

        reg = "联系人电话.*?、.*?、(.*?)、";
        String car = getInfo(reg, str);

        // Uses an ASCII colon, because this parser does no punctuation normalization.
        reg = "查勘地址:(.*?)。";
        String carAddr = getInfo(reg, str);


        map.put("userName", userName);
        map.put("userPhone", userPhone);
        map.put("carPlate", carPlate);
        map.put("car", car);
        map.put("carAddr", carAddr);

        return map;
    }

    /**
     * Parentheses become colons and hyphens are removed, so a phone written as "(xxx-xxx)" reads
     * as ":xxxxxx:" for the pattern below.
     */
    public static Map<String, String> parseZiJinShortMessage(String content) {
        Map<String, String> map = new HashMap<>();

        content = content.replace("(", ":");
        content = content.replace(")", ":");

        content = content.replaceAll("-", ""); //去掉"-"符号

        // One pattern gives name, phone, plate, car and address in groups 1 to 5; the text must
        // end with the tag for the final part to match.
        Pattern pa = Pattern.compile(".*?,联系人:(.*?):(.*?):,被保险人:.*?:(.*?)，(.*?):,时间:.*?,查勘地点:(.*?),.*?【紫金保险】");
        Matcher ma = pa.matcher(content);
        Log.e("短信", "紫金保险");
        if (ma.find()) {
            String userName = ma.group(1);
            Log.e("短信", "用户名:" + userName);
            map.put("userName", userName);

            String userPhone = ma.group(2);
            Log.e("短信", "电话:" + userPhone);
            map.put("userPhone", userPhone);

            String carPlate = ma.group(3);
            Log.e("短信", "车牌:" + carPlate);
            map.put("carPlate", carPlate);

            String car = ma.group(4);
            Log.e("短信", "车辆:" + car);
            map.put("car", car);

            String carAddr = ma.group(5);
            Log.e("短信", "地址:" + carAddr);
            map.put("carAddr", carAddr);
        } else {
            Log.e("短信", "解析失败:正则表达式异常");
        }
        return map;
    }

    /**
     * Normalizes punctuation and newlines, then reads space-separated labeled fields.
     */
    public static Map<String, String> parseZhongGuoRenShoCaiXianShortMessage(String str) {
        String content = str.replaceAll(",", "，");
        content = content.replaceAll(":", "：");
        content = content.replaceAll("\n", "");

        Map<String, String> map = new HashMap<>();

        // The address group is greedy and takes the rest of the message.
        Pattern pa = Pattern.compile("【中国人寿财险】事故号.*? 车牌号(.*?)联系人(.*?) 手机号(.*?) 出险时间.*? 出险地点(.*)");
        Matcher ma = pa.matcher(content);
        if (ma.find()) {
            String carPlate = ma.group(1);
            Log.e("短信", "车牌:" + carPlate);
            map.put("carPlate", carPlate);

            String userName = ma.group(2);
            Log.e("短信", "用户名:" + userName);
            map.put("userName", userName);

            String userPhone = ma.group(3);
            Log.e("短信", "电话:" + userPhone);
            map.put("userPhone", userPhone);

            String carAddr = ma.group(4);
            Log.e("短信", "地址:" + carAddr);
            map.put("carAddr", carAddr);
        } else {
            Log.e("短信", "解析失败:正则表达式异常");
        }
        // car is always set to "无", match or not.
        map.put("car", "无");
        return map;
    }

    /**
     * Needs ASCII commas, with two in a row between the plate and the phone; no normalization is
     * done, and userName is set to "" on a match.
     */
    public static Map<String, String> parseRenBaoCaiXianShortMessage(String content) {
        Map<String, String> map = new HashMap<>();

        Pattern pa = Pattern.compile("【浙江人保财险】标的车，查勘,.*?,(.*?),,(.*?),地点(.*?),.*?");
        Matcher ma = pa.matcher(content);
        if (ma.find()) {
            String carPlate = ma.group(1);
            Log.e("短信", "车牌:" + carPlate);
            map.put("carPlate", carPlate);
            map.put("userName", "");

            String userPhone = ma.group(2);
            Log.e("短信", "电话:" + userPhone);
            map.put("userPhone", userPhone);

            String carAddr = ma.group(3);
            Log.e("短信", "地址:" + carAddr);
            map.put("carAddr", carAddr);

        } else {
            Log.e("短信", "解析失败:正则表达式异常");
        }
        // car is always "无", even when the pattern fails.
        map.put("car", "无");


        return map;
    }

    /**
     * Removes newlines, parentheses, square brackets and control characters (\p{C}), then reads
     * positional fields.
     */
    public static Map<String, String> parseRenMinBaoXianShortMessage(String message) {

        String content = message.replaceAll("\n", "").replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("\\[", "").replaceAll("]", "").replaceAll("\\p{C}", "");
        Map<String, String> map = new HashMap<>();
        // After the first full-width colon and an alphanumeric code come the name, then 标 plus the
        // plate, the car, one skipped field and the address, all split by full-width commas;
        // userPhone is left "".
        Pattern pa = Pattern.compile(".*?：[A-Za-z0-9]+(.*?)，标(.*?)，(.*?)，.*?，(.*?)，.*?，.*?");
        Matcher ma = pa.matcher(content);
        if (ma.find()) {
            String userName = ma.group(1);
            Log.e("短信", "用户名:" + userName);
            map.put("userName", userName);

            String carPlate = ma.group(2);
            Log.e("短信", "车牌:" + carPlate);
            map.put("carPlate", carPlate);

            String car = ma.group(3);
            Log.e("短信", "车辆:" + car);
            map.put("car", car);

            String carAddr = ma.group(4);
            Log.e("短信", "地址:" + carAddr);
            map.put("carAddr", carAddr);

            map.put("userPhone", "");

        } else {
            Log.e("短信", "解析失败:正则表达式异常");
        }
        return map;
    }

    public static Map<String, String> parseZheJiangRenBaoCaiXianShortMessage( String message) {

        // Like parseRenMinBaoXianShortMessage, but a triple space becomes an ASCII comma, and "。"
        // is appended so the final phone group always has a terminator.
        String content = message.replaceAll("\n", "").replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("\\[", "").replaceAll("]", "").replaceAll("   ", ",").replaceAll("\\p{C}","") + "。";
        Log.e("短信", "人保财险消息:" + content);
        Map<String, String> map = new HashMap<>();
        // The phone is the text after the first ASCII comma that follows the first 。, up to the
        // next 。.
        Pattern pa = Pattern.compile(".*?：[A-Za-z0-9]+(.*?)，标(.*?)，(.*?)，.*?，(.*?)，.*?，.*?。.*?,(.*?)。");
        Matcher ma = pa.matcher(content);
        if (ma.find()) {
            String userName = ma.group(1);
            Log.e("短信", "用户名:" + userName);
            map.put("userName", userName);

            String carPlate = ma.group(2);
            Log.e("短信", "车牌:" + carPlate);
            map.put("carPlate", carPlate);

            String car = ma.group(3);
            Log.e("短信", "车辆:" + car);
            map.put("car", car);

            String carAddr = ma.group(4);
            Log.e("短信", "地址:" + carAddr);
            map.put("carAddr", carAddr);

            String userPhone = ma.group(5);
            Log.e("短信", "电话:" + userPhone);
            map.put("userPhone", userPhone);
        } else {
            Log.e("短信", "解析失败:正则表达式异常");
        }
        return map;
    }


    /**
     * Returns group 1 of the first match, or "" with no match. The regex must have at least one
     * group, and group 1 can be null if it did not take part in the match.
     */
    private static String getInfo(String regex, String content) {
        String info = "";
        Matcher matcher = Pattern.compile(regex).matcher(content);
        if (matcher.find()) {
            info = matcher.group(1);
        }
        return info;
    }


    /**
     * Current location text, used in the photo watermark; makeBitmap puts a failure message here
     * when it is empty.
     */
    public static String USER_LOCATION;  //当前定位位置

    /**
     * Current local time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String returnTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        //使用sdf的format方法格式化Data
        return sdf.format(date);
    }

    //获取时间
    public static String getDay(String startTime) {
        // Works on whole days since startTime, using integer division: 365 or more returns the
        // "yyyy-MM-dd" part, 1 to 364 the "MM-dd" part, and less than a day (or a future time)
        // returns null.
        String nowTime = returnTime();
        String day = null;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date now = null;
            Date date = null;

            now = df.parse(nowTime);
            date = df.parse(startTime);
            long dayDiffer = 1000 * 24 * 60 * 60;
            long day01 = 0;
            // For example 3 days and 5 hours of difference gives 3, so the "MM-dd" part of
            // startTime is returned.
            day01 = (now.getTime() - date.getTime()) / (dayDiffer);
            if (day01 >= 365) {
                day = startTime.substring(0, 10);//时间大于一年显示年月日
            } else if (day01 >= 1 && day01 < 365) {
                day = startTime.substring(5, 10);//时间大于一天小于一年显示月日
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }

    //获取时间
    public static String getTime(long timestampString, Long snapshotTime) {
        // Returns "HH:mm:ss", with the date prepended once the time is a day or more in the past,
        // or null when the gap to snapshotTime is too small to show.
        String time = null;
        String mdate;
        Date date = new Date(timestampString);

        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mdate = df.format(date);

            // snapshotTime is the earlier moment to compare against; the gap is timestampString
            // minus it.
            if (snapshotTime != null) {
                Date date2 = new Date(snapshotTime.longValue());
                long dayDiffer = 1000 * 24 * 60 * 60;
                long myday = (date.getTime() - date2.getTime()) / dayDiffer;

                long houDiffer = 1000 * 60 * 60;
                long myhour = (date.getTime() - date2.getTime()) / houDiffer;

                long minDiffer = 1000 * 60;
                long mymin = (date.getTime() - date2.getTime()) / minDiffer;
                // This leaves the minutes within the current hour: 70 minutes gives myday 0,
                // myhour 1, and 70 - 0 - 60 = 10.
                mymin = mymin - myday * 24 * 60 - (myhour - myday * 24) * 60;
                // A time is shown for a gap of at least one hour, or at least 5 minutes; a gap of
                // 3 minutes returns null, as does a negative gap.
                if (mymin >= 5 || myhour >= 1) {
                    time = mdate.substring(11);//间隔不少于五分钟显示时分秒
                }
            } else {
                // With no snapshot, the time is always shown.
                time = mdate.substring(11);
            }
            // getDay is fed the formatted timestamp, so its age is measured against now, not
            // against the snapshot.
            String mtimeday = Utils.getDay(mdate);
            if (time != null && mtimeday != null) {
                mtimeday = mtimeday + " " + time;//超过一天再加上日期
                return mtimeday;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 毫秒 转为 天 h 分 秒
     */
    public static String formatTime(Long time) {
        //毫秒
        Integer ss = 1000;
        //分
        Integer mi = ss * 60;
        //时
        Integer hh = mi * 60;
        //天
        Integer dd = hh * 24;
        //天
        Long day = time / dd;
        //时
        Long hour = (time - day * dd) / hh;
        //分
        Long minute = (time - day * dd - hour * hh) / mi;
        //秒
        Long second = (time - day * dd - hour * hh - minute * mi) / ss;

        // Each unit is added only when non-zero: 90061000 ms gives "1d1h1′1″", 3600000 gives "1h",
        // and anything under a second gives "".
        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "d");
        }
        if (hour > 0) {
            sb.append(hour + "h");
        }
        if (minute > 0) {
            sb.append(minute + "′");
        }
        if (second > 0) {
            sb.append(second + "″");
        }
        return sb.toString();
    }

    /**
     * Single shared WebSocket manager; connectSocket creates it, and closeConnectSocket stops it
     * and sets it to null.
     */
    public static WsManager wsManager;

    //关闭连接socket
    public static void closeConnectSocket() {
        // Setting the field to null makes the next connectSocket build a new manager; any
        // exception is only logged.
        try {
            if (Utils.wsManager != null) {
                Utils.wsManager.stopConnect();
                Utils.wsManager = null;
                Log.e("消息", "关闭webSocket");
            }
        } catch (Exception e) {
            Log.e("消息", "关闭webSocket异常");
        }
    }

    public static String myUserId;

    /**
     * The suffix is added only when it is missing, and a null id becomes "null@YDJY". Since the
     * manager is built only while null, a changed id takes effect only after closeConnectSocket.
     */
    public static synchronized void connectSocket(Context context, String id) {
        Log.e("消息", "用户id=" + id);
        //生成自己userid
        myUserId = id != null && id.endsWith("@YDJY") ? id : id + "@YDJY";
        // 3-second connect and read timeouts, a 1-second ping, and automatic reconnect; the URL is
        // the socket root with myUserId appended.
        if (wsManager == null) {
            wsManager = new WsManager.Builder(context)
                    .client(
                            new OkHttpClient.Builder()
                                    .connectTimeout(3, TimeUnit.SECONDS)
                                    .readTimeout(3, TimeUnit.SECONDS)
                                    .retryOnConnectionFailure(true)
                                    .pingInterval(1, TimeUnit.SECONDS)
                                    .build()
                    )
                    .needReconnect(true)
                    .wsUrl(Const.ROOT_SOCKET_URL + myUserId)
                    .myId(myUserId)
                    .build();
        }
        // Called on every invocation, including when the manager already existed.
        wsManager.startConnect();
    }

    public static List<ReadMessage> readMessageList = new ArrayList<>();
    public static int dongingMsgNub = 0;
    public static int complMsgNub = 0;
    public static int dongMsgNub = 0;

    //获取创建本地数据的时间
    public static String getCurrentTime() {
        // Compact "yyyyMMddHHmmss" stamp of the current time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
        Long time = System.currentTimeMillis();
        return formatter.format(time); // 按照参数格式化日期
    }

    //保存消息到数据库
    public static void saveNewMessage(OrderReciveChat ym) {
        try {
            // saveOrUpdate replaces a row with the same id; a failure is only logged.
            MyApplication.getDaoConfig().saveOrUpdate(ym);
            Log.e("消息", "保存数据库成功");
        } catch (DbException e) {
            Log.e("消息", "保存失败" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 连接websocket并发送消息
     * 用于异常情况下的处理
     *
     * @param content
     */
    public static boolean connectAndSendMessage(Context context, String content) {
        // When the manager is null nothing is sent and false is returned without reconnecting.
        // When a send fails or throws, the socket is rebuilt with the stored myUserId and the user
        // is told to retry.
        boolean sendResult = false;
        try {
            if (Utils.wsManager != null) {//执行发送
                sendResult = Utils.wsManager.sendMessage(content);
                Log.e("消息", "发送:" + sendResult + "\t" + content);
                if (!sendResult) {
                    Utils.closeConnectSocket();
                    Utils.connectSocket(context, Utils.myUserId);
                    Utils.showToast(context, "消息服务连接失败，正在重新连接，请稍后再试");
                }
            }
        } catch (Exception e) {
            // Besides reconnecting, the exception is reported through the Pgyer SDK.
            Utils.closeConnectSocket();
            Utils.connectSocket(context, Utils.myUserId);
            Utils.showToast(context, "消息服务连接失败，正在重新连接，请稍后再试");
            //上传异常信息
            PgyerSDKManager.reportException(new Exception("消息重连：" + e.toString()));
        }
        return sendResult;
    }

    /**
     * 连接websocket并发送消息
     *
     * @param content
     */
    public static boolean sendMessage(Context context, String content) {
        // Unlike connectAndSendMessage, a missing manager also triggers a reconnect, and the
        // return value is false in that case.
        boolean sendResult = false;
        if (Utils.wsManager != null) {//执行发送
            sendResult = Utils.wsManager.sendMessage(content);
            Log.e("消息", "发送:" + sendResult + "\t" + content);
        }
        // The reconnect runs once here; the message itself is not sent again.
        if (Utils.wsManager == null || !sendResult) {
            try {
                Utils.closeConnectSocket();
                Utils.connectSocket(context, Utils.myUserId);
                Utils.showToast(context, "消息服务连接失败，正在重新连接，请稍后再试");
            } catch (Exception e) {
            }
        }
        return sendResult;
    }

    /**
     * Creates the shared NotificationManager the first time it is needed and stores it on
     * MyPushIntentService for other callers.
     */
    public static void showNotifyMessage(Context mContext, OrderReciveChat mym) {
        if (MyPushIntentService.myNotiManager == null) {
            MyPushIntentService.myNotiManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // A fixed id of 1 means each new message notification replaces the previous one.
        int notificationId = 1;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        builder.setContentTitle(mym.getOrderNo())  //标题
                .setContentText(mym.getOrderNo() + "有新消息，请注意查收")  //内容
                .setWhen(System.currentTimeMillis())  //通知时间
                .setPriority(Notification.PRIORITY_MAX) //设置该通知优先级
                .setAutoCancel(true)  //用户单击通知后自动取消
                .setOngoing(false)  //不是正在进行的通知
                .setSmallIcon(R.mipmap.ic_launcher);// icon
        builder.setDefaults(Notification.DEFAULT_ALL);//设置请求后是否有声音，振动等
        Notification mNotification = builder.build();
        Intent intent = new Intent(mContext, ChatMessageActivity.class);
        intent.putExtra("orderNo", mym.getOrderNo());
        // Request code 0 with FLAG_UPDATE_CURRENT means the latest orderNo extra replaces the one
        // in any earlier pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.contentIntent = pendingIntent;
        // This overwrites the whole flags field, leaving FLAG_AUTO_CANCEL as the only flag set.
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        MyPushIntentService.myNotiManager.notify(notificationId, mNotification);
    }

    /**
     * Formats milliseconds as minutes:seconds, padding each part under 10 with a zero: 243000 ms
     * gives "04:03", and 723000 gives "12:03".
     */
    public static String long2String(long time) {
        //毫秒转换成秒，所以要除以1000
        int min = (int) time / 1000;
        // The cast applies to time before the division, so values beyond the int range wrap first.
        int sec = min % 60;
        min = min / 60;
        String strMin = null;
        if (min < 10) {//判断小于10，如果是，则前面补0，例如：4：03
            strMin = "0" + min;
            if (sec < 10) {//判断是否小于10，如果是则前面补0，例如：4:3->则补0变成03
                String strSec = "0" + sec;
                return strMin + ":" + strSec;
            } else {
                return strMin + ":" + sec;
            }
        } else {//如果大于10，例如：12:03
            if (sec < 10) {//判断秒钟是否小于10，如果是，则前面补0，例如：12:3->变成12:03
                String strSec = "0" + sec;
                return min + ":" + strSec;
            } else {
                return min + ":" + sec;
            }
        }
    }

    /**
     * Adds 0.5 before truncating to round positive values, so 10 dp at density 2.75 gives 28.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Replaces each "[name]" token that has an entry in EmotionUtils.EMOTION_STATIC_MAP with an
     * image span scaled to the text size; tokens with no entry stay as plain text.
     */
    public static SpannableString getEmotionContent(final Context context,
                                                    final TextView tv, String source) {
        SpannableString spannableString = new SpannableString(source);
        Resources res = context.getResources();

        // One or more CJK or word characters inside square brackets; the whole match, brackets
        // included, is used as the map key.
        String regexEmotion = "\\[([\u4e00-\u9fa5\\w])+\\]";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(spannableString);
        while (matcherEmotion.find()) {
            // 获取匹配到的具体字符
            String key = matcherEmotion.group();
            // 匹配字符串的开始位置
            int start = matcherEmotion.start();
            // 利用表情名字获取到对应的图片
            Integer imgRes = EmotionUtils.EMOTION_STATIC_MAP.get(key);
            // 13/8 of the text size in integer arithmetic: a 32 px text gives 52 px images.
            if (imgRes != null) {
                // 压缩表情图片
                int size = (int) tv.getTextSize() * 13 / 8;
                // Each match decodes and scales its own bitmap, even when the same emoticon
                // repeats.
                Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, size,
                        size, true);

                ImageSpan span = new ImageSpan(context, scaleBitmap);
                spannableString.setSpan(span, start, start + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }


    /**
     * Lazily created single-thread executor shared by its callers, so submitted tasks run one at a
     * time in submit order.
     */
    private static ExecutorService singleThreadExecutor;

    public static ExecutorService getSingleThread() {
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        return singleThreadExecutor;
    }

    //震动
    public static void startVibrator(Context mContext) {
        // Vibrates once for 1000 ms; needs the VIBRATE permission.
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(1000);
    }

    /**
     * Builds, but does not post, a notification from a push message whose custom field holds
     * ChatPushEntity JSON. Tapping it opens the chat for that order.
     */
    public static Notification getMsgNotification(Context context, UMessage mUMessage) {
        ChatPushEntity mChatPushEntity = gson.fromJson(mUMessage.custom, ChatPushEntity.class);
        Notification.Builder mBuilder = new Notification.Builder(context);
        mBuilder.setContentTitle(mUMessage.title)  //标题
                .setContentText(mChatPushEntity.getStatusText())  //内容
                .setTicker(mUMessage.ticker)
                .setWhen(System.currentTimeMillis())  //通知时间
                .setPriority(Notification.PRIORITY_MAX) //设置该通知优先级
                .setAutoCancel(true)  //用户单击通知后自动取消
                .setOngoing(false)  //不是正在进行的通知
                .setSmallIcon(R.mipmap.ic_launcher);// icon
        // From API 26 a channel named after the package is created; this needs
        // MyPushIntentService.myNotiManager to be set already, because this method does not set
        // it.
        if (Build.VERSION.SDK_INT >= 26) {
            mBuilder.setChannelId(context.getPackageName());
            NotificationChannel channel = new NotificationChannel(context.getPackageName(), mUMessage.title, NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel that already exists only updates its name, so repeated calls are
            // harmless.
            MyPushIntentService.myNotiManager.createNotificationChannel(channel);
        }
        Notification mNotification = mBuilder.build();

        Intent intent = new Intent(context, ChatMessageActivity.class);
        intent.putExtra("orderNo", mChatPushEntity.getOrderNo());
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.contentIntent = pendingIntent;
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        return mNotification;
    }


    /**
     * Converts a stored chat record into the chat screen's MessageInfo: avatar by user group, read
     * and unread users, sender side, and content by message type.
     */
    public static MessageInfo myMessageToChatMessage(OrderReciveChat nowym, UserBean userBean) {
        MessageInfo ii = new MessageInfo();
        // Default avatar value, used when the user group matches none of the cases.
        String header = "2131558656";
        //按用户组区分头像
        switch (nowym.getUserGroup()) {
            case 1:
                header = "2131558657";
                break;
            case 2:
                header = "2131558656";
                break;
            case 3:
                header = "2131558655";
                break;
            case 33:
                header = "2131558654";
                break;
        }
        ii.setHeader(header);
        ii.setName(nowym.getName());
        ii.setMsgId(nowym.getId());

        //设置读取数量
        int msgNub = nowym.getRecepRead() + nowym.getDistribRead() + nowym.getAssignRead() + nowym.getDriverRead();
        // Sum of the four read flags of the record.
        ii.setNoRead(msgNub);

        //设置谁没看过消息，谁看过消息
        ii.getNoReadUsers().clear();
        ii.getReadUsers().clear();

        try {
            ChatUser c1 = new ChatUser();
            c1.setName(nowym.getRecepName());
            c1.setUserId(nowym.getReceptionistId());
            c1.setUserGroup("0");
            // A flag of 0 puts that user in the read list and any other value in the unread list;
            // the same rule applies to the next two users.
            if (nowym.getRecepRead() == 0) {
                ii.getReadUsers().add(c1);
            } else {
                ii.getNoReadUsers().add(c1);
            }

            ChatUser c2 = new ChatUser();
            c2.setName(nowym.getDistribName());
            c2.setUserId(nowym.getDistributorId());
            c2.setUserGroup("0");
            if (nowym.getDistribRead() == 0) {
                ii.getReadUsers().add(c2);
            } else {
                ii.getNoReadUsers().add(c2);
            }

            ChatUser c3 = new ChatUser();
            c3.setName(nowym.getAssignName());
            c3.setUserId(nowym.getAssignUserId());
            c3.setUserGroup("0");
            if (nowym.getAssignRead() == 0) {
                ii.getReadUsers().add(c3);
            } else {
                ii.getNoReadUsers().add(c3);
            }
        } catch (Exception e) {
        }

        ii.setTimeStamp(nowym.getInsDt());

        // Fills myUserId from the user when no socket has set it, so the sender comparison below
        // has an id to compare against.
        if (userBean != null && TextUtils.isEmpty(myUserId)) {
            myUserId = userBean.getId() + "@YDJY";
        }
        // 2 marks the current user's own message and 1 anyone else's, including records with no
        // sender.
        ii.setType(TextUtils.isEmpty(nowym.getSender()) ? 1 : nowym.getSender().equals(Utils.myUserId) ? 2 : 1);

        // Types other than 1, 2, 3 and 5 leave the content fields unset.
        switch (nowym.getMsgType()) {//1 text 2 pic 3 voice 5 position
            case 1:
                ii.setContent(nowym.getMsg());
                break;
            case 2:
                ii.setImageUrl(nowym.getMsg());
                break;
            case 3:
                ii.setFilepath(nowym.getMsg());
                // The duration is stored in seconds and converted to milliseconds.
                ii.setVoiceTime(nowym.getDuration() * 1000L);
                break;
            case 5:
                AddressBean addressBean = Utils.gson.fromJson(nowym.getMsg(), AddressBean.class);
                ii.setAddressBean(addressBean);
                break;
        }
        return ii;
    }


    /**
     * 用来标识消息数目，isClean为true时清零，否则加一
     */
    synchronized public static void aDDMsgNumb(String key, boolean isClean) {
        // Counters live in the private "msg" preferences, one int per key; an empty key is
        // ignored. synchronized keeps read, increment and write together within this process.
        if (TextUtils.isEmpty(key)) return;
        SharedPreferences sp1 = MyApplication.getInstance().getSharedPreferences("msg", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp1.edit();
        int nub = 0;
        // isClean true writes 0; otherwise the stored value, 0 when absent, is raised by one.
        if (!isClean) {
            nub = sp1.getInt(key, 0);
            nub++;
        }
        editor.putInt(key, nub);
        // apply() saves asynchronously, but the in-memory value is updated at once, so getMsgNumb
        // sees it immediately.
        editor.apply();
    }


    /**
     * Returns 0 for a key that was never counted.
     */
    public static int getMsgNumb(String key) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("msg", Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    /**
     * Maps -1 to years, 0 to months and 1 to days; any other code returns null.
     */
    public static String getStrperiod_unit(int period_unit) {
        if (period_unit == -1) {
            return "年";
        } else if (period_unit == 0) {
            return "个月";
        } else if (period_unit == 1) {
            return "日";
        } else {
            return null;
        }
    }
}
