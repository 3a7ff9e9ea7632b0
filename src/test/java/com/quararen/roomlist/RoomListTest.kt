/*
 * Runs the room lists in Robolectric against a local RoomServer on a free port. It checks the
 * titles shown, the requests made, banner flipping and where taps navigate.
 */
package com.quararen.roomlist

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.*
import android.webkit.WebView
import android.widget.ViewFlipper
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.base.config.EnvironmentConfig.config
import com.quararen.base.web.WebActivity
import com.quararen.refresh.SmartRecyclerView
import com.quararen.server.RoomServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RoomListTest {
  val server = RoomServer.start(0)
  /**
   * asked is shared by all tests, so it is cleared for each new test instance.
   */
  val asked = RoomServer.asked.apply { clear() }

  init {
    config.baseUrl = "http://localhost:${server.address.port}/"
    ARouter.openDebug() // toasts unserved paths
  }

  @After fun stop() = server.stop(0)

  /**
   * Fetches run on their own threads, so this waits about 300 ms in steps and runs the posted
   * main-thread callbacks each time.
   */
  fun idle() = repeat(30) { Thread.sleep(10); shadowOf(getMainLooper()).idle() }
  /**
   * setup takes the activity to resumed, which starts the first page load; idle lets that page
   * arrive.
   */
  fun <F> launch(type: String?) = Robolectric.buildActivity(RoomListActivity::class.java, Intent().putExtra("roomType", type))
    .setup().get().supportFragmentManager.fragments[0].also { idle() } as F
  fun titles(f: PartyRoomListFragment) = f.getAdapter().data.map { it.title }
  /**
   * ARouter debug toasts an unserved route, and the second line of the toast holds the path.
   */
  fun tap(v: View) = v.performClick().let { ShadowToast.getTextOfLatestToast().lines()[1] }

  @Test fun partyLists() {
    val f = launch<PartyRoomListFragment>(null)
    (f.view as SmartRecyclerView).startRefresh()
    idle()
    val b = f.view!!.findViewById<ViewFlipper>(R.id.common_msg_tb)
    b.dispatchWindowVisibilityChanged(0) // window shown
    val flips = listOf(4L, 1L).map { shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(it)); b.displayedChild }
    // Hot values n*7%15 are distinct from 0 to 14, so page 1 holds 10 rooms and page 2 the other
    // 5. The launch and the refresh each ask for page 1 and then page 2.
    assertEquals("${RoomServer.rooms.sortedBy { -it.hot }.map { it.title }} [1, 2, 1, 2] 7 [0, 1]  Path = [/broadcast/makingFriends]",
      "${titles(f)} ${asked.map { it.last() }} ${b.childCount} $flips ${tap(b.parent as View)}")
    // Type "-2" lists the collected rooms 4 and 8; type "1" lists the rooms whose number mod 5 is
    // 1.
    assertEquals("[Room 4, Room 8] [Room 1, Room 6, Room 11]", "${titles(launch("-2"))} ${titles(launch("1"))}")
    // Nothing listens on port 1, so the fetch fails and the null result still clears the spinner.
    config.baseUrl = "http://localhost:1/"
    assertFalse((launch<PartyRoomListFragment>("-2").view as SmartRecyclerView).isRefreshing)
  }

  @Test fun radio() {
    val f = launch<RadioRoomListFragment>("radio")
    f.headView.findViewById<View>(R.id.banner).performClick()
    // The banner click started WebActivity; replaying its intent checks the title and the loaded
    // URL.
    val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(f.activity).nextStartedActivity).setup().get()
    // Only banners of type 0 load, A and B, since (letter - A)/2 is 0 for both; the first one
    // shown, A, is what the click opens.
    assertEquals("[Radio 1, Radio 2] [/banners?type=0, /rooms/radio] Banner A https://example.com/A" +
      "  Path = [/rank/rank]  Path = [/search/search]", "${f.getAdapter().data.map { it.title }} ${asked.sorted()} " +
      "${web.title} ${shadowOf(shadowOf(web).contentView as WebView).lastLoadedUrl} " +
      "${tap(f.view!!.findViewById(R.id.create_chat_btn))} ${tap(f.view!!.findViewById(R.id.search_btn))}")
  }
}
