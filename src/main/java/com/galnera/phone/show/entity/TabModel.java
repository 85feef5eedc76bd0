/*
 * Pairs an image id with a title. getTab, apart from that, returns a new list of four fixed tab
 * label strings on each call and uses no TabModel.
 */
package com.galnera.phone.show.entity;

import java.util.ArrayList;
import java.util.List;

public class TabModel {

    public Integer img;
    public String title;

    public TabModel(Integer img, String title) {
        this.img = img;
        this.title = title;
    }

    public static List<String> getTab() {
        List<String> data = new ArrayList<>();
        data.add("全部");
        data.add("猫");
        data.add("狗");
        data.add("鸟");

        return data;
    }

}
