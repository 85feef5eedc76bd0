/*
 * Carries one media item (path, date string and coordinates) between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order:
 * path, date, latitude, longitude. A Parcel is read by position, so a mismatch would shift every
 * later value. CREATOR is the hook Android uses to rebuild instances, and printModel only logs the
 * current values.
 */
package com.galnera.phone.show.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class MediaModel implements Parcelable {

    private String path;
    private String date;
    private double latitude;
    private double longitude;

    public MediaModel() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Reads must mirror writeToParcel exactly, so a new field has to go at the same position in
     * both.
     */
    protected MediaModel(Parcel in) {
        path = in.readString();
        this.date = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.date);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel source) {
            return new MediaModel(source);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };

    public void printModel() {
        Log.d("Q_TAG","MediaModel{path='" + path + "'"
                + "date='" + date + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude + '}');
    }
}
