/*
 * Holds the WeChat and QQ SDK handles, which initSdk creates once, plus helpers the platform
 * senders use: installed-app checks, clipboard copy and two rewrites of an <a>…</a> span in share
 * text. Call initSdk before sending, because wxApi and tencent stay null until then and the
 * senders skip a null handle.
 */
package com.cyveno.littlesweet.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent

import java.util.regex.Matcher
import java.util.regex.Pattern

object ShareHelper {

    @Volatile
    var isInitialized = false

    private const val APP_ID = "YOUR_WECHAT_APP_ID"
    private const val QQ_APP_ID = "YOUR_QQ_APP_ID"

    /**
     * 检查QQ是否安装
     */
    fun isQqInstalled(context: Context): Boolean {
        return isPackageInstalled(context, "com.tencent.mobileqq")
    }

    /**
     * 检查微信是否安装
     */
    fun isWeChatInstalled(context: Context): Boolean {
        return isPackageInstalled(context, "com.tencent.mm")
    }

    /**
     * Scans the whole installed-package list for an exact name match; a null list counts as not
     * installed.
     */
    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val packages = context.packageManager.getInstalledPackages(0)

        if (packages != null) {
            for (i in packages.indices) {
                val packageInfo = packages[i]
                if (packageInfo.packageName == packageName) {
                    return true
                }
            }
        }

        return false
    }

    var wxApi: IWXAPI? = null

    var tencent: Tencent? = null
    fun initSdk(context: Context) {
        // Later calls return here, so the handles are only created on the first call.
        if (isInitialized) return

        this.wxApi = WXAPIFactory.createWXAPI(context, APP_ID, true)
        this.wxApi?.registerApp(APP_ID)

        this.tencent = Tencent.createInstance(QQ_APP_ID, context)

        isInitialized = true
    }


    /**
     * 移除<a>和</a>标签，保留标签之间的内容
     */
    fun stripLinkTag(content: String): String {
        // For "Get <a>app</a> now" the result is "Get app now". The match is greedy: it runs from
        // the first <a> to the last </a>. It stays within one line, because "." does not match a
        // newline.
        val pattern = Pattern.compile("<a>.+</a>")
        val matcher = pattern.matcher(content)
        if (matcher.find()) {
            val linkPart = matcher.group()
            // 移除<a>(3个字符)和</a>(4个字符)
            val innerContent = linkPart.substring(3, linkPart.length - 4)
            // 只移除标签，保留内部内容
            return matcher.replaceFirst(Matcher.quoteReplacement(innerContent))
        }

        return content
    }

    /**
     * 替换<a>标签为<a href="url">url</a>
     */
    fun linkify(content: String, linkUrl: String): String {
        val pattern = Pattern.compile("<a>.+</a>")
        val matcher = pattern.matcher(content)
        if (matcher.find()) {
            // The whole span, tags and inner text, becomes an anchor whose href and text are both
            // linkUrl, e.g. "Get <a>app</a>" with "u" gives "Get <a href="u">u</a>".
            return matcher.replaceFirst("<a href=\"$linkUrl\">$linkUrl</a>")
        }
        return content
    }

    /**
     * 复制文本到剪贴板
     */
    fun copyToClipboard(context: Context, text: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("data", text)
        clipboardManager.setPrimaryClip(clipData)
    }
}
