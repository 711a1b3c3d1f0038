/*
 * Shows a web page in a WebView inside this screen, with the URL passed as an intent extra built
 * by newIntent. onCreate wires the back button to close the screen, keeps link navigation inside
 * the WebView, enables JavaScript, then loads the URL.
 */
package com.talrivan.internalspeakertester.browser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import com.talrivan.internalspeakertester.R

class BrowserActivity : AppCompatActivity() {

    companion object {
        /**
         * Callers must build the intent here, because the extra key is private to this companion.
         */
        fun newIntent(context: Context, url: String): Intent {
            return Intent(context, BrowserActivity::class.java)
                .putExtra(URL_EXTRA_KEY, url)
        }

        private const val URL_EXTRA_KEY = "url_extra_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_browser)

        findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            finish()
        }

        // Both overloads send a clicked link back into this same WebView. One receives a string
        // URL and the other a request object.
        findViewById<WebView>(R.id.web_view).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                view.loadUrl(request.url.toString())
                return false
            }
        }

        val webSettings: WebSettings = findViewById<WebView>(R.id.web_view).settings
        webSettings.javaScriptEnabled = true

        // A missing extra falls back to an empty string, so loadUrl always gets a non-null
        // argument.
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra(URL_EXTRA_KEY) ?: "")
    }
}
