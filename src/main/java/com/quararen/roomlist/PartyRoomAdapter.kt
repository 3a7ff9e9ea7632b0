/*
 * Adapters that show each room's title in Android's one-line list item; PartyRoomAdapter also
 * keeps the room type it was made for.
 */
package com.quararen.roomlist

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quararen.base.been.*

open class RoomAdapter<T : RoomItemBean> : BaseQuickAdapter<T, BaseViewHolder>(android.R.layout.simple_list_item_1) {
    override fun convert(holder: BaseViewHolder, item: T) {
        holder.setText(android.R.id.text1, item.title)
    }
}

class PartyRoomAdapter(val roomType: String) : RoomAdapter<PartyRoomItemBean>()
