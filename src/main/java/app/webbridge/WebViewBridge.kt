/*
 * Connects a WebView to native code by running JavaScript through loadUrl and turning JSON message
 * queues from the page into WebToAppData for one registered callback. injectBridgeScript loads the
 * bridge script from assets, and fetchQueue asks that script to flush its queue. handleMessage
 * parses the received text, skips repeated commands and forwards each message. dispatch sends
 * AppToWebData out as raw script, as a response or as a new request.
 */
package app.webbridge

import android.content.Context
import android.webkit.WebView
import app.core.context.AppLogger
import com.zaldebex.global.common_model.AppToWebData
import com.zaldebex.global.common_model.WebToAppData
import com.zaldebex.global.common_util.extension.optJsonObject
import com.zaldebex.global.common_util.extension.urlDecode
import java.io.BufferedReader
import java.io.InputStreamReader
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * WebView 브릿지 핵심 로직.
 * JS 주입, 메시지 파싱, 중복 감지를 담당한다.
 */
internal class WebViewBridge {

    /**
     * Repeat-filter state holds the last accepted command and its time, and it is shared across
     * every handleMessage call.
     */
    private var lastCommand: String = ""
    private var lastCallTime: Long = 0L
    /**
     * Only one receiver is held, so setting another replaces it, and while it is null, parsed
     * messages are dropped.
     */
    private var callback: ((WebToAppData) -> Unit)? = null

    fun setCallback(callback: (WebToAppData) -> Unit) {
        this.callback = callback
    }

    // ─── JS 주입 ───

    /** assets에서 JS 브릿지를 읽어 WebView에 주입 */
    fun injectBridgeScript(webView: WebView) {
        val js = readBridgeScript(webView.context)
        if (js != null) {
            webView.loadUrl("javascript:$js")
        }
    }

    // ─── 메시지 처리 ───

    /** WebView에서 수신한 URL을 파싱하여 콜백 전달 */
    fun handleMessage(data: String) {
        val queue = data.replace("yy://return/", "").replace(Regex("^[^/]*/"), "")

        if (queue.length <= 0) return

        try {
            val queueArray = JSONArray(queue)
            for (arrayIndex in 0 until queueArray.length()) {
                val messageObj = queueArray.getJSONObject(arrayIndex)
                // Each element is serialized, URL-decoded and parsed again, so percent-encoded
                // text inside a message is decoded before the duplicate check.
                val encodeUrl = messageObj.toString()
                val decodeUrl = encodeUrl.urlDecode()
                val messageJSON = JSONObject(decodeUrl)

                if (isDuplicate(messageJSON)) continue

                dispatchMessage(messageJSON)
            }
        } catch (e: JSONException) {
            // 파싱 실패 시 큐 전체를 디코딩하여 1회 재시도
            val reQueue = queue.urlDecode()
            // If this parse also fails, the JSONException is not caught and leaves handleMessage.
            val queueArray = JSONArray(reQueue)
            for (arrayIndex in 0 until queueArray.length()) {
                val messageObj = queueArray.getJSONObject(arrayIndex)
                val encodeUrl = messageObj.toString()
                val decodeUrl = encodeUrl.urlDecode()
                val messageJSON = JSONObject(decodeUrl)

                if (isDuplicate(messageJSON)) continue
                dispatchMessage(messageJSON)
            }
        }
    }

    // ─── JS 호출 ───

    /** 앱 → 웹 데이터 전송 */
    fun dispatch(webView: WebView, data: AppToWebData) {
        AppLogger.log("WebViewBridge", "callHandler() data: " + data.data)

        when {
            // When isCallScript is set, data is loaded as a URL as-is and neither callback ID is
            // used.
            data.isCallScript -> webView.loadUrl(data.data)
            // A non-empty webCallbackID answers a waiting web call, and otherwise a new request
            // carries appCallbackID.
            data.webCallbackID.isNotEmpty() -> sendResponseToWeb(webView, data.data, data.webCallbackID)
            else -> sendRequestToWeb(webView, data.data, data.appCallbackID)
        }
    }

    /** WebView JS 큐 수집 트리거 */
    fun fetchQueue(webView: WebView) {
        webView.loadUrl("javascript:WebViewJavascriptBridge._fetchQueue();")
    }

