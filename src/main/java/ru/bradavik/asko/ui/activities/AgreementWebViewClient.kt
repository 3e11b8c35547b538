/*
 * Keeps every link opened in the agreement page loading inside the same WebView.
 */
package ru.bradavik.asko.ui.activities

import android.webkit.WebView
import android.webkit.WebViewClient

class AgreementWebViewClient internal constructor() : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning false lets the WebView load the URL itself.
        return false
    }
}
