/*
 * Static helpers shared across the app: device naming, MD5 hashing to hex, soft keyboard control,
 * relative time and date formatting, a single reused toast, server result-code decoding, cached
 * industry and city lists, and read markers for topics and dongtai items. The list getters return
 * whatever FileStore has cached and, when it is empty or older than seven days, start a background
 * loader that saves a fresh list and posts an event. The read markers update the lists held in
 * ScreenInfo and post an event only when a new id is added.
 */
package com.norteren.bgt.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.bgt.Event;
import com.norteren.bgt.EventHandler;
import com.norteren.bgt.JKApp;
import com.norteren.bgt.Logger;
import com.norteren.bgt.R;
import com.norteren.bgt.ScreenInfo;
import com.norteren.bgt.pojo.BGTDataHasReadPOJO;
import com.norteren.bgt.pojo.BGTIndustryPOJO;
import com.norteren.bgt.pojo.BGTLocationPOJO;
import com.norteren.bgt.pojo.UserInfoPOJO;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public final class AppUtils {

    /**
     * Joins manufacturer and model with a hyphen, using "Unknown" for either one when it is null.
     */
    public static String getDeviceName() {
        String man = android.os.Build.MANUFACTURER == null ? "Unknown" : android.os.Build.MANUFACTURER;
        String mod = android.os.Build.MODEL == null ? "Unknown" : android.os.Build.MODEL;
        return String.format("%s-%s", man, mod);
    }

    /**
     * Masks each byte to 0..255 and pads values below 0x10, so every byte gives exactly two
     * lowercase hex digits; for example, -1 gives "ff" and 10 gives "0a".
     */
    private static String byte2hex(byte[] b) {
        if (b == null)
            return "";
        StringBuffer buf = new StringBuffer();
        for (byte element : b) {
            int i = element & 0xFF;
            if (i < 0x10)
                buf.append("0");
            buf.append(Integer.toHexString(i));
        }
        return buf.toString();
    }

    /**
     * Returns null for null input, a 32-character hex digest otherwise, or an empty string if MD5
     * is unavailable. The bytes come from the platform default charset, so the same text could
     * hash differently under another default.
     */
    public static String md5(String key) {
        if (key == null)
            return null;
        StringBuffer md5Key = new StringBuffer();
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(key.getBytes());
            String md = byte2hex(m.digest());
            md5Key.append(md);
        } catch (NoSuchAlgorithmException e) {
        }
        return md5Key.toString();
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View focusView = activity.getCurrentFocus();
        if (focusView != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /**
     * Falls back to the activity's focused view when none is given, and returns quietly if there
     * is none.
     */
    public static void showSoftKeyboard(View focusView, Activity activity) {
        View view = focusView;
        if (view == null) {
            view = activity.getCurrentFocus();
            if (view == null)
                return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * The result always starts with the bgtlocaltime string. now % 86400000 is the time past
     * midnight UTC, so any time before the current UTC day is shown as a date. Otherwise the age
     * picks the wording: 90000 ms ago gives the min_ago string with 1, and 30000 ms gives sec_ago
     * with 30. A time in the future has a negative age and reads as just now.
     */
    public static String formatRelativeTime(long time) {
        long now = System.currentTimeMillis();
        String result = JKApp.instance.getString(R.string.bgtlocaltime);
        if (time < now - now % (86400 * 1000))
            result += formatDate(time);
        else {
            now -= time;
            if (now < 10000)
                result += JKApp.instance.getString(R.string.justnow);
            else if (now < 60000)
                result += JKApp.instance.getString(R.string.sec_ago, "" + (now / 1000));
            else if (now < 3600000)
                result += JKApp.instance.getString(R.string.min_ago, "" + (now / 60000));
            else if (now < 86400000)
                result += JKApp.instance.getString(R.string.today_time, formatTime(time));
            else
                result += formatDate(time);
        }
        return result;
    }

    public static String formatDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Calendar months count from zero, hence the +1.
        return String.format("%4d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
    }

    public static String formatTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Hours are padded with a space and minutes with a zero, so 9:05 keeps a width of five.
        return String.format("%2d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public static boolean isTablet() {
        return JKApp.instance.getResources().getBoolean(R.bool.isTablet);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * ScreenInfo.density);
    }

    public static boolean isEmptyString(String content) {
        return content == null || content.length() == 0;
    }

    /**
     * One toast object is kept for the process and created on first use; each call gives it a new
     * text view.
     */
    static Toast toast;

    public static void showToastById(int resourceId) {
        showToast(JKApp.instance.getString(resourceId));
    }

    public static void showToast(String message) {
        if (toast == null)
            toast = new Toast(JKApp.instance);
        toast.setDuration(Toast.LENGTH_SHORT);
        TextView tv = new TextView(JKApp.instance);
        tv.setText(message);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundResource(R.drawable.toast_bg);
        tv.setGravity(Gravity.CENTER);
        toast.setView(tv);
        // Centred, then shifted 50 pixels up from the middle.
        toast.setGravity(Gravity.CENTER, 0, -50);
        toast.show();
    }

    public static void useSoftwareLayer(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Returns 0, 1 or -10 for those exact "data" strings in a success reply, and -1 for any other
     * data, a failed code or a parse error; -10 also clears the stored user info.
     */
    public static int parseResultCode(String data) {
        int ret = -1;
        try {
            JSONObject json = new JSONObject(data);
            if (json.getString("code").equals("success")) {
                if (json.getString("data").equals("0"))
                    ret = 0;
                else if (json.getString("data").equals("1"))
                    ret = 1;
                else if (json.getString("data").equals("-10")) {
                    UserInfoPOJO.clearUserInfo();
                    ret = -10;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
        }
        return ret;
    }

    public static BGTIndustryPOJO findIndustryById(String id) {
        ArrayList list = getIndustryList();
        if (list == null)
            return null;
        else {
            for (int i = 0; i < list.size(); i++) {
                BGTIndustryPOJO p = (BGTIndustryPOJO) list.get(i);
                if (p.mId.equals(id))
                    return p;
            }
            return null;
        }
    }

    /**
     * The returned list is the cached one, possibly null or empty; a refresh runs in the
     * background and does not change this return value. Seven days is 604800000 ms, which still
     * fits in int arithmetic.
     */
    public static ArrayList getIndustryList() {
        ArrayList list = (ArrayList) FileStore.loadObject(FileStore.INDUSTRY_KEY, ArrayList.class);
        boolean needRefresh = list == null || list.size() == 0;
        if (!needRefresh)
            needRefresh = Prefs.getInstance().getLong(SettingKey.lastGetIndustryData) < System.currentTimeMillis() - 7 * 24 * 3600 * 1000;
        if (needRefresh)
            JKApp.runTask(new IndustryListLoader());
        return list;
    }

    /**
     * With isCity, the search looks only in each entry's mListCity sublist; without it, only at
     * top-level entries.
     */
    public static BGTLocationPOJO findLocationById(String id, boolean isCity) {
        ArrayList list = getCityList();
        if (list == null)
            return null;
        else {
            for (int i = 0; i < list.size(); i++) {
                BGTLocationPOJO p = (BGTLocationPOJO) list.get(i);
                if (isCity) {
                    if (p.mListCity != null) {
                        for (int j = 0; j < p.mListCity.size(); j++) {
                            BGTLocationPOJO pp = (BGTLocationPOJO) p.mListCity.get(j);
                            if (pp.mId.equals(id))
                                return pp;
                        }
                    }
                } else if (p.mId.equals(id))
                    return p;
            }
            return null;
        }
    }

    public static ArrayList getCityList() {
        ArrayList list = (ArrayList) FileStore.loadObject(FileStore.CITY_KEY, ArrayList.class);
        boolean needRefresh = list == null || list.size() == 0;
        if (!needRefresh)
            needRefresh = Prefs.getInstance().getLong(SettingKey.lastGetCityData) < System.currentTimeMillis() - 7 * 24 * 3600 * 1000;
        if (needRefresh)
            JKApp.runTask(new CityListLoader());
        return list;
    }

    /**
     * Linear scan of the read list; false when the list is null or the id is absent.
     */
    public static boolean isTopicRead(String topicId) {
        if (ScreenInfo.readEvents != null) {
            for (int i = 0; i < ScreenInfo.readEvents.size(); i++) {
                if (((BGTDataHasReadPOJO) ScreenInfo.readEvents.get(i)).mId.equals(topicId))
                    return true;
            }
        } else
            return false;

        return false;
    }

    /**
     * Synchronized on the class, together with markDongtaiRead. A known id only gets its timestamp
     * refreshed, with no event; an unknown id is appended and onListEventHasReadChanged is posted.
     * Nothing happens when ScreenInfo.readEvents is null.
     */
    public static synchronized void markTopicRead(String topicId) {
        BGTDataHasReadPOJO p = null;
        if (topicId == null)
            Logger.error("topicId is null");
        else if (ScreenInfo.readEvents != null) {
            boolean found = false;
            for (int i = 0; i < ScreenInfo.readEvents.size(); i++) {
                p = (BGTDataHasReadPOJO) ScreenInfo.readEvents.get(i);
                if (p.mId.equals(topicId)) {
                    p.mTimestamp = System.currentTimeMillis();
                    found = true;
                    break;
                }
            }
            if (!found) {
                p = new BGTDataHasReadPOJO();
                p.mId = topicId;
                p.mTimestamp = System.currentTimeMillis();
                ScreenInfo.readEvents.add(p);
                EventHandler.notifyEvent(Event.onListEventHasReadChanged);
            }
        }
    }

    /**
     * Same steps as markTopicRead, applied to ScreenInfo.readDongtai, posting
     * onListDongtaiHasReadChanged for a new id.
     */
    public static synchronized void markDongtaiRead(String topicId) {
        BGTDataHasReadPOJO p = null;
        if (topicId == null)
            Logger.error("topicId is null");
        else if (ScreenInfo.readDongtai != null) {
            boolean found = false;
            for (int i = 0; i < ScreenInfo.readDongtai.size(); i++) {
                p = (BGTDataHasReadPOJO) ScreenInfo.readDongtai.get(i);
                if (p.mId.equals(topicId)) {
                    p.mTimestamp = System.currentTimeMillis();
                    found = true;
                    break;
                }
            }
            if (!found) {
                p = new BGTDataHasReadPOJO();
                p.mId = topicId;
                p.mTimestamp = System.currentTimeMillis();
                ScreenInfo.readDongtai.add(p);
                EventHandler.notifyEvent(Event.onListDongtaiHasReadChanged);
            }
        }
    }
}
