package com.galnera.phone.show.ad;

/**
 * 视频激励广告结束事件
 */
public class ADCloseEvent {

}
