/*
 * Initialises ARouter and shows one list fragment chosen by the roomType extra: "radio" gives
 * radio rooms, and any other value (default "-1") gives party rooms of that type.
 */
package com.quararen.roomlist

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter

class RoomListActivity : FragmentActivity() {
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        ARouter.init(application)
        val type = intent.getStringExtra("roomType") ?: "-1"
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second one.
        if (state == null) supportFragmentManager.beginTransaction().replace(android.R.id.content,
            if (type == "radio") RadioRoomListFragment() else PartyRoomListFragment.newInstance(type)).commit()
    }
}
