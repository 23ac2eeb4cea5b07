/*
 * Sends a user's name and e-mail, along with fixed publisher and app parameters, as an HTTP POST
 * through HttpConnection. Progress comes back as Handler messages, and the handler turns those
 * into log lines and toasts on the activity.
 */
package org.pelrolor.earth.apps.free.server;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.pelrolor.earth.apps.free.R;

public class MyServer {
    
    public static final String TAG = "MyServer";

    private static final String PARAMETER_USERNAME = "username";
    private static final String PARAMETER_PASSWORD = "password";
    private static final String PARAMETER_CLIENT_NAME = "client_name";
    private static final String PARAMETER_CLIENT_EMAIL = "client_email";
    private static final String PARAMETER_APP_NAME = "app_name";
    private static final String PARAMETER_APP_PRICE = "app_price";
    
    private static final String APP_NAME = "56";
    private static final String APP_PRICE = "0"; 
    
    private static final String USERNAME = "YOUR_USERNAME";
    private static final String PASSWORD = "YOUR_PASSWORD";
    private static final String HTTP_URL = "http://publisher.example/em10gjb10tx.php";
    
    /**
     * <b>Send user details.</b>
     * @param activity the activity to use
     * @param userName the user name
     * @param userEmail the user e-mail
     */
    public static void sendUserData(final Activity activity, String userName, String userEmail) {
        
        // These are the only msg.what values the handler below acts on; a message with any other
        // code is ignored.
        final int CONNECTION_STARTING = 0;
        final int CONNECTION_ERROR = 1;
        final int CONNECTION_SUCCESS = 2;
        
        // The no-argument Handler binds to the Looper of the calling thread. sendUserData must
        // therefore run on a thread that has one, such as the UI thread, where the toasts are also
        // allowed.
        Handler handleHttpResponse = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case CONNECTION_STARTING:
                    Log.d(TAG, "Starting Connection");
                    break;
                case CONNECTION_ERROR:
                    // An error message is expected to carry an Exception in obj; if obj held
                    // anything else, this cast would throw.
                    Exception httpException = (Exception) msg.obj;
                    Log.e(TAG, httpException.getLocalizedMessage());
                    Toast.makeText(activity, activity.getResources().getString(R.string.newspaper_message_error), Toast.LENGTH_LONG).show();
                    break;
                case CONNECTION_SUCCESS:
                    Toast.makeText(activity, activity.getResources().getString(R.string.newspaper_message), Toast.LENGTH_LONG).show();
                    break;
                }
            }
        };
        // All parameters are added before post is called, so the request is made with the full
        // set.
        HttpConnection conn = new HttpConnection(handleHttpResponse);
        conn.addParameter(PARAMETER_USERNAME, USERNAME);
        conn.addParameter(PARAMETER_PASSWORD, PASSWORD);
        conn.addParameter(PARAMETER_CLIENT_NAME, userName);
        conn.addParameter(PARAMETER_CLIENT_EMAIL, userEmail);
        conn.addParameter(PARAMETER_APP_NAME, APP_NAME);
        conn.addParameter(PARAMETER_APP_PRICE, APP_PRICE);
        conn.post(HTTP_URL, "");
    }
    
}
