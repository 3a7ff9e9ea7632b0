/*
 * A process-wide mutable configuration and an in-memory list of received IM messages.
 */
package com.quararen.base.config

import com.quararen.base.been.im.MsgBean

object EnvironmentConfig {
    class Config {
        var imBigGroupID = ""
        /**
         * Paths are appended to this directly, so it must end with a slash.
         */
        var baseUrl = "http://localhost:8090/"
    }

    val config = Config()
    fun getInstance() = this
}

// IM messages received so far; the IM listener adds each.
object MsgCache {
    private val msgList = ArrayList<MsgBean>()
    fun add(msg: MsgBean) = msgList.add(msg)
    /**
     * Returns a copy, so later adds and changes made by the caller stay apart.
     */
    fun getMsgList() = ArrayList(msgList)
}
