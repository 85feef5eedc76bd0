/*
 * Three mutable string fields, each starting as an empty string.
 */
package com.galnera.phone.show.entity

class VoiceEntity {
    var title: String = ""
    var typeimg: String = ""
    var hurl: String = ""
}
