package com.ralriro.liangping.android.service;

import android.content.Context;
import android.os.AsyncTask;

import com.ralriro.liangping.android.util.LogUtils;

import java.util.ArrayList;

/** Service will make a queue of download tasks using this class
 * Call DownloadQueueObj.addUrl() to add a url to the downloadlist.
 * Then call startDownloads() to create the tasks for these.
 * The onTaskFinished() will handle the completion and report through the callback.
 */
public class DownloadQueue {
    /**
     * The queue gets its file URLs through addUrl() and reports the overall result through the
     * callback.
     */
    public static final String TAG = LogUtils.tagFor(DownloadQueue.class);
    Context context;

    /**
     * The callback is static, so every queue shares it and the latest setter replaces it for all
     * queues.
     */
    private static SyncCallback syncCallback = null;

    private ArrayList<String> urls = new ArrayList<String>(); //list of urls
    private ArrayList<DownloadTask> tasks = new ArrayList<DownloadTask>(); //list of the task objects created

    public DownloadQueue ( Context context ) {
        this.context = context;
    }

    public void setSyncCallback (SyncCallback newSyncCallback ) {
        this.syncCallback = newSyncCallback;
    }

    /**
     * Add a url to the downloading queue.
     * Make sure to call startDownloads() after all urls are added to start the queue
     * @param url File url
     */
    public void addUrl ( String url ) {
        urls.add(url);
    }

    public int getUrlCount () {
        return urls.size();
    }

    /**
     * Start the queue by going through the urls and create their asynctasks
     * Using THREAD_POOL_EXECUTOR for versions above Honeycomb (3.0)
     * Warning: It should not be runned twice in a loop. urls will not be cleaned up.
     */
    public void startDownloads () {
        // Each DownloadTask starts executing inside its constructor, so building the task also
        // starts it.
        if (urls.size() > 0) {
            for (int i = 0; i < urls.size(); i++) {
                String url = urls.get(i);
                tasks.add(new DownloadTask(this, url));
            }
        } else {
            // With no URLs, completion is reported at once, and this needs a callback to be set
            // first.
            syncCallback.onResult(3); // 3: 完成
        }
    }

    /**
     * Once any task sets this flag, the result is failure for the whole queue.
     */
    boolean failed = false;
    final void onTaskFinished() {
        // The task that calls this is still running, because onPostExecute has not returned yet,
        // so it is counted.
        int runningTaskCount=0;

        for (DownloadTask task: tasks) {
            if ( task.getStatus() != AsyncTask.Status.FINISHED)
                runningTaskCount++;
        }
        LogUtils.logInfo(TAG, "onDownloadFinished taskList.size() = " + tasks.size());
        LogUtils.logInfo(TAG, "onDownloadFinished runningTaskCount = " + runningTaskCount);
        // A count of 1 or less means the caller is the last task still unfinished.
        if (runningTaskCount <= 1)
        {
            if (syncCallback != null) {
                if ( failed ) {
                    LogUtils.logInfo(TAG, "mFDFinishListener.onFileDownLoadFinish(FAILURE_MESSAGE);");
                    syncCallback.onResult(1); // 1: 失败
                } else {
                    LogUtils.logInfo(TAG, "mFDFinishListener.onFileDownLoadFinish(FINISH_MESSAGE);");
                    syncCallback.onResult(3); // 3: 完成
                }
            }
        }
    }


}
