package com.galnera.phone.show.entity;

/**
 * One ringtone row of data.db: title, cover image, type and the audio URL in path.
 */
public class AudioModel {
    private String title;
    private String img;
    private String type;
    private String path;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
