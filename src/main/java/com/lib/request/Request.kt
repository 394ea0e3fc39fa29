package com.lib.request

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.lib.request.services.NodeService
import com.lib.request.util.DownloadParser
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * The network hub: node lists ("?type=&version=") cached per name, and streaming downloads.
 * The hosts in the code are placeholders: the system property "launcher.server" (e.g.
 * "http://127.0.0.1:8080") replaces scheme and host of every URL built here.
 */
class Request {
    interface Callback<T> {
        fun onResult(result: String?)
        fun onResult(nodes: ArrayList<NodeBean<T>>)
        fun onUpgrade(result: String)
        fun onUpgrade(nodes: ArrayList<NodeBean<T>>)
        fun onFail(throwable: Throwable?)
    }

    interface DownloadCallback {
        fun onProgress(progress: Long, total: Long)
        fun onSuc()
        fun onError()
    }

    companion object {
        @JvmField val requestMap = HashMap<String, Any>()
        @JvmField val requestCache = HashMap<String, Any>()
        @JvmField val cache = HashMap<String, Any>()
        @JvmField val headers = HashMap<String, String>()
        @JvmField val pendingViews = HashMap<String, Any>()
        private val downloads = HashMap<String, ArrayList<DownloadCallback>>()
        private val main = Handler(Looper.getMainLooper())

        private fun url(url: String): String {
            val server = System.getProperty("launcher.server")
            if (server.isNullOrEmpty()) return url
            val start = url.indexOf("://")
            val path = url.indexOf('/', if (start < 0) 0 else start + 3)
            return server.trimEnd('/') + (if (path < 0) "/" else url.substring(path))
        }

        /** A node's preview: the bundled drawable named [name] if there is one, else the image at [previewUrl]; [placeholder] is a drawable id or 0. */
        fun loadImage(context: Context, view: android.widget.ImageView, name: String?, previewUrl: String?, placeholder: Int) {
            val id = if (name.isNullOrEmpty()) 0 else context.resources.getIdentifier(name, "drawable", context.packageName)
            if (id != 0) {
                view.setImageResource(id)
            } else if (!previewUrl.isNullOrEmpty()) {
                com.bumptech.glide.Glide.with(context).load(url(previewUrl)).placeholder(placeholder).into(view)
            }
        }

        @JvmStatic
        fun createClient(context: Context): OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                headers.forEach { (k, v) -> builder.header(k, v) }
                chain.proceed(builder.build())
            }.build()

        @JvmStatic
        fun createRetrofit(client: OkHttpClient, baseUrl: String): Retrofit = Retrofit.Builder()
            .baseUrl(url(baseUrl)).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()

        private fun service(context: Context, baseUrl: String): NodeService =
            createRetrofit(createClient(context), baseUrl).create(NodeService::class.java)

        /**
         * Answers first from the cached list named [name] (onResult), then asks the server for
         * [type]; a body that differs from the cache is stored and passed to onUpgrade (or to
         * onResult when there was no cache). [nodeType] is the Gson type of one node's resources.
         */
        @JvmStatic
        fun <T> fetch(context: Context, baseUrl: String, type: String, name: String, callback: Callback<T>, nodeType: Type) {
            val cacheFile = File(PrefUtils.getDirectory(context, "request_cache"), name)
            val cached = if (cacheFile.exists()) cacheFile.readText() else null
            if (cached != null) deliver(cached, callback, nodeType, false)
            service(context, baseUrl).getByTypeAndVersion(type, "1").enqueue(object : retrofit2.Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val body = response.body()?.string()
                    if (!response.isSuccessful || body == null) {
                        main.post { callback.onFail(retrofit2.HttpException(response)) }
                        return
                    }
                    if (body == cached) return
                    cacheFile.writeText(body)
                    main.post { deliver(body, callback, nodeType, cached != null) }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    main.post { callback.onFail(t) }
                }
            })
        }

        private fun <T> deliver(json: String, callback: Callback<T>, nodeType: Type, upgrade: Boolean) {
            val nodes: ArrayList<NodeBean<T>> = try {
                val listType = com.google.gson.reflect.TypeToken.getParameterized(ArrayList::class.java,
                    com.google.gson.reflect.TypeToken.getParameterized(NodeBean::class.java, nodeType).type).type
                Gson().fromJson(json, listType)
            } catch (e: Exception) {
                callback.onFail(e)
                return
            }
            if (upgrade) { callback.onUpgrade(json); callback.onUpgrade(nodes) } else { callback.onResult(json); callback.onResult(nodes) }
        }

        @JvmStatic
        fun <T> requestNodes(context: Context, baseUrl: String, type: String, name: String, callback: Callback<T>, nodeType: Type) =
            fetch(context, baseUrl, type, name, callback, nodeType)

        @JvmStatic
        fun <T> loadNodes(context: Context, baseUrl: String, type: String, name: String, callback: Callback<T>, nodeType: Type) =
            fetch(context, baseUrl, type, name, callback, nodeType)

        /**
         * Streams [url] into [file] (a zip answer is unpacked beside it, see DownloadParser).
         * Callers asking for the same file while it loads are added to the running download.
         * Any failure, an HTTP error status included, deletes the partial file (or half-unpacked
         * folder) and calls onError.
         */
        @JvmStatic
        fun download(context: Context, url: String, file: File, callback: DownloadCallback) {
            val key = file.absolutePath
            synchronized(downloads) {
                downloads[key]?.let { it.add(callback); return }
                downloads[key] = arrayListOf(callback)
            }
            service(context, "http://localhost/").getStreamByUrl(url(url)).enqueue(object : retrofit2.Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val body = response.body()
                    try {
                        if (!response.isSuccessful || body == null) throw retrofit2.HttpException(response)
                        DownloadParser.download(file, body, synchronized(downloads) { ArrayList(downloads[key]!!) })
                        synchronized(downloads) { downloads.remove(key) }
                    } catch (e: Exception) {
                        onFailure(call, e)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    file.deleteRecursively()
                    val list = synchronized(downloads) { downloads.remove(key) } ?: return
                    list.forEach { it.onError() }
                }
            })
        }
    }
}
