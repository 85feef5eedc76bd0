/*
 * Single-method callback that passes an integer position to click.
 */
package com.galnera.phone.show.entity

/**
 * 可下载ring监听
 */
interface DownRingListener {
    fun click(position: Int)
}
