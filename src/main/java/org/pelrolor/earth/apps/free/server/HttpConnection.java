package org.pelrolor.earth.apps.free.server;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpConnection {
    
    private static final int CONNECTION_STARTING = 0;
    private static final int CONNECTION_ERROR = 1;
    private static final int CONNECTION_SUCCESS = 2;
    
    private final Handler mHandler;
    private final StringBuilder mParameters = new StringBuilder();
    
    /**
     * 
     * @param handler gets CONNECTION_STARTING, then CONNECTION_ERROR with the exception or CONNECTION_SUCCESS
     */
    public HttpConnection(Handler handler) {
        this.mHandler = handler;
    }
    
    /**
     * 
     * @param name the parameter name
     * @param value the parameter value
     */
    public void addParameter(String name, String value) {
        try {
            if (mParameters.length() > 0) {
                mParameters.append('&');
            }
            mParameters.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
    
    /**
     * <b>Post</b>
     * <p>Sends the added parameters, then the data, form-encoded to the url on a thread of its own.</p>
     * @param url the url to post to
     * @param data more form-encoded data, may be empty
     */
    public void post(final String url, String data) {
        final String body = data.length() == 0 ? mParameters.toString() : mParameters + "&" + data;
        new Thread() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(CONNECTION_STARTING);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    if (code / 100 != 2) {
                        throw new IOException("HTTP " + code + " from " + url);
                    }
                    mHandler.sendEmptyMessage(CONNECTION_SUCCESS);
                } catch (IOException e) {
                    mHandler.sendMessage(Message.obtain(mHandler, CONNECTION_ERROR, e));
                }
            }
        }.start();
    }
}
