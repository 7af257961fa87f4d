/*
 * Holds shared constants: the SharedPreferences key names that AppRater reads and writes, request
 * codes for the contacts permissions, a preferences file name with a repeat-setting key, an in-app
 * purchase id and a license key.
 */
package com.norveria.hornandsirensounds;

public class Constant {


    public static final String KEY_LAUNCH_COUNT = "launch_count";
    public static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";
    public static final String KEY_DO_NOT_SHOW_AGAIN = "dont_show_again";

    public static final String LAUNCHES_REQUIRED = "launches_required";
    public static final String DAYS_REQUIRED = "days_required";



    public static final int REQUEST_ID_WRITE_CONTACTS_PERMISSION = 1002;
    public final static int REQUEST_ID_READ_CONTACTS_PERMISSION = 1001;

    public static String PREF_MAIN = "HornAndSirenPreference";
    public static String PREF_IS_REPEAT_ENABLED = "isRepeat";

    public static final String IN_APP_PURCHASE_ID = "norveria.hornandsirensounds.pro.version";

    public static final String MAIN_LICENSE_KEY = "YOUR_LICENSE_KEY";
}
