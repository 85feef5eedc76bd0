/*
 * Holds the outcome of one pick for a given request code. addData replaces any earlier items and
 * marks the result as picked, so isPicker turns true even when the list passed is empty.
 */
package com.galnera.phone.show.entity;

import java.util.ArrayList;

public class PickerMediaResutl {
    private final int requestCode;
    private final ArrayList<MediaModel> resultData = new ArrayList<>();
    private boolean isPicker = false;

    public PickerMediaResutl(int requestCode){
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isPicker() {
        return isPicker;
    }

    public void addData(ArrayList<MediaModel> data) {
        isPicker = true;
        this.resultData.clear();
        this.resultData.addAll(data);
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
