/*
 * Supplies fixed lists of tile entries for the UI. getData through getData4 build their lists from
 * a mipmap drawable id, a title and an image string. getMany builds album entries whose data holds
 * the first three strings that SQLdm.queryDataDongStr returns for each category. The two
 * constructors fill different fields, so an entry made by one leaves the other's fields null or
 * zero. Each call builds a new list, so a caller may change it without affecting later calls.
 */
package com.galnera.phone.show.entity;

import com.galnera.phone.show.R;
import com.galnera.phone.show.util.SQLdm;

import java.util.ArrayList;
import java.util.List;

public class BtnModel {

    public String title;
    public String title2;
    /**
     * Holds either the literal "Image Cropping" or, in getData4, a remote image URL.
     */
    public String image;

    /**
     * Filled only by the second constructor; the other entries leave it null.
     */
    public List<String> data;

    /**
     * A mipmap resource id from R, set only by the first constructor; it stays 0 otherwise.
     */
    public int img;

    public BtnModel(int img, String title, String image) {
        this.img = img;
        this.title = title;
        this.image = image;
    }

    /**
     * Used by getMany: title is the display name, title2 is the same category string passed to the
     * query, and data holds its preview strings.
     */
    public BtnModel(String title,String title2,List<String> data) {
        this.title = title;
        this.title2 = title2;
        this.data = data;
    }

    public static List<BtnModel> getData(){
        List<BtnModel> data = new ArrayList<>();

        data.add(new BtnModel(R.mipmap.a_btn01,"找壁纸","Image Cropping"));
        data.add(new BtnModel(R.mipmap.a_btn02,"热门壁纸","Image Cropping"));
        data.add(new BtnModel(R.mipmap.a_btn03,"高清壁纸","Image Cropping"));
        data.add(new BtnModel(R.mipmap.a_btn04,"精选壁纸","Image Cropping"));

        return data;
    }


    public static List<BtnModel> getData2(){
        List<BtnModel> data = new ArrayList<>();

        data.add(new BtnModel(R.mipmap.a_btn05,"找壁纸","Image Cropping"));
        data.add(new BtnModel(R.mipmap.a_btn06,"热门壁纸","Image Cropping"));
        data.add(new BtnModel(R.mipmap.a_btn07,"高清壁纸","Image Cropping"));
        data.add(new BtnModel(R.mipmap.a_btn08,"精选壁纸","Image Cropping"));

        return data;
    }

    public static List<BtnModel> getData3(){
       List<BtnModel> data = new ArrayList<>();


        data.add(new BtnModel(R.mipmap.c_bg01,"怀旧铃音","Image Cropping"));
        data.add(new BtnModel(R.mipmap.c_bg02,"清新铃音","Image Cropping"));
        data.add(new BtnModel(R.mipmap.c_bg03,"浪漫铃音","Image Cropping"));
        data.add(new BtnModel(R.mipmap.c_bg04,"伤感铃音","Image Cropping"));
        data.add(new BtnModel(R.mipmap.c_bg05,"治愈铃音","Image Cropping"));
        data.add(new BtnModel(R.mipmap.c_bg06,"放松铃音","Image Cropping"));

        return data;
    }

    /**
     * Here img gives a local drawable and image gives a remote URL; several entries reuse the same
     * drawable.
     */
    public static List<BtnModel> getData4(){
        List<BtnModel> data = new ArrayList<>();


        data.add(new BtnModel(R.mipmap.c_bg02,"二次元特辑","https://5b0988e595225.cdn.sohucs.com/images/20180607/7de9a6650c964e31914bf27b1f2dc4cd.jpeg"));
        data.add(new BtnModel(R.mipmap.c_bg03,"英语特辑","https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fsafe-img.xhscdn.com%2Fbw1%2Fd896df36-2835-4051-a0e3-bd2d0b15e180%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fsafe-img.xhscdn.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1690771231&t=93e74a68695838fe1cc0a8c09dc04260"));
        data.add(new BtnModel(R.mipmap.c_bg04,"韩语特辑","https://img1.baidu.com/it/u=3217718326,4291319597&fm=253&fmt=auto&app=138&f=JPEG?w=477&h=477"));
        data.add(new BtnModel(R.mipmap.c_bg04,"日语特辑","https://bkimg.cdn.bcebos.com/pic/a50f4bfbfbedab64b2944122fd36afc378311e69"));
        data.add(new BtnModel(R.mipmap.c_bg04,"泰语特辑","https://p1.music.126.net/l579pqJWBtVVAX_E3STupQ==/109951163176918791.jpg"));
        data.add(new BtnModel(R.mipmap.c_bg01,"串烧特辑","https://img0.baidu.com/it/u=465376630,600135087&fm=253&fmt=auto&app=138&f=PNG?w=688&h=500"));



        return data;
    }

    /**
     * Each category must return at least three rows, or subList(0,3) throws
     * IndexOutOfBoundsException. The stored list is a view backed by the queried list, not a copy.
     * Entries keep the query's order.
     */
    public static List<BtnModel> getMany(){
        List<BtnModel> data = new ArrayList<BtnModel>();

        data.add(new BtnModel("插画专辑","插画", SQLdm.queryDataDongStr("插画").subList(0,3)));
        data.add(new BtnModel("唯美专辑","唯美", SQLdm.queryDataDongStr("唯美").subList(0,3)));
        data.add(new BtnModel("古风专辑","古风",SQLdm.queryDataDongStr("古风").subList(0,3)));
        data.add(new BtnModel("城市专辑","城市",SQLdm.queryDataDongStr("城市").subList(0,3)));

        return data;
    }

}
