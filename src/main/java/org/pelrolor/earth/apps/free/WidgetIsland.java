/*
 * Drives a home-screen widget that shows five labelled balloons, each launching an app chosen for
 * that widget instance. On an update, each widget id has its five name, package and activity
 * strings read from WidgetOptions under the keys APP_01 to APP_05. Those strings become explicit
 * launcher intents wrapped in PendingIntents and are pushed to the widget through RemoteViews.
 * When widgets are deleted, the same five keys are cleared for each id so stored choices are
 * removed along with the widget. Because updateAppWidget is static and public, it needs no
 * provider instance to refresh a single id.
 */
package org.pelrolor.earth.apps.free;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import org.pelrolor.earth.apps.free.preference.options.WidgetOptions;
import org.pelrolor.earth.apps.free.values.Extras;

public class WidgetIsland extends AppWidgetProvider {

	private static final String TAG = "WidgetIsland";

    /**
     * The system passes the ids of the widget instances to refresh; each id is rebuilt on its own,
     * and an empty array does nothing.
     */
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];
            // The int id is autoboxed to the Integer parameter here.
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }
    
    /* (non-Javadoc)
	 * @see android.appwidget.AppWidgetProvider#onDeleted(android.content.Context, int[])
	 * deletes all key preferences associated with appWidgetId
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {

		Log.d(TAG,"onDeleted");
		final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
        	// There is one delete per slot key read in updateAppWidget, so adding a slot means
        	// adding both a load there and a delete here.
        	WidgetOptions.deleteWidgetPref(context, appWidgetIds[i], Extras.APP_01);
        	WidgetOptions.deleteWidgetPref(context, appWidgetIds[i], Extras.APP_02);
        	WidgetOptions.deleteWidgetPref(context, appWidgetIds[i], Extras.APP_03);
        	WidgetOptions.deleteWidgetPref(context, appWidgetIds[i], Extras.APP_04);
        	WidgetOptions.deleteWidgetPref(context, appWidgetIds[i], Extras.APP_05);
	    }
	}	    

	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
            Integer appWidgetId){
		
		Log.d(TAG,"updateAppWidget appWidgetId="+appWidgetId.toString());
		
		// All three reads for a slot use the same Extras key, which keeps that slot's label,
		// package and activity paired.
		String textBalloon01=WidgetOptions.loadApplicationNamePref(context, appWidgetId, Extras.APP_01);
		String textBalloon02=WidgetOptions.loadApplicationNamePref(context, appWidgetId, Extras.APP_02);
		String textBalloon03=WidgetOptions.loadApplicationNamePref(context, appWidgetId, Extras.APP_03);
		String textBalloon04=WidgetOptions.loadApplicationNamePref(context, appWidgetId, Extras.APP_04);
		String textBalloon05=WidgetOptions.loadApplicationNamePref(context, appWidgetId, Extras.APP_05);
		
		String packBalloon01=WidgetOptions.loadPackagePref(context, appWidgetId, Extras.APP_01);
		String packBalloon02=WidgetOptions.loadPackagePref(context, appWidgetId, Extras.APP_02);
		String packBalloon03=WidgetOptions.loadPackagePref(context, appWidgetId, Extras.APP_03);
		String packBalloon04=WidgetOptions.loadPackagePref(context, appWidgetId, Extras.APP_04);
		String packBalloon05=WidgetOptions.loadPackagePref(context, appWidgetId, Extras.APP_05);
		
		String activityBalloon01=WidgetOptions.loadActivityPref(context, appWidgetId, Extras.APP_01);
		String activityBalloon02=WidgetOptions.loadActivityPref(context, appWidgetId, Extras.APP_02);
		String activityBalloon03=WidgetOptions.loadActivityPref(context, appWidgetId, Extras.APP_03);
		String activityBalloon04=WidgetOptions.loadActivityPref(context, appWidgetId, Extras.APP_04);
		String activityBalloon05=WidgetOptions.loadActivityPref(context, appWidgetId, Extras.APP_05);
		
		// ACTION_MAIN with CATEGORY_LAUNCHER and an explicit component is how a launcher starts an
		// app's entry activity; SINGLE_TOP avoids stacking a second copy if that activity is
		// already on top.
		Intent iBalloon01=new Intent();
		iBalloon01.setAction(Intent.ACTION_MAIN);
		iBalloon01.addCategory(Intent.CATEGORY_LAUNCHER);
		iBalloon01.setClassName(packBalloon01, activityBalloon01);
		iBalloon01.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);				
		// Every slot uses request code 0 and no flags, so the five PendingIntents stay separate
		// only because their components differ, since intent matching compares the component. Two
		// slots naming the same package and activity share one PendingIntent, which launches the
		// same thing either way.
		PendingIntent piBalloon01 = PendingIntent.getActivity(context, 0, iBalloon01, 0);
		
		Intent iBalloon02=new Intent();
		iBalloon02.setAction(Intent.ACTION_MAIN);
		iBalloon02.addCategory(Intent.CATEGORY_LAUNCHER);
		iBalloon02.setClassName(packBalloon02, activityBalloon02);
		iBalloon02.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);				
		PendingIntent piBalloon02 = PendingIntent.getActivity(context, 0, iBalloon02, 0);
		
		Intent iBalloon03=new Intent();
		iBalloon03.setAction(Intent.ACTION_MAIN);
		iBalloon03.addCategory(Intent.CATEGORY_LAUNCHER);
		iBalloon03.setClassName(packBalloon03, activityBalloon03);
		iBalloon03.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);				
		PendingIntent piBalloon03 = PendingIntent.getActivity(context, 0, iBalloon03, 0);
		
		Intent iBalloon04=new Intent();
		iBalloon04.setAction(Intent.ACTION_MAIN);
		iBalloon04.addCategory(Intent.CATEGORY_LAUNCHER);
		iBalloon04.setClassName(packBalloon04, activityBalloon04);
		iBalloon04.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);				
		PendingIntent piBalloon04 = PendingIntent.getActivity(context, 0, iBalloon04, 0);
		
		Intent iBalloon05=new Intent();
		iBalloon05.setAction(Intent.ACTION_MAIN);
		iBalloon05.addCategory(Intent.CATEGORY_LAUNCHER);
		iBalloon05.setClassName(packBalloon05, activityBalloon05);
		iBalloon05.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);				
		PendingIntent piBalloon05 = PendingIntent.getActivity(context, 0, iBalloon05, 0);
		
		
        // The layout is inflated in the widget host's process, so only the resource ids and the
        // data set below are sent to it.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_island);
        
        // A balloon's label and its click target use the same view id, so the text shown always
        // matches the app it opens.
        views.setTextViewText(R.id.b_widget_balloon_01, textBalloon01);
        views.setTextViewText(R.id.b_widget_balloon_02, textBalloon02);
        views.setTextViewText(R.id.b_widget_balloon_03, textBalloon03);
        views.setTextViewText(R.id.b_widget_balloon_04, textBalloon04);
        views.setTextViewText(R.id.b_widget_balloon_05, textBalloon05);
        
        views.setOnClickPendingIntent(R.id.b_widget_balloon_01, piBalloon01);
        views.setOnClickPendingIntent(R.id.b_widget_balloon_02, piBalloon02);
        views.setOnClickPendingIntent(R.id.b_widget_balloon_03, piBalloon03);
        views.setOnClickPendingIntent(R.id.b_widget_balloon_04, piBalloon04);
        views.setOnClickPendingIntent(R.id.b_widget_balloon_05, piBalloon05);
        
        // This replaces the whole view of this widget id with the five slots just built.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
    
}
