/*
 * LitePal model of a downloaded ringtone, kept through LitePalSupport. Callers fill it through the
 * setters. Of its fields, only the duration can be read back through a getter.
 */
package com.galnera.phone.show.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A downloaded ringtone, stored with LitePal. duration is in milliseconds, fileSize in bytes.
 */
public class AudioEntityVo extends LitePalSupport {
    private String name;
    private int duration;
    private long fileSize;
    private String filePath;
    /**
     * Stored as a caller-given string, separate from the numeric duration.
     */
    private String audioTime;
    private int type;

    public void setName(String name) {
        this.name = name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
