/*
 * The room-title adapter typed for radio rooms.
 */
package com.quararen.roomlist.ui

import com.quararen.base.been.RadioRoomItemBean
import com.quararen.roomlist.RoomAdapter

class RadioRoomAdapter : RoomAdapter<RadioRoomItemBean>()
