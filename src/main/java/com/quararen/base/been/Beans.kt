/*
 * Data holders for rooms, banners and users; defaults on every property give each class a
 * no-argument constructor for Gson.
 */
package com.quararen.base.been

open class RoomItemBean(var roomId: String = "", var title: String = "")

class PartyRoomItemBean : RoomItemBean()
class RadioRoomItemBean : RoomItemBean()

class BannerBean(var url: String = "", var title: String = "")

class UserInfo(var nickname: String = "")
