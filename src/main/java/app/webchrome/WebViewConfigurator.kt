/*
 * Applies a fixed set of WebSettings to one WebView and extends its user agent with the app's
 * package name and version. configure saves the stock user agent into userAgent before appending
 * to it, so that field is null until configure runs.
 */
package app.webchrome

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.WebSettings
import android.webkit.WebView

class WebViewConfigurator(val webView: WebView) {
	/**
	 * Every later configure call appends again to the already extended string, and this field then
	 * holds that extended value.
	 */
	var userAgent: String? = null

	/**
	 * For example, package com.example.app with versionName 2.1 gives com.example.app/2.1, and a
	 * null versionName prints as null. If the lookup fails, the trace is printed and the fallback
	 * adds nothing between the separating spaces.
	 */
	fun getAppVersionAgent(context: Context): String {
		try {
			val packageName = context.packageName
			val info = context.packageManager.getPackageInfo(packageName, 0)
			return "$packageName/${info.versionName}"
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
		}

		return ""
	}

	@SuppressLint("SetJavaScriptEnabled")
	fun configure() {
		webView.isScrollbarFadingEnabled = true

		val webSettings = webView.settings
		// A value of 100 keeps page text at its own size, whatever the system font scale.
		webSettings.textZoom = 100

		// 유저 에이전트 설정
		userAgent = webSettings.userAgentString
		webSettings.userAgentString =
			webSettings.userAgentString + " " + getAppVersionAgent(webView.context) + " Sampleco/Android"

		// 자바스크립트 허용
		webSettings.javaScriptEnabled = true

		// 새창 띄우기 허용
		webSettings.javaScriptCanOpenWindowsAutomatically = true

		// 줌 설정
		webSettings.builtInZoomControls = true
		// Pinch zoom stays on while the on-screen zoom buttons are hidden.
		webSettings.displayZoomControls = false
		webSettings.setSupportZoom(true)

		// 멀티 윈도우 막기
		webSettings.setSupportMultipleWindows(false)

		// 데이터 저장
		webSettings.domStorageEnabled = true
		@Suppress("DEPRECATION")
		webSettings.setAppCacheEnabled(true)
		webSettings.setAppCachePath(webView.context.cacheDir.absolutePath)

		// mixed contents
		webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
	}

	/**
	 * Both flags are set together, so the page is laid out at the wide viewport width and shown
	 * zoomed out to fit the screen.
	 */
	fun setWideViewport(status: Boolean) {
		webView.settings.useWideViewPort = status
		webView.settings.loadWithOverviewMode = status
	}
}
