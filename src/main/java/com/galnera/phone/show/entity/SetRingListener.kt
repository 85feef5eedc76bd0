/*
 * Single-method callback that hands an integer position to click.
 */
package com.galnera.phone.show.entity

/**
 * 设置来电ring监听
 */
interface SetRingListener {
    fun click(position: Int)
}
