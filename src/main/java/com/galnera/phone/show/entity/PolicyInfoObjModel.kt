/*
 * Record of an integer id and seven strings, which default to 0 or empty.
 */
package com.galnera.phone.show.entity

class PolicyInfoObjModel {
    var id: Int= 0
    var privUid: String = ""
    var privContent: String = ""
    var channelId: String = ""
    var channelName: String = ""
    var channelType : String = ""
    var pageUrl: String = ""
    var createDate: String = ""

    /**
     * Shows only pageUrl and leaves the other seven fields out.
     */
    override fun toString(): String {
        return "PolicyInfoObjModel(pageUrl='$pageUrl')"
    }


}