    // ─── Private ───

    /** 같은 명령이 1초 이내에 다시 들어오면 중복으로 판단 (일부 명령 제외) */
    private fun isDuplicate(messageJSON: JSONObject): Boolean {
        val strCommand = messageJSON.optJsonObject("data").optString("cmd")
        // A message without a cmd is never a duplicate and leaves the stored state unchanged.
        if (strCommand.isEmpty()) return false

        var ret = false
        // Names compare ignoring case, so "Close" after "close" counts as a repeat.
        if (strCommand.equals(lastCommand, true)) {
            // These four commands always pass and never update lastCommand or lastCallTime.
            if (!strCommand.equals("setFooterMenu", true) &&
                !strCommand.equals("getFooterMenu", true) &&
                !strCommand.equals("counselingTalk", true) &&
                !strCommand.equals("pushHeadup", true)
            ) {
                // The window runs from the last accepted call: after an accept at 0 ms, a repeat
                // at 600 ms is dropped without resetting the time, and one at 1200 ms is accepted
                // and restarts the window.
                if (lastCallTime + 1000 > System.currentTimeMillis()) ret = true
                else {
                    lastCommand = strCommand
                    lastCallTime = System.currentTimeMillis()
                }
            }
        } else {
            lastCommand = strCommand
            lastCallTime = System.currentTimeMillis()
        }
        return ret
    }

    private fun dispatchMessage(messageJSON: JSONObject) {
        val msg = when {
            // responseId가 있는 경우 (JS 응답)
            messageJSON.has("responseId") -> {
                // A reply from the page becomes handler "rspBridge", with its responseId written
                // into responseData as cmd and an empty callback ID.
                val data = messageJSON.optJsonObject("responseData")
                data.put("cmd", messageJSON.optString("responseId"))
                WebToAppData("rspBridge", data, "")
            }
            else -> {
                val handlerName = messageJSON.optString("handlerName")
                val data = messageJSON.optJsonObject("data")
                val callbackId = messageJSON.optString("callbackId")
                WebToAppData(handlerName, data, callbackId)
            }
        }
        callback?.invoke(msg)
    }

    private fun readBridgeScript(context: Context): String? {
        val inputStream = context.assets.open("BridgeWebViewJavascript_191219.js")
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        val sb = StringBuilder()
        var line: String?
        while (bufferedReader.readLine().also { line = it } != null) {
            line?.let {
                // 주석 라인은 제외
                if (!Regex("^\\s*\\/\\/.*").matches(it)) {
                    sb.append(it)
                }
            }
        }
        bufferedReader.close()
        inputStream.close()
        return sb.toString()
    }

    private fun sendRequestToWeb(webView: WebView, data: String, callbackID: String) {
        val jsonObject = JSONObject()
        jsonObject.put("data", data)
        jsonObject.put("handlerName", "$.webScript")
        jsonObject.put("callbackId", callbackID)

        val message = jsonObject.toString()
        // Doubles each backslash that is not followed by u, t, r or n, so \" becomes \\\" and
        // keeps one backslash once the single-quoted JavaScript literal is read.
        val messageJavascript = message.replace(Regex("(\\\\)([^utrn])"), "\\\\\\\\$1$2")
        val messageJavascriptParse =
            messageJavascript.replace(Regex("(?<=[^\\\\])(\")"), "\\\\\"").replace("'", "\\'")
        val javascriptCommand =
            String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", messageJavascriptParse)
        webView.loadUrl(javascriptCommand)
    }

    private fun sendResponseToWeb(webView: WebView, data: String, responseID: String) {
        val jsonObject = JSONObject()
        jsonObject.put("responseData", data)
        jsonObject.put("responseId", responseID)

        val message = jsonObject.toString()
        // The escaping matches sendRequestToWeb, and only the keys differ.
        val messageJavascript = message.replace(Regex("(\\\\)([^utrn])"), "\\\\\\\\$1$2")
        val messageJavascriptParse =
            messageJavascript.replace(Regex("(?<=[^\\\\])(\")"), "\\\\\"").replace("'", "\\'")
        val javascriptCommand =
            String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", messageJavascriptParse)
        webView.loadUrl(javascriptCommand)
    }
}
