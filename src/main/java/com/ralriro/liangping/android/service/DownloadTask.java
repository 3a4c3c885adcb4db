/*
 * AsyncTask that downloads one ad file into filesDir/cache through NetworkUtils and reports the
 * result to its DownloadQueue. Construction starts it at once, in parallel on the thread pool from
 * Honeycomb on. When it finishes, a false result marks the queue as failed before onTaskFinished
 * is called.
 */
package com.ralriro.liangping.android.service;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

import com.ralriro.liangping.android.util.NetworkUtils;

// 广告素材下载
class DownloadTask extends AsyncTask<String, Void, Boolean> {
    final DownloadQueue queue;
    private String fileUrl;

    public DownloadTask(DownloadQueue queue,
                        String ...urls) {
        this.queue = queue;
        // Creating a DownloadTask is enough to begin the download; the queue only stores the
        // object.
        this.startExecution(urls);
    }

    protected Boolean doInBackground(String... urls) {
        String cacheDir = queue.context.getFilesDir().getPath() + "/cache"; // 缓存目录
        fileUrl = urls[0];
        return NetworkUtils.downloadFromUrl(fileUrl, cacheDir); // 从network 下载
    }

    @Override
    protected void onPostExecute(Boolean success) {
        handleResult(success);
    }

    protected void handleResult(Boolean success) {
        if(!success){
            queue.failed = true;
        }

        // AsyncTask marks a task FINISHED only after onPostExecute returns, so the queue still
        // counts this task as running; that is why it finishes at one or fewer running tasks.
        queue.onTaskFinished();
        super.onPostExecute(success);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void startExecution (String ...urls) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urls);
        } else {
            this.execute(urls);
        }
    }
}
