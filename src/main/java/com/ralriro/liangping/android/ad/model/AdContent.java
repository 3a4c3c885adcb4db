package com.ralriro.liangping.android.ad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One image of an ad: where to fetch it, its size and MD5 for the cached copy, and its type
 * ("default" is the built-in picture).
 */
public class AdContent {

    @Expose
    @SerializedName("file_id")
    private int fileId;

    @Expose
    private int idx;

    /**
     * LockScreenDialog names the cached file after this URL's last path segment.
     */
    @Expose
    private String url;

    /**
     * With "default", LockScreenDialog shows the built-in lock_default drawable and never reads
     * url.
     */
    @Expose
    private String type;

    @Expose
    private int size;

    @Expose
    private String md5;

    private int ready;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setReady(int ready) {
        this.ready = ready;
    }

    @Override
    public String toString() {
        return "AdContent{" + fileId + ", " + idx + ", " + type + ", " + url + "}";
    }
}
