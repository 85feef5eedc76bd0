/*
 * Wraps a mutable list of VoiceEntity items that starts as an empty ArrayList.
 */
package com.galnera.phone.show.entity

class DataVoice {
    var list: List<VoiceEntity> = ArrayList()
}
