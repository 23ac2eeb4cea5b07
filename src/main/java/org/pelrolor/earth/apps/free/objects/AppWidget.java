/*
 * Holds one launch target (an icon resource number, a package name and an activity name) and can
 * log all three.
 */
package org.pelrolor.earth.apps.free.objects;

import android.util.Log;

import org.pelrolor.earth.apps.free.values.Values;

public class AppWidget {
    
    private static final String TAG = "AppWidget";
    private Integer mIcon;
    private String mPackage;
    private String mActivity;
    
    /**
     * Fills every field with zero or an empty string, so print on a new object has no null to
     * concatenate.
     */
    public AppWidget() {
        this.mIcon = 0;
        this.mPackage = Values.EMPTY;
        this.mActivity = Values.EMPTY;
    }
    
    public Integer getIcon() {
        return mIcon;
    }
    
    public void setIcon(Integer icon) {
        this.mIcon = icon;
    }
    
    public String getPackage() {
        return mPackage;
    }
    
    public void setPackage(String pack) {
        this.mPackage = pack;
    }
    
    public String getActivity() {
        return mActivity;
    }
    
    public void setActivity(String activity) {
        this.mActivity = activity;
    }
    
    /**
     * Logs icon, package and activity in that order, one per line; a null set through a setter
     * makes this throw.
     */
    public void print(){
        Log.i(TAG, this.getIcon().toString().concat(Values.NEW_LINE)
                .concat(this.getPackage()).concat(Values.NEW_LINE)
                .concat(this.getActivity()));
    }
}
