package com.dorvavia.worker.model;

/**
 * Download progress posted on EventBus while an update downloads: current and total in KB, and
 * whether the transfer is an upload.
 */
public class DownloadProgressDO {

    private int current;
    private int total;
    private boolean uploading;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }
}
