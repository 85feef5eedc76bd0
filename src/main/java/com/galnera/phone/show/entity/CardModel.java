package com.galnera.phone.show.entity;

import java.util.ArrayList;
import java.util.List;

public class CardModel {

    /**
     * Call-show cards on the app's server: pictures, and MP4 videos whose ".jpg" cover sits at the
     * same path. A new list is built on each call.
     */
    public static List<String> getData(){
        List<String> data = new ArrayList<>();

        data.add(ApiConfig.baseUrl + "media/show/v1.mp4");
        data.add(ApiConfig.baseUrl + "media/show/c01.jpg");
        data.add(ApiConfig.baseUrl + "media/show/c02.jpg");
        data.add(ApiConfig.baseUrl + "media/show/c03.jpg");
        data.add(ApiConfig.baseUrl + "media/show/v2.mp4");
        data.add(ApiConfig.baseUrl + "media/show/c04.jpg");
        data.add(ApiConfig.baseUrl + "media/show/c05.jpg");
        data.add(ApiConfig.baseUrl + "media/show/c06.jpg");
        data.add(ApiConfig.baseUrl + "media/show/v3.mp4");
        data.add(ApiConfig.baseUrl + "media/show/c07.jpg");
        data.add(ApiConfig.baseUrl + "media/show/c08.jpg");
        data.add(ApiConfig.baseUrl + "media/show/c09.jpg");
        data.add(ApiConfig.baseUrl + "media/show/v4.mp4");
        data.add(ApiConfig.baseUrl + "media/show/c10.jpg");
        data.add(ApiConfig.baseUrl + "media/show/c11.jpg");
        data.add(ApiConfig.baseUrl + "media/show/c12.jpg");

        return data;
    }

}
