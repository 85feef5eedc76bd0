package com.galnera.phone.show.entity

/**
 * 暂停音效播放事件
 */
class StopAudioEvent
