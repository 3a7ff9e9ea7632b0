/*
 * Loads lists of beans as JSON over HTTP; the view models only pick the path and the page size.
 */
package com.quararen.base.commonbz

import android.os.*
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quararen.base.been.*
import com.quararen.base.config.EnvironmentConfig
import java.net.URL
import kotlin.concurrent.thread

typealias Call<T> = (List<T>?, Boolean) -> Unit

// GETs a list off the main thread; answers on it: list or null (an error), last page or not.
inline fun <reified T> getList(crossinline call: Call<T>, path: String, pageSize: Int = Int.MAX_VALUE) = thread {
    val list = runCatching {
        // The base URL is read at call time, so a changed base URL affects later loads; the full
        // List type lets Gson build T elements rather than maps.
        Gson().fromJson<List<T>>(URL(EnvironmentConfig.config.baseUrl + path).readText(),
            TypeToken.getParameterized(List::class.java, T::class.java).type)
    }.getOrNull()
    // A list is the last page when its size is below pageSize: with size 10, a page of 10 asks for
    // more and a page of 5 ends. The default Int.MAX_VALUE and a failed null list always count as
    // last.
    Handler(Looper.getMainLooper()).post { call(list, (list?.size ?: 0) < pageSize) }
}

class RoomListVm : ViewModel() {
    fun loadHotRooms(page: Int, call: Call<PartyRoomItemBean>) = getList(call, "rooms/hot?page=$page", 10)
    fun loadCollectRooms(call: Call<PartyRoomItemBean>) = getList(call, "rooms/collect")
    fun loadRoomsByType(type: String, call: Call<PartyRoomItemBean>) = getList(call, "rooms/type?type=$type")
    fun loadRadioRooms(call: Call<RadioRoomItemBean>) = getList(call, "rooms/radio")
}

class BannerVm : ViewModel() {
    /**
     * Failures are dropped here: call runs only for a non-null list, and the last-page flag is
     * ignored.
     */
    fun loadBanners(type: Int, call: (List<BannerBean>) -> Unit) = getList<BannerBean>({ list, _ -> list?.let(call) }, "banners?type=$type")
}
