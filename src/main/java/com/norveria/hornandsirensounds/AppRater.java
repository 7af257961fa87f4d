/*
 * Decides when to show a rating prompt, keeping all its state in the app's default
 * SharedPreferences: a launch counter, the first-launch time, a do-not-show flag and two
 * thresholds. trackAppLaunch bumps the counter on each call and stamps the time on the first one.
 * shouldPrompt reads the same keys and returns true only when the flag is unset and both the
 * launch and day thresholds are met. The reset and setter methods rewrite the counters or
 * thresholds, and dontShowAgain sets the flag that makes shouldPrompt return false from then on.
 */
package com.norveria.hornandsirensounds;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppRater {

    /**
     * Thresholds persist until overwritten; shouldPrompt falls back to 3 launches and 2 days only
     * when these keys were never written.
     */
    public static void setPromptRequirements(Context context, int numOfLaunchesToWaitBeforePrompt, int numOfDaysToWaitBeforePrompt) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt(Constant.LAUNCHES_REQUIRED, numOfLaunchesToWaitBeforePrompt);
        editor.putInt(Constant.DAYS_REQUIRED, numOfDaysToWaitBeforePrompt);
        editor.apply();
    }

    /**
     * The clock restarts at now rather than being cleared, so the day threshold is measured from
     * the reset.
     */
    public static void resetCounting(Context context){

        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putLong(Constant.KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis());
        editor.putInt(Constant.KEY_LAUNCH_COUNT, 0);
        editor.apply();
    }
    /**
     * Restarts the count via resetCounting, then stores 5 launches and 3 days, which differ from
     * shouldPrompt's fallbacks.
     */
    public static void resetMinimumRequirement(Context context){

        resetCounting(context);

        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt(Constant.LAUNCHES_REQUIRED, 5);
        editor.putInt(Constant.DAYS_REQUIRED, 3);
        editor.apply();
    }
    public static void trackAppLaunch(Context context) {
        SharedPreferences prefs = getPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        int launchCount = prefs.getInt(Constant.KEY_LAUNCH_COUNT, 0);
        editor.putInt(Constant.KEY_LAUNCH_COUNT, launchCount + 1);

        // Record the time of the first launch
        if (launchCount <= 0) {
            // Only the step from 0 to 1 writes the time, so later launches keep the original
            // timestamp.
            editor.putLong(Constant.KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis());
        }

        editor.apply();
    }


    public static boolean shouldPrompt(Context context) {
        SharedPreferences prefs = getPreferences(context);

        // Check if the user asked not to be prompted again
        boolean doNotShowAgain = prefs.getBoolean(Constant.KEY_DO_NOT_SHOW_AGAIN, false);
        if (doNotShowAgain) {
            return false;
        }

        // Check if the launch count threshold has been reached
        int launchesRequired = prefs.getInt(Constant.LAUNCHES_REQUIRED, 3); // Keep the default as 3
        int currentLaunchCount = prefs.getInt(Constant.KEY_LAUNCH_COUNT, 0);
        if (currentLaunchCount < launchesRequired) {
            return false;
        }

        // Check if the days threshold has been reached
        long firstLaunchTime = prefs.getLong(Constant.KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis());
        int daysRequired = prefs.getInt(Constant.DAYS_REQUIRED, 2); // Default to 2 days
        // 86,400,000 fits in an int; the long cast below keeps the product from overflowing, e.g.
        // 30 days is 2,592,000,000, beyond int range.
        final int miliseconds_in_a_day = 24 * 60 * 60 * 1000;
        // With 3 days required and first launch at T, prompting is allowed from T + 259,200,000
        // ms. A missing first-launch time defaults to now, so this returns false unless
        // daysRequired is 0 or less.
        if (System.currentTimeMillis() < firstLaunchTime + (long) daysRequired * miliseconds_in_a_day) {
            return false;
        }

        return true; // All conditions met
    }



    public static void dontShowAgain(Context context) {
        SharedPreferences prefs = getPreferences(context);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(Constant.KEY_DO_NOT_SHOW_AGAIN, true);
        editor.apply();

    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
