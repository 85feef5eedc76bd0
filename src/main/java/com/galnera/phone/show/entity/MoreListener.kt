/*
 * Single-method callback that passes an integer position, with the same shape as DownRingListener.
 */
package com.galnera.phone.show.entity

/**
 * 跳转更多ring音效监听
 */
interface MoreListener {
    fun click(position: Int)
}
