/*
 * Describes a media-picking request through chained setters that each return this. It sets the
 * media type, the minimum and maximum count, the request code and any preselected items. Only
 * type, min and max cross a Parcel. A copy rebuilt from one has requestCode 1001 and an empty
 * pickerData whatever the sender set. The string constants are key names, and the int constants
 * are codes for requests, results and media types.
 */
package com.galnera.phone.show.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaParameter implements Parcelable {

    public static final String PICKER_MEDIA = "PickerMediaOptions";
    public static final String PICKER_MEDIA_DATA = "PickerMedia";

    /**
     * Default for requestCode, and also the value an instance rebuilt from a Parcel ends up with.
     */
    public static final int DEFAULT_REQUEST_CODE = 1001;
    public static final int RESULT_OK = 1000;

    /**
     * type holds one of these three values; picture(), video() and audio() switch between them,
     * with picture as the default.
     */
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private int type = TYPE_PICTURE;
    private int min = 1;
    private int max = 1;
    private int requestCode = DEFAULT_REQUEST_CODE;
    private final ArrayList<MediaModel> pickerData = new ArrayList<>();

    public int getType() {
        return type;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getPickerData() {
        return pickerData;
    }

    public PickerMediaParameter() {

    }

    public PickerMediaParameter picture() {
        this.type = TYPE_PICTURE;
        return this;
    }

    public PickerMediaParameter video() {
        this.type = TYPE_VIDEO;
        return this;
    }

    public PickerMediaParameter audio() {
        this.type = TYPE_AUDIO;
        return this;
    }

    /**
     * Both min and max are stored as given without checks, and both default to 1.
     */
    public PickerMediaParameter min(int value) {
        this.min = value;
        return this;
    }

    public PickerMediaParameter max(int value) {
        this.max = value;

        return this;
    }

    /**
     * Clears the owned final list and then copies the elements in, so later changes to the
     * caller's list do not show here. A null argument makes addAll throw NullPointerException.
     */
    public PickerMediaParameter pickerData(List<MediaModel> value) {
        pickerData.clear();
        pickerData.addAll(value);
        return this;
    }

    public PickerMediaParameter requestCode(int code) {
        this.requestCode = code;
        return this;
    }

    /**
     * Must read in the order writeToParcel writes: type, min, max.
     */
    protected PickerMediaParameter(Parcel in) {
        type = in.readInt();
        min = in.readInt();
        max = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(min);
        dest.writeInt(max);
    }

    public static final Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel in) {
            return new PickerMediaParameter(in);
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };
}
