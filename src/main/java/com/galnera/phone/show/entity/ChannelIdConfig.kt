package com.galnera.phone.show.entity

import com.galnera.phone.show.App
import com.galnera.phone.show.R

/**
 * Maps the build's channel name to its numeric channel id.
 */
object ChannelIdConfig {
    private val values
            = hashMapOf("huawei" to 8,"vivo" to 9,"xiaomi" to 11,"oppo" to 12,"tecent" to 13,"wandoujia" to 14,
        "three" to 15,"baidu" to 16,"meizu" to 17)

    /**
     * Lets Java callers write ChannelIdConfig.getValue() without going through INSTANCE.
     */
    @JvmStatic
    fun getValue(): Int? {
        // Exact, case-sensitive lookup; returns null when the channel string matches no key.
        return values.get(App.getContext().getString(R.string.channel))
    }
}
