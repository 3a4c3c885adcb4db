package com.ralriro.liangping.android.util;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * Process-wide Volley queue and image loader, shared through getInstance.
 */
public class RequestManager {

    /* LogCat TAG */
    private String TAG = LogUtils.tagFor(RequestManager.class);

    private static RequestManager instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private Response.ErrorListener errorListener;

    /* 10 s timeout, no retries */
    private RetryPolicy defaultRetryPolicy;
    /* 10 s timeout, one retry */
    private RetryPolicy retryPolicy;

    /**
     * Shared with VolleyErrorListener, which reads strings from it; any context passed in is kept
     * for the life of the process.
     */
    static Context appContext;

    public RequestManager(Context context) {

        // Each new instance overwrites the static context used by the no-arg getInstance.
        appContext = context;
        requestQueue = Volley.newRequestQueue(context);

        imageLoader = new ImageLoader(requestQueue, new BitmapCache(
                this));

        defaultRetryPolicy = new DefaultRetryPolicy(
                10000, 0, 1f);
        retryPolicy = new DefaultRetryPolicy(10000, 1,
                1f);

        errorListener = new VolleyErrorListener(this);

    }
    /**
     * Lazy initialization is unsynchronized, so concurrent first calls can build two instances.
     */
    public static RequestManager getInstance(Context context) {

        if (RequestManager.instance == null) {
            RequestManager.instance = new RequestManager(context);
        }

        return RequestManager.instance;

    }


    /**
     * Returns null if no instance exists and no context has ever been supplied.
     */
    public static RequestManager getInstance() {

        if (RequestManager.instance == null && appContext != null) {
            RequestManager.instance = new RequestManager(appContext);
        }

        return RequestManager.instance;

    }

    public RequestQueue getRequestQueue() {

        if (requestQueue == null) {
            // The queue is already built in the constructor, so this branch only runs if it was
            // cleared.
            requestQueue = Volley.newRequestQueue(appContext);
        }
        return requestQueue;

    }


    /**
     * Convenience method for
     * {@link RequestManager#addStringRequest(String, Map, Response.Listener, Response.ErrorListener, boolean)}
     * with the default error listener.
     *
     * @see RequestManager#addStringRequest(String, Map, Response.Listener, Response.ErrorListener, boolean)
     */
    public Request<String> addStringRequest(
        String requestUrl, final Map<String, String> params,
        Response.Listener<String> responseListener, final boolean allowRetries) {
        return addStringRequest(requestUrl, params,
                responseListener, errorListener, allowRetries);
    }

    /**
     * Adds a POST string request to the queue with the given parameters.
     * @param requestUrl the URL for the request
     * @param params the POST parameters of the request
     * @param responseListener the listener to handle our response
     * @param errorListener the listener to handle the error response
     * @param allowRetries if true then we want to retry
     * @return the request added to the queue
     */
    public Request<String> addStringRequest(
        String requestUrl, final Map<String, String> params,
        Response.Listener<String> responseListener,
        Response.ErrorListener errorListener, final boolean allowRetries) {
        LogUtils.logInfo(TAG, "addStringRequest requestUrl: " + requestUrl);
        LogUtils.logInfo(TAG, "addStringRequest mParams: " + params);

        ParamRequest stringRequest = new ParamRequest(
            this, Request.Method.POST, requestUrl, responseListener, errorListener,
            params);

        /* Change the retry policy of the StringRequest */
        stringRequest.setRetryPolicy(
            allowRetries ? retryPolicy : defaultRetryPolicy);

        return getRequestQueue().add(stringRequest);

    }

    /**
     * Adds the given request to the queue using the one-retry policy.
     */
    public <T> Request<T> addToQueue(Request<T> request) {
        // Replaces any retry policy the caller set on the request.
        request.setRetryPolicy(retryPolicy);
        return getRequestQueue().add(request);
    }

    public ImageLoader getImageLoader() {

        return imageLoader;

    }

}
