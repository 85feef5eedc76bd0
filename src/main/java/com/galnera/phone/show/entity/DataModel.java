package com.galnera.phone.show.entity;

/**
 * One picture row of data.db: title (tags), image URL, type and, for animated rows, the video URL.
 */
public class DataModel {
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
