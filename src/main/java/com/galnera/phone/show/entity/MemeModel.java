package com.galnera.phone.show.entity;

import java.util.ArrayList;
import java.util.List;

public class MemeModel {

    /**
     * Giraffe meme pictures on the app's server. A new list is built on each call.
     */
    public static List<String> getDatas4(){
        List<String> data = new ArrayList<>();

        for (int i = 1; i <= 12; i++) {
            data.add(ApiConfig.baseUrl + String.format("media/meme/giraffe%02d.png", i));
        }

        return data;
    }

    /**
     * Elk meme pictures (animated GIFs) on the app's server.
     */
    public static List<String> getDatas5(){
        List<String> data = new ArrayList<>();

        for (int i = 1; i <= 12; i++) {
            data.add(ApiConfig.baseUrl + String.format("media/meme/elk%02d.gif", i));
        }

        return data;
    }

}
