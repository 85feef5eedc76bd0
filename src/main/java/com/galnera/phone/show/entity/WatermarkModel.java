package com.galnera.phone.show.entity;

/**
 * One watermark setting: on/off, title and description.
 */
public class WatermarkModel {
    private boolean open;
    private String title;
    private String des;

    public boolean isOpen() {
        return open;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }
}
