/*
 * Screen size and dp conversion from the system display metrics; adding 0.5 rounds, so 3 dp at
 * density 1.5 gives 4.5 + 0.5 = 5 px.
 */
package com.quararen.ut

import android.content.res.Resources

object ScreenUtil {
    fun getScreenWidth() = Resources.getSystem().displayMetrics.widthPixels
}

object DensityUtil {
    fun dp2px(dp: Float) = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
