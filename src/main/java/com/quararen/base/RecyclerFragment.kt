/*
 * Base for a paged list fragment. It sets fields marked vm to fragment-scoped view models, then
 * gives the SmartRecyclerView (id smartRecycler) the subclass's layout manager, adapter and page
 * listener, and starts loading on resume. The page listener fetches the page it is given and
 * passes the result to the getRefreshCall callback, which updates the list.
 */
package com.quararen.base

import android.os.Bundle
import android.view.*
import androidx.fragment.app.Fragment
import androidx.lifecycle.*
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hapi.vmannotation.vm
import com.quararen.refresh.SmartRecyclerView
import com.quararen.roomlist.R

abstract class RecyclerFragment<T> : Fragment() {
    private val smart get() = requireView().findViewById<SmartRecyclerView>(R.id.smartRecycler)
    private var shown = false

    open fun getLayoutId() = R.layout.base_recycler

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View =
        inflater.inflate(getLayoutId(), parent, false)

    override fun onViewCreated(view: View, state: Bundle?) {
        // declaredFields holds only fields of the runtime class itself, so a vm field in an
        // intermediate superclass stays unset. This runs before initViews, so code there can
        // already use the view models.
        for (f in javaClass.declaredFields) if (f.isAnnotationPresent(vm::class.java))
            f.apply { isAccessible = true }.set(this, ViewModelProvider(this).get(f.type as Class<ViewModel>))
        initViews()
    }

    open fun initViews() = smart.run {
        list.layoutManager = getLayoutManager()
        list.adapter = getAdapter()
        isEnabled = isRefreshable()
        listener = getPageListener()
    }

    override fun onResume() {
        super.onResume()
        if (!shown) onFirstShow()
        // The first resume calls onFirstShow and then loads page 1; later resumes reload only when
        // isAutoRefresh is true.
        if (!shown || isAutoRefresh()) smart.startRefresh()
        shown = true
    }

    fun getCurrentPage() = smart.page
    fun getRefreshCall(): (List<T>?, Boolean) -> Unit = smart::onFetched
    open fun isRefreshable() = false
    abstract fun getPageListener(): (page: Int) -> Unit
    abstract fun isAutoRefresh(): Boolean
    abstract fun onFirstShow()
    abstract fun getLayoutManager(): RecyclerView.LayoutManager
    abstract fun getAdapter(): BaseQuickAdapter<T, *>
}
