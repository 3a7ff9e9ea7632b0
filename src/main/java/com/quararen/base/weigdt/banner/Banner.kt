/*
 * A banner list shown as rotating titles; a click maps the shown child back to its banner.
 */
package com.quararen.base.weigdt.banner

import android.content.Context
import android.util.AttributeSet
import com.quararen.base.been.BannerBean
import com.quararen.base.weigdt.TextBannerView

interface OnBannerClickListener {
    fun onBannerClick(bannerBean: BannerBean)
}

class Banner(context: Context, attrs: AttributeSet?) : TextBannerView(context, attrs) {
    private var banners = listOf<BannerBean>()

    fun setBanners(list: List<BannerBean>) {
        banners = list
    }

    /**
     * Reads banners when called, so setBanners must come first; child i then shows banners[i].
     */
    fun start() = show(banners.map { it.title }, 3)

    /**
     * getOrNull skips a click when the shown index has no banner, as with an empty list.
     */
    fun setOnBannerClickListener(l: OnBannerClickListener) = setOnClickListener { banners.getOrNull(displayedChild)?.let(l::onBannerClick) }
}
