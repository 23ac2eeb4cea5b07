/*
 * Gathers the shared constants: intent extra and preference keys, request and result codes for
 * activity results, and numeric ids 1 to 5 for applications and islands.
 */
package org.pelrolor.earth.apps.free.values;

public class Extras {
    
    public static final String EXTRA_APP_ID = "EXTRA_APP_ID";
    public static final String EXTRA_RATE_ME_DONT_SHOW = "EXTRA_RATE_ME_DONT_SHOW";
    /**
     * The stored key text differs from the constant's name. SharedOptions reads saved choices
     * under this text, so changing it would lose them.
     */
    public static final String EXTRA_DONT_SHOW_MY_APPS = "EXTRA_DONT_SHOW_APPS";
    
    public static final String KEY_NEWSPAPER = "KEY_NEWSPAPER";
    public static final String KEY_EULA = "KEY_EULA";
    
    /*
     * Request codes
     */
    public static final int REQUEST_EXIT = 5;
    /**
     * Request codes 3, 5 and 8 and result codes 4, 6 and 7 are all different, so no request code
     * can be mistaken for a result code.
     */
    public static final int REQUEST_APP_INFO = 3;
    public static final int REQUEST_EULA = 8;
    
    /*
     * Result codes
     */
    public static final int RESULT_EXIT_YES = 6;
    public static final int RESULT_EXIT_NO = 7;
    public static final int RESULT_APP_INFO = 4;
    
    /*
     * Application IDs
     */
    public static final int APP_01 = 1;
    public static final int APP_02 = 2;
    public static final int APP_03 = 3;
    public static final int APP_04 = 4;
    public static final int APP_05 = 5;
    
    /*
     * Island IDs
     */
    public static final int ISLAND_01 = 1;
    /**
     * ISLAND_01 is the island WidgetOptions returns for a widget with no saved choice.
     */
    public static final int ISLAND_02 = 2;
    public static final int ISLAND_03 = 3;
    public static final int ISLAND_04 = 4;
    public static final int ISLAND_05 = 5;
    
}
