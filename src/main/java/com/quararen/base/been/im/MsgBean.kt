/*
 * An IM message with its sender, every field defaulted, plus a name for the full-service message
 * kind.
 */
package com.quararen.base.been.im

import com.quararen.base.been.UserInfo

class MsgBean {
    var opt = ""
    var type = 0
    var chatId = ""
    var content = ""
    var fromUserInfo = UserInfo()
}

object MsgType {
    const val FULL_SERVICE_MSG = "FULL_SERVICE_MSG"
}
