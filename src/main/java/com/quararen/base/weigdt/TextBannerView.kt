/*
 * A ViewFlipper that rotates plain text lines; setMessages turns messages into
 * nickname-and-content lines.
 */
package com.quararen.base.weigdt

import android.content.Context
import android.util.AttributeSet
import android.widget.*
import com.quararen.base.been.im.MsgBean

// Shows one text at a time, the next one every given seconds.
open class TextBannerView(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs) {
    fun setMessages(list: List<MsgBean>, listener: ((MsgBean) -> Unit)?, seconds: Int) =
        show(list.map { "${it.fromUserInfo.nickname}：${it.content}" }, seconds)

    fun show(texts: List<String>, seconds: Int) {
        for (t in texts) addView(TextView(context).apply { text = t })
        // Seconds become milliseconds, so 3 gives a flip every 3000 ms; a ViewFlipper flips only
        // while attached and its window is visible.
        flipInterval = seconds * 1000
        startFlipping()
    }
}
