/*
 * Downloads a URL's body into a file and checks whether Wi-Fi or mobile data is connected.
 * downloadFromUrl derives a file name from the URL and hands off to downloadFile, which streams
 * the bytes to disk. Each connectivity check asks ConnectivityManager about one network type, and
 * isNetworkAvailable ORs the two. The LogUtils.logInfo calls here produce nothing, since those
 * methods have empty bodies.
 */
package com.ralriro.liangping.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class NetworkUtils{
    private static final String TAG = LogUtils.tagFor(NetworkUtils.class);
    private static String lastSource = null;

    public static boolean downloadFromUrl(String src_url,String des_path)
    {
        boolean success = false;
        try {
            URL url = new URL(src_url);

            // The file name is everything after the last slash, so .../files/app.apk gives
            // app.apk. A URL ending in a slash yields an empty name.
            int last = src_url.lastIndexOf('/');

            String filename = src_url.substring(last+1,src_url.length());
            success = downloadFile(url, des_path, filename);
        } catch (MalformedURLException e) {
            // A malformed URL leaves success false and no download is attempted.
            e.printStackTrace();
        }
        return success;
    }
    
    public static boolean downloadFile(URL source_url, String dir_path, String filename)
    {
        boolean success = true;
        LogUtils.logInfo(TAG, "downloadFile" + " source_url: " + source_url + " dest_path: " + dir_path +
            " filename: " + filename);

        try
        {
            File f = new File(dir_path);
            // Missing directories are created before the output file is opened.
            if (!f.exists()) {
                f.mkdirs();
            }
             URLConnection conn = source_url.openConnection();
            conn.connect();
            // This length comes from the first connection and only feeds the log. The bytes are
            // read through the separate stream from openStream.
            int contentLength = conn.getContentLength();

            LogUtils.logInfo(TAG, "source_url: " + source_url.toString() + " contentLength: " + contentLength);
            long total = 0;
            int count = 0;

            String outputPath = dir_path + "/" + filename;
            // Try-with-resources closes both streams even when a read or write throws, and the
            // IOException then reaches the outer catch.
            try (InputStream input = new BufferedInputStream(source_url.openStream());
                 OutputStream output = new FileOutputStream(outputPath)) {

                byte data[] = new byte[1024];

                // read returns -1 at end of stream. Each pass writes only the count bytes actually
                // read into the 1024-byte buffer.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    output.write(data, 0, count);
                }

                output.flush();
            }
            LogUtils.logInfo(TAG, String.format("downloadFile done, filename:%s total:%d", filename, total));
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.logInfo(TAG, "downloadFile IOException " + e.getMessage());
            // Any IOException while connecting, reading or writing makes the result false, and
            // bytes already written stay in the file.
            success = false;
        }
        return success;
    }

    public static boolean isNetworkAvailable(Context mContext) {
        return isWifiConnected(mContext) || isMobileConnected(mContext);
    }

    public static boolean isWifiConnected(Context mContext) {
        boolean bOK = false;
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            try {
                // getNetworkInfo returns null for a type the device does not support. The
                // resulting exception, like any other here, is swallowed and the result stays
                // false.
                NetworkInfo mwifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (mwifi.isAvailable() && mwifi.isConnected())
                    bOK = true;
                else
                    bOK = false;
            } catch (Exception e) {
            }
        }
        return bOK;
    }
    public static boolean isMobileConnected(Context mContext) {
        boolean bOK = false;
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            try {
                // Same rule as the Wi-Fi check, applied to the mobile network type.
                NetworkInfo mmobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mmobile.isAvailable() && mmobile.isConnected())
                    bOK = true;
                else
                    bOK = false;
            } catch (Exception e) {
            }
        }
        return bOK;
    }

}
