package com.galnera.phone.show.util

import android.app.Activity
import com.galnera.phone.show.App
import okhttp3.Request
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

/**
 * Downloads over HTTP off the main thread; the listener is called on the main thread.
 */
class DownloadUtil {
    companion object {

        // 铃声：保存为音频目录下的name
        fun downloadFile(activity: Activity, url: String, name: String, listener: DownloadListener) {
            download(activity, url, File(App.getContext().audioPath, name), listener)
        }

        // 图片：保存为下载目录下与url同名的文件
        fun downloadImg(activity: Activity, url: String, listener: DownloadListener) {
            download(activity, url, File(App.getContext().downloadPath + url.substring(url.lastIndexOf("/"))), listener)
        }

        fun downloadGif(activity: Activity, url: String, listener: DownloadListener) {
            downloadImg(activity, url, listener)
        }

        private fun download(activity: Activity, url: String, file: File, listener: DownloadListener) {
            thread {
                // Written beside the file and moved over it only when complete, so a failed download
                // keeps an earlier copy and leaves no partial file under its name.
                val part = File(file.path + ".part")
                try {
                    RxHttpManager.simpleClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) {
                            throw IOException("HTTP " + response.code())
                        }
                        part.outputStream().use { response.body()!!.byteStream().copyTo(it) }
                    }
                    part.renameTo(file)
                    activity.runOnUiThread { listener.success(file.absolutePath) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    part.delete()
                    activity.runOnUiThread { listener.fail() }
                }
            }
        }
    }
}
