/*
 * Holds a code, a message and a nested PolicyInfoObjModel; toString embeds obj's own shortened
 * text.
 */
package com.galnera.phone.show.entity

class PolicyInfoModel {
    var code: Int = 0
    var msg: String = ""
    var obj : PolicyInfoObjModel= PolicyInfoObjModel()

    override fun toString(): String {
        return "PolicyInfoModel(code=$code, msg='$msg', obj=$obj)"
    }


}
