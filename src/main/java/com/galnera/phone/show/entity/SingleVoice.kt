/*
 * Holder for a DataVoice that starts as null, so callers must handle null.
 */
package com.galnera.phone.show.entity

class SingleVoice {
    var data: DataVoice? = null
}
