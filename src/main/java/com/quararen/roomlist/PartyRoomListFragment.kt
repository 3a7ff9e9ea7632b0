/*
 * Shows a two-column grid of party rooms for the room type given in the fragment arguments. Paging
 * and refresh from the base list fragment go through pageListener to loadRooms, which picks a
 * RoomListVm loader by type and passes it getRefreshCall() to deliver results. For type "-1", the
 * first load also inflates a header with a scrolling headline banner. The banner is filled from
 * cached messages and padded with fixed tip lines. The adapter keeps the roomType it saw when
 * first built, so initViews reads the arguments before the base setup runs.
 */
package com.quararen.roomlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hapi.vmannotation.vm
import com.quararen.base.RecyclerFragment
import com.quararen.base.been.PartyRoomItemBean
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.commonbz.RoomListVm
import com.quararen.base.config.EnvironmentConfig
import com.quararen.base.config.MsgCache
import com.quararen.base.weigdt.TextBannerView
import com.quararen.prouter.PRouter

class PartyRoomListFragment : RecyclerFragment<PartyRoomItemBean>() {

    companion object {
        /**
         * Carries roomType in the arguments Bundle so the value outlives fragment recreation.
         * loadRooms treats "-1" as the hot list, "-2" as collected rooms, and passes any other
         * value to loadRoomsByType.
         */
        fun newInstance(roomType: String): PartyRoomListFragment {
            val fragment = PartyRoomListFragment()
            val bundle = Bundle()
            bundle.putString("roomType", roomType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Also stays the value when the arguments lack the "roomType" key, since the getString
     * fallback is "-1" too.
     */
    private var roomType = "-1"
    /**
     * The adapter gets roomType's value at its first access, and later changes to the field do not
     * reach it.
     */
    private val adapterLazy = lazy { PartyRoomAdapter(roomType) }
    private val layoutManagerLazy = lazy { GridLayoutManager(activity, 2) }
    /**
     * The page number is ignored here; loadRooms asks getCurrentPage() itself, and only the hot
     * list uses it.
     */
    private val pageListener: (page: Int) -> Unit = { _: Int ->
        loadRooms()
    }

    @vm
    lateinit var roomVm: RoomListVm

    override fun getPageListener(): (page: Int) -> Unit {
        return pageListener
    }

    override fun isAutoRefresh(): Boolean {
        return false
    }

    override fun onFirstShow() {
    }

    override fun initViews() {
        arguments?.also {
            // This must run before super.initViews() so the adapter built during base setup sees
            // the real type.
            roomType = it.getString("roomType", "-1")
        }
        super.initViews()
    }

    override fun isRefreshable(): Boolean {
        return true
    }

    private var headView: View? = null

    private fun loadRooms() {
        // only the "-1" list shows the headline banner header
        if ("-1" == roomType) {
            // The header is built once per fragment instance, so later refreshes and pages neither
            // add a second header nor refill the banner.
            if (headView == null) {
                headView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.roomlist_hot_head, null)
                        .apply {
                            // The view is inflated without a parent, so it needs explicit
                            // full-width, wrap-height params.
                            layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT)

                            findViewById<LinearLayout>(R.id.making_friends_msg_layout).setOnClickListener {
                                PRouter.navigateByPath(this@PartyRoomListFragment.context, "/broadcast/makingFriends")
                            }
                        }

                getAdapter().addHeaderView(headView!!)
                fillHeadlineBanner()
            }
            // Only the hot list sends a page number; the collected and by-type loads always get
            // the full refresh callback alone.
            roomVm.loadHotRooms(getCurrentPage(), getRefreshCall())
        } else if ("-2" == roomType) {
            roomVm.loadCollectRooms(getRefreshCall())
        } else {
            roomVm.loadRoomsByType(roomType, getRefreshCall())
        }
    }

    private val hotMessages = ArrayList<MsgBean>()
    /**
     * Takes messages in reversed cache order and keeps up to 10 full-service messages whose type
     * is 0.
     */
    private fun fillHeadlineBanner() {
        val msgs = MsgCache.getMsgList()
        //界面展示的内容
        msgs.reverse()
        msgs.forEach {
            if (hotMessages.size < 10 && it.opt == MsgType.FULL_SERVICE_MSG && it.type == 0) {
                hotMessages.add(it)
            }
        }
        // Fewer than 3 real messages gets all seven tips appended. With 2 matches the banner holds
        // 9 items; with 3 or more, no tips are added.
        if (hotMessages.size < 3) {
            listOf("头条交友，做最靓的仔~",
                    "不在房间里不能发交友广播的哦~",
                    "等级越高，广播发送间隔越短~",
                    "等级为0是不能发送交友广播~",
                    "收到全服礼物，也会出现在这里",
                    "有新的头条时，前一条会被顶掉~",
                    "头条消息默认显示30分钟~")
                    .forEach {
                        val msgBean = MsgBean()
                        msgBean.opt = MsgType.FULL_SERVICE_MSG
                        // Each tip is shaped like a full-service message on the big group chat id
                        // with a fixed sender nickname, so the banner renders it like a real
                        // headline.
                        msgBean.chatId = EnvironmentConfig.getInstance().config.imBigGroupID
                        msgBean.content = it

                        val fromUserInfo = UserInfo()
                        fromUserInfo.nickname = "交友小助手"
                        msgBean.fromUserInfo = fromUserInfo
                        hotMessages.add(msgBean)
                    }
        }

        // Only called right after headView is assigned in loadRooms.
        headView!!.findViewById<TextBannerView>(R.id.common_msg_tb).setMessages(hotMessages, null, 5)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return layoutManagerLazy.value
    }

    override fun getAdapter(): BaseQuickAdapter<PartyRoomItemBean, *> {
        return adapterLazy.value
    }
}
