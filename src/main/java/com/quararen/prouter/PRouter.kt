/*
 * Opens ARouter routes, either from a ready postcard or from a path string whose query becomes
 * string extras.
 */
package com.quararen.prouter

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

object PRouter {
    fun navigate(context: Context?, postcard: Postcard) = postcard.navigation(context)

    fun navigateByPath(context: Context?, path: String) {
        val uri = Uri.parse(path)
        val postcard = ARouter.getInstance().build(uri.path)
        // "/rank/rank?type=1" routes to /rank/rank with type = "1"; only the first value of a
        // repeated name is kept, and any scheme or host is dropped.
        for (name in uri.queryParameterNames) postcard.withString(name, uri.getQueryParameter(name))
        navigate(context, postcard)
    }
}
