/*
 * Shows a two-column grid of radio rooms under a banner header, with buttons that open the rank
 * and search screens. initViews builds the banner header and adds it to the adapter. It then
 * starts the list refresh, which reaches pageListener and roomVm.loadRadioRooms, and requests
 * banners from bannerVm. Banner results come back through LifeCircleCallBack tied to this
 * fragment's lifecycle into onBannerSuccess. That method depends on headView having been assigned
 * earlier in initViews.
 */
package com.quararen.roomlist

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hapi.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.RecyclerFragment
import com.quararen.base.been.BannerBean
import com.quararen.base.been.RadioRoomItemBean
import com.quararen.base.commonbz.BannerVm
import com.quararen.base.commonbz.RoomListVm
import com.quararen.base.web.WebActivity
import com.quararen.base.weigdt.banner.Banner
import com.quararen.base.weigdt.banner.OnBannerClickListener
import com.quararen.prouter.PRouter
import com.quararen.refresh.SmartRecyclerView
import com.quararen.roomlist.ui.RadioRoomAdapter
import com.quararen.ut.DensityUtil
import com.quararen.ut.ScreenUtil

class RadioRoomListFragment : RecyclerFragment<RadioRoomItemBean>() {
    override fun getPageListener(): (page: Int) -> Unit {
        return pageListener
    }

    override fun getLayoutId(): Int {
        return R.layout.roomlist_fragment_radio
    }

    /**
     * Automatic refresh is off; initViews starts the refresh itself once the header is attached.
     */
    override fun isAutoRefresh(): Boolean {
        return false
    }

    override fun onFirstShow() {
    }

    /**
     * Replaces the banner's items and starts its rotation each time banner data arrives.
     */
    fun onBannerSuccess(list: List<BannerBean>) {

        val banner = headView.findViewById<Banner>(R.id.banner)
        banner.setBanners(list)
        banner.start()
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<ImageButton>(R.id.create_chat_btn).setOnClickListener {
            // The rank screen gets roomType 1, matching the roomType=1 query on the search path
            // below.
            PRouter.navigate(context, ARouter.getInstance().build("/rank/rank").withInt("roomType", 1))
        }

        requireView().findViewById<ImageButton>(R.id.search_btn).setOnClickListener {
            PRouter.navigateByPath(it.context, "/search/search?roomType=1")
        }
        headView = LayoutInflater.from(context).inflate(R.layout.roomlist_head_radio_list, null, false)

        // The banner spans the screen width minus 10dp and is one third of the screen width tall.
        // For example, a 1080px screen at density 3 gives 1050 by 360px, and the centre gravity
        // leaves 5dp on each side.
        val width = ScreenUtil.getScreenWidth() - DensityUtil.dp2px(10f)
        val height = ScreenUtil.getScreenWidth() / 3
        val layoutParams = FrameLayout.LayoutParams(
            width,
            height
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        headView.findViewById<Banner>(R.id.banner).layoutParams = layoutParams

        headView.findViewById<Banner>(R.id.banner).setOnBannerClickListener(object : OnBannerClickListener {
            override fun onBannerClick(bannerBean: BannerBean) {
                // If the fragment is detached, context is null and the click does nothing.
                context?.also {
                    WebActivity.start(it, bannerBean.url, bannerBean.title)
                }
            }
        })

        getAdapter().addHeaderView(headView)
        requireView().findViewById<SmartRecyclerView>(R.id.smartRecycler).startRefresh()
        // Banners are requested after the header is in place, so onBannerSuccess can find the
        // banner view.
        bannerVm.loadBanners(0, LifeCircleCallBack(lifecycle, this::onBannerSuccess))
    }


    /**
     * The page number is ignored, and each call reloads the radio list through the same refresh
     * callback.
     */
    private val pageListener: (page: Int) -> Unit = { _ ->
        roomVm.loadRadioRooms(getRefreshCall())
    }


    @vm
    lateinit var bannerVm: BannerVm

    @vm
    lateinit var roomVm: RoomListVm

    private val adapterLazy: Lazy<BaseQuickAdapter<RadioRoomItemBean, *>> = lazy {
        RadioRoomAdapter()
    }
    private val layoutManagerLazy = lazy { GridLayoutManager(activity, 2) }
    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return layoutManagerLazy.value
    }

    /**
     * Assigned in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var headView: View

    override fun getAdapter(): BaseQuickAdapter<RadioRoomItemBean, *> {
        return adapterLazy.value
    }
}
