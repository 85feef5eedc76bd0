/*
 * Lets a ringtone row hand its AudioModel and chosen action upward.
 */
package com.galnera.phone.show.util;

import com.galnera.phone.show.entity.AudioModel;

public interface RingClickListener {
    //type 1播放 2下载
    void click(AudioModel item, int type);
}
