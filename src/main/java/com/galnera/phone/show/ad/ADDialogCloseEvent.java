package com.galnera.phone.show.ad;

/**
 * 弹窗广告关闭
 */
public class ADDialogCloseEvent {

}
