/*
 * Callback interface that receives the title of the tab that was clicked.
 */
package com.galnera.phone.show.util;

public interface TabClickListener {
    //text选中的是什么 即text是当前选中tab的标题
    void click(String text);
}
