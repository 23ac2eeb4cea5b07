package org.pelrolor.earth.apps.free.objects;

import android.graphics.drawable.Drawable;
import android.util.Log;

import org.pelrolor.earth.apps.free.values.Values;

public class AppInfo {
    
    private static final String TAG = "AppInfo";
    private String mName;
    private String mPackage;
    private String mActivity;
    private Drawable mIcon;

    /**
     * 
     * @return the application name
     */
    public String getName() {
        return mName;
    }
    
    /**
     * 
     * @param name the application name to set
     */
    public void setName(String name) {
        this.mName = name;
    }
    
    /**
     * 
     * @return the package name
     */
    public String getPackage() {
        return mPackage;
    }
    
    /**
     * 
     * @param pack the package name to set
     */
    public void setPackage(String pack) {
        this.mPackage = pack;
    }
    
    /**
     * 
     * @return the activity name
     */
    public String getActivity() {
        return mActivity;
    }
    
    /**
     * 
     * @param activity the activity name to set
     */
    public void setActivity(String activity) {
        this.mActivity = activity;
    }
    
    /**
     * 
     * @return the icon
     */
    public Drawable getIcon() {
        return mIcon;
    }
    
    /**
     * 
     * @param icon the icon drawable
     */
    public void setIcon(Drawable icon) {
        this.mIcon = icon;
    }
    
    public void print(){
        Log.i(TAG, this.getName().concat(Values.NEW_LINE)
                .concat(this.getPackage()).concat(Values.NEW_LINE)
                .concat(this.getActivity()));
    }
}
