/*
 * Persists do-not-disturb, forced-ring, remark and line settings as separate Hawk key-value
 * entries rather than in SQLite. saveAppSet maps a whole AppSetBean onto those keys and turns its
 * string flags into booleans. The get and set pairs then read or overwrite one key each. Hawk must
 * be initialised before any of these calls.
 */
package com.brasavel.capsule.database;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

public class AppSetDB {


    final static String DISTURB_TIME = "app_disturb_time";
    final static String REMARK = "remark";
    final static String ISDISTURB = "app_isdisturb";
    final static String FORCED_RING = "forced_ring";
    final static String HIS_LINE = "isLine";


    /**
     * A null bean deletes all five keys, so later reads fall back to their defaults: false for the
     * flags and "22:00-06:00" for the disturb time.
     */
    public static void saveAppSet(Context context, com.brasavel.capsule.database.AppSetDB.AppSetBean appSetBean) {
        if (appSetBean == null) {
            Hawk.delete(ISDISTURB);
            Hawk.delete(DISTURB_TIME);
            Hawk.delete(FORCED_RING);
            Hawk.delete(REMARK);
            Hawk.delete(HIS_LINE);
        } else {
            // Only the exact string "1" counts as on; "0", null or any other text is stored as
            // false.
            Hawk.put(ISDISTURB, "1".equals(appSetBean.getApp_isdisturb()));
            Hawk.put(DISTURB_TIME,appSetBean.getApp_disturb_time());
            Hawk.put(FORCED_RING, "1".equals(appSetBean.getForced_ring()));
            Hawk.put(REMARK,appSetBean.getRemark());
            Hawk.put(HIS_LINE,appSetBean.isHisLine());
        }
    }

    public static boolean isAppDisturb(Context context) {
        return Hawk.get(ISDISTURB, false);
    }

    public static void setAppDisturb(Context context, boolean isDisturb) {
        Hawk.put(ISDISTURB,isDisturb);
    }

    public static String getDisturbTime(Context context) {
        // The default is returned only while no value is stored under the key.
        return Hawk.get(DISTURB_TIME,"22:00-06:00");
    }

    public static void setDisturbTime(Context context, String disturbTime) {
        Hawk.put(DISTURB_TIME,disturbTime);
    }

    public static boolean isForeRing(Context context) {
        return Hawk.get(FORCED_RING, false);
    }

    public static void setForeRing(Context context, boolean isForeRing) {
        Hawk.put(FORCED_RING,isForeRing);
    }

    public static boolean isHisLine(Context context) {
        return Hawk.get(HIS_LINE, false);
    }

    public static void setHisLine(Context context, boolean isHisLine) {
        Hawk.put(HIS_LINE,isHisLine);
    }

    /**
     * Carries the flags as strings, while storage keeps them as booleans; only isHisLine is
     * already boolean.
     */
    public static class AppSetBean {

        private String app_isdisturb;
        private String app_disturb_time;
        private String forced_ring;
        private String remark;
        private boolean isHisLine;

        public String getApp_isdisturb() {
            return app_isdisturb;
        }

        public void setApp_isdisturb(String app_isdisturb) {
            this.app_isdisturb = app_isdisturb;
        }

        public String getApp_disturb_time() {
            return app_disturb_time;
        }

        public void setApp_disturb_time(String app_disturb_time) {
            this.app_disturb_time = app_disturb_time;
        }

        public String getForced_ring() {
            return forced_ring;
        }

        public void setForced_ring(String forced_ring) {
            this.forced_ring = forced_ring;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isHisLine() {
            return isHisLine;
        }

        public void setIsHisLine(boolean isHisLine) {
            this.isHisLine = isHisLine;
        }
    }
}
