/*
 * Holds link and text constants, along with two helpers that open a URI with an ACTION_VIEW
 * intent.
 */
package org.pelrolor.earth.apps.free.values;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import org.pelrolor.earth.apps.free.R;

public class Values {
    
    /** Url add */
    public static final String PLUS_VERSION = "market://details?id=org.pelrolor.earth.apps";
    /** Url add */
    public static final String WEB_PAGE_URL = "http://www.publisher.example";
    /** Url add */
    public static final String FACEBOOK_URL = "http://m.facebook.com/SamplePublisher";
    /** Url add */
    public static final String TWITTER_URL = "http://mobile.twitter.com/samplepublisher";
    public static final String MORE_APPS = "market://search?q=pub:\"Sample%20Publisher\"";
    /**
     * This is a prefix ending in an id parameter, so a package name must be added to its end
     * before use.
     */
    public static final String RATING = "http://market.android.com/details?id=";
    /** Empty string */
    public static final String EMPTY = "";
    /** New line */
    public static final String NEW_LINE = "\n";
    
    /**
     * Exceptions are not caught here, so if no installed app can view the URI, starting the
     * activity throws an ActivityNotFoundException to the caller.
     */
    public static void webSite(Context context, String url){
        Uri page = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, page);
        context.startActivity(i);
    }
    
    public static void applicationSearch(Context context, String url){
        Uri page;
        Intent i;
        // Any failure in parsing or in starting the activity, such as no app handling a market
        // URI, shows the market_not_available toast instead of throwing.
        try{
            page = Uri.parse(url);
            i = new Intent(Intent.ACTION_VIEW, page);
            context.startActivity(i);
        }catch(Exception e){
            Toast.makeText(context, context.getResources().getString(R.string.market_not_available), Toast.LENGTH_LONG).show();
        }
    }
}
