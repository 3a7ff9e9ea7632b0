/*
 * Keeps one page request in flight at a time. load records the page and calls listener; onFetched
 * then clears loading and either replaces the list for page 1 or appends a later page.
 */
package com.quararen.refresh

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

// Pull-to-refresh list: page 1 on refresh, the next at the end; onFetched takes a page or null (an error).
class SmartRecyclerView(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    val list = RecyclerView(context)
    lateinit var listener: (page: Int) -> Unit
    var page = 1
    private var loading = false
    /**
     * Stays false until a page arrives with noMore false. The scroll listener needs it, no load in
     * flight, and no room left to scroll down before it asks for page + 1.
     */
    private var more = false

    init {
        addView(list)
        setOnRefreshListener { startRefresh() }
        list.setOnScrollChangeListener { _, _, _, _, _ -> if (more && !loading && !list.canScrollVertically(1)) load(page + 1) }
    }

    fun startRefresh() {
        // Ignored while a page is loading; a pull made then keeps its spinner until onFetched
        // clears it.
        if (!loading) load(1)
    }

    private fun load(page: Int) {
        loading = true
        isRefreshing = page == 1
        this.page = page
        listener(page)
    }

    fun onFetched(rooms: List<*>?, noMore: Boolean) {
        loading = false
        isRefreshing = false
        val adapter = list.adapter as BaseQuickAdapter<Any?, *>
        // A failed page steps back so the next scroll asks for it again: failing page 3 leaves 2,
        // failing page 1 stays at 1, and more keeps its value.
        if (rooms == null) page = maxOf(page - 1, 1) else {
            more = !noMore
            if (page == 1) adapter.setList(rooms) else adapter.addData(rooms)
        }
    }
}
