/*
 * Stores each widget's per-slot settings in a preference file of its own, separate from
 * SharedOptions' file. A slot is addressed by widget id plus application id, and every title,
 * package and activity key is built as prefix + widgetId + "_" + applicationId; for widget 12,
 * slot 3, the keys are "text_12_3", "package_12_3" and "activity_12_3". The island choice is keyed
 * by widget id alone, as "island_12". Loaders return a default when a key is absent, so reading a
 * slot before it is saved is allowed. All ids must be non-null, because each key is built with
 * toString.
 */
package org.pelrolor.earth.apps.free.preference.options;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.pelrolor.earth.apps.free.R;
import org.pelrolor.earth.apps.free.values.Extras;
import org.pelrolor.earth.apps.free.values.Values;

public class WidgetOptions {
    
    private static final String PREF_FILE_NAME = "preference_world_widgets_options";
    private static final String PREF_PREFIX_TITLE = "text_";
    private static final String PREF_PREFIX_APPLICATION = "application_id_";
    private static final String PREF_PREFIX_PACKAGE = "package_";
    private static final String PREF_PREFIX_ACTIVITY = "activity_";
    private static final String PREF_PREFIX_ISLAND = "island_";
    private static final String PREF_SEPARATOR = "_";
    
    /**
     * 
     * @param context
     * @param appWidgetId
     * @param title
     */
    public static void saveWidgetPref(Context context, Integer appWidgetId, Integer applicationId, String title, String pack, String activity) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
        // The three values go through one editor and are stored by the single commit below, so a
        // slot never holds a title without its package and activity. No application_id_ key is
        // written here.
        prefs.putString(PREF_PREFIX_TITLE.concat(
                appWidgetId.toString().concat(PREF_SEPARATOR).concat(applicationId.toString())), title);
        prefs.putString(PREF_PREFIX_PACKAGE.concat(
                appWidgetId.toString().concat(PREF_SEPARATOR).concat(applicationId.toString())), pack);
        prefs.putString(PREF_PREFIX_ACTIVITY.concat(
                appWidgetId.toString().concat(PREF_SEPARATOR).concat(applicationId.toString())), activity);
        prefs.commit();
    }

    /**
     * 
     * @param context
     * @param applicationId
     * @param title
     */
    public static void renameAppNamePref(Context context, Integer appWidgetId, Integer applicationId, String title) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
        // Rewrites only the title key, leaving the slot's package and activity as saved before.
        prefs.putString(PREF_PREFIX_TITLE.concat(
                appWidgetId.toString().concat(PREF_SEPARATOR).concat(applicationId.toString())), title);
        prefs.commit();
    }
    
    /**
     * 
     * @param context
     * @param appWidgetId
     * @param app
     */
    public static void saveIslandPref(Context context, Integer appWidgetId, Integer app) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
        // The island choice is shared by every slot of the widget, because its key has no
        // application id.
        prefs.putInt(PREF_PREFIX_ISLAND.concat(appWidgetId.toString()), app);
        prefs.commit();
    }
    
    /**
     * 
     * @param context
     * @param appWidgetId
     * @return
     */
    public static int loadIslandPref(Context context, Integer appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        // An unsaved widget reads as ISLAND_01, which is 1.
        int app = prefs.getInt(PREF_PREFIX_ISLAND.concat(appWidgetId.toString()), Extras.ISLAND_01);
        return app;
    }
    
    /**
     * 
     * @param context
     * @param applicationId
     * @return the app name
     */
    public static String loadApplicationNamePref(Context context, Integer appWidgetId, Integer applicationId) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        // Missing titles come back as the app's empty_icon string resource, not as an empty
        // string, so callers cannot test for "" to detect an empty slot.
        String emptyString = context.getString(R.string.empty_icon);
        String result = prefs.getString(
                PREF_PREFIX_TITLE.concat(appWidgetId.toString().concat(PREF_SEPARATOR).concat(applicationId.toString()))
                , emptyString);
        return result;
    }

    /**
     * 
     * @param context
     * @param appWidgetId
     * @param applicationId
     * @return the package name
     */
    public static String loadPackagePref(Context context, Integer appWidgetId, Integer applicationId) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        // Package and activity default to an empty string when the slot was never saved.
        String result = prefs.getString(
                PREF_PREFIX_PACKAGE.concat(appWidgetId.toString().concat(PREF_SEPARATOR).concat(applicationId.toString()))
                , Values.EMPTY);
        return result;
    }

    /**
     * 
     * @param context
     * @param appWidgetId
     * @param applicationId
     * @return the activity name
     */
    public static String loadActivityPref(Context context, Integer appWidgetId, Integer applicationId) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        String result = prefs.getString(
                PREF_PREFIX_ACTIVITY.concat(appWidgetId.toString().concat(PREF_SEPARATOR).concat(applicationId.toString()))
                , Values.EMPTY);
        return result;
    }
    
    /**
     * Removes the slot's title, application_id_, package and activity keys, committing after each
     * one. It also removes the island key for the whole widget, so deleting a single slot resets
     * that widget's island to the ISLAND_01 default.
     */
    public static void deleteWidgetPref(Context context, Integer appWidgetId, Integer applicationId) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit();
        prefs.remove(PREF_PREFIX_TITLE.concat(appWidgetId.toString().concat(PREF_SEPARATOR).concat(applicationId.toString()))).commit();
        prefs.remove(PREF_PREFIX_APPLICATION.concat(appWidgetId.toString().concat(PREF_SEPARATOR).concat(applicationId.toString()))).commit();
        prefs.remove(PREF_PREFIX_PACKAGE.concat(appWidgetId.toString().concat(PREF_SEPARATOR).concat(applicationId.toString()))).commit();
        prefs.remove(PREF_PREFIX_ACTIVITY.concat(appWidgetId.toString().concat(PREF_SEPARATOR).concat(applicationId.toString()))).commit();
        prefs.remove(PREF_PREFIX_ISLAND.concat(appWidgetId.toString())).commit();
    }

    /**
     * Despite its name, this returns nothing: it loads every entry of the file and prints only the
     * count to standard output.
     */
    public static void loadAllTitlePrefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        Map<?, ?> map = prefs.getAll();
        System.out.println("Map size: " + map.size());
    }

}
