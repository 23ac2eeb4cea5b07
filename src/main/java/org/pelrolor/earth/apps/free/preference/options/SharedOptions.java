package org.pelrolor.earth.apps.free.preference.options;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.pelrolor.earth.apps.free.AcEULA;
import org.pelrolor.earth.apps.free.AcMyApps;
import org.pelrolor.earth.apps.free.AcNewspaper;
import org.pelrolor.earth.apps.free.AcRateMeWith5Stars;
import org.pelrolor.earth.apps.free.values.Extras;
import org.pelrolor.earth.apps.free.values.Values;

public class SharedOptions {
    
    public static final String PREFERENCE_FILE = "preference_world_widgets";
    
    /**
     * 
     * @param context the current context
     * @param key the preference key
     * @param text the text to save
     */
    public static void savePreferences(Context context, String key, String text){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).edit();
        editor.putString(key, text);
        editor.commit();
    }

    /**
     * 
     * @param context the current context
     * @param key the preference key
     * @param value the int value to save
     */
    public static void savePreferences(Context context, String key, int value){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }
    
    /**
     * 
     * @param context the current context
     * @param key the preference key
     * @param value the boolean value to save
     */
    public static void savePreferences(Context context, String key, boolean value){
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    
    /**
     * 
     * @param context the current context
     * @param key the preference key
     * @return text read from the preferences
     */
    public static String readPreferences(Context context, String key){
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_WORLD_READABLE);
        String text = prefs.getString(key, Values.EMPTY);
        return text;
    }
    
    /**
     * 
     * @param context the current context
     * @param key the preference key
     * @return boolean read from the preferences
     */
    public static boolean readPreferencesBool(Context context, String key){
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_WORLD_READABLE);
        boolean result = prefs.getBoolean(key, false);
        return result;
    }
    
    /**
     * 
     * @param context the current context
     * @param key the preference key
     * @return int read from the preferences
     */
    public static int readPreferencesInt(Context context, String key){
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_WORLD_READABLE);
        int result = preferences.getInt(key, 1);
        return result;
    }
    
    /**
     * <b>CheckNewspaper</b>
     * <p>This function starts <i>AcNewspaper</i> activity if it has not been shown yet.</p>
     * @param context
     */
    public static void checkNewspaper(Context context){
        // read shared preferences
        boolean newsShown = readPreferencesBool(context, Extras.KEY_NEWSPAPER);
        
        if(!newsShown){
            // start notice
            Intent i = new Intent(context, AcNewspaper.class);
            context.startActivity(i);
        }
    }    
    
    /**
     * <b>Is agreed with EULA.</b>
     * <p>This function checks for previous EULA agreement and if the user has not agreed earlier, starts <i>AcEULA</i> activity.</p>
     * @param activity the current activity
     */
    public static void checkEULA(Activity activity){
        // read shared preferences
        boolean eulaAgreed = readPreferencesBool(activity, Extras.KEY_EULA);
        
        if(!eulaAgreed){
            // start EULA
            Intent i = new Intent(activity, AcEULA.class);
            activity.startActivityForResult(i, Extras.REQUEST_EULA);
        }
    } 
    
    /**
     * <b>Check rating.</b>
     * <p>This function starts <i>AcRateMeWith5Stars</i> activity unless the user has chosen not to show it again.</p>
     * @param context
     */
    public static void checkRating(Context context){
        // read shared preferences
        boolean dontShow = readPreferencesBool(context, Extras.EXTRA_RATE_ME_DONT_SHOW);

        if(!dontShow){
            // start notice
            Intent i = new Intent(context, AcRateMeWith5Stars.class);
            context.startActivity(i);
        }
    }
    
    /**
     * <b>Check myApps.</b>
     * <p>This function starts <i>AcMyApps</i> activity if the user has not disabled it until now.</p>
     * @param context
     */
    public static void checkMyApps(Context context){
        // read shared preferences
        boolean dontShow = readPreferencesBool(context, Extras.EXTRA_DONT_SHOW_MY_APPS);

        if(!dontShow){
            // start notice
            Intent i = new Intent(context, AcMyApps.class);
            context.startActivity(i);
        }
    }
    
}
