/*
 * Describes one ring item as five strings plus an isSetVisiable flag, which is false by default.
 */
package com.galnera.phone.show.entity

class RingEntity(
    var title: String = "",
    var audiourl: String = "",
    var singer: String = "",
    var imgurl: String = "",
    var duration: String = "",
    var isSetVisiable: Boolean = false
)
