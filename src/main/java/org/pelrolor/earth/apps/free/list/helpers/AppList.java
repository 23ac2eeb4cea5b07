/*
 * Lists every activity that answers ACTION_MAIN with the launcher category and hands each one's
 * icon, label, package and class name to the caller's addItem. The type bound makes one object
 * serve as both the Context whose package manager runs the query and the list that receives the
 * rows.
 */
package org.pelrolor.earth.apps.free.list.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.pelrolor.earth.apps.free.interfaces.IListApplicationItem;

public class AppList {
    
    /**
     * Adds each installed application that the launcher shows to the list.
     * @param list the list to fill
     */
    public static <T extends Context & IListApplicationItem> void getInstalledApps(T list){
        PackageManager manager = list.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : manager.queryIntentActivities(launcher, 0)) {
            ActivityInfo activity = info.activityInfo;
            // The label is turned into a String because loadLabel gives a CharSequence; package
            // and class name together identify the activity to start later.
            list.addItem(info.loadIcon(manager), info.loadLabel(manager).toString(),
                    activity.packageName, activity.name);
        }
    }
}
