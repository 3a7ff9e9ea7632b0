/*
 * Opens a page in a full-screen WebView titled from the title extra; start builds the intent that
 * carries both extras.
 */
package com.quararen.base.web

import android.app.Activity
import android.content.*
import android.os.Bundle
import android.webkit.WebView

class WebActivity : Activity() {
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        title = intent.getStringExtra("title")
        // The url extra is required; without it the !! throws.
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("url")!!) })
    }

    companion object {
        fun start(context: Context, url: String, title: String) = context.startActivity(Intent(context, WebActivity::class.java).putExtra("url", url).putExtra("title", title))
    }
}
