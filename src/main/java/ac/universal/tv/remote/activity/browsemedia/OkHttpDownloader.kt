/*
 * Implements the NewPipe extractor Downloader over OkHttp. execute copies the extractor request's
 * method, URL, body and headers into an OkHttp request and runs it synchronously. It then converts
 * the reply into an extractor Response. One instance, shared through getClient, holds the
 * OkHttpClient, which is built once with a 30-second read timeout.
 */
package ac.universal.tv.remote.activity.browsemedia

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import org.schabi.newpipe.extractor.downloader.Downloader
import org.schabi.newpipe.extractor.downloader.Request
import org.schabi.newpipe.extractor.downloader.Response
import org.schabi.newpipe.extractor.exceptions.ReCaptchaException

class OkHttpDownloader private constructor(builder: OkHttpClient.Builder) : Downloader() {

        private val client: OkHttpClient = builder
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        @Throws(IOException::class, ReCaptchaException::class)
        override fun execute(request: Request): Response {
            val httpMethod: String = request.httpMethod()
            val url: String = request.url()
            val headers: Map<String, List<String>> = request.headers()
            val dataToSend = request.dataToSend()

            var requestBody: RequestBody? = null
            if (dataToSend != null) {
                // The content type is null, so the body sets no Content-Type; requests without
                // data keep a null body.
                requestBody = RequestBody.Companion.create(null, dataToSend)
            }

            val requestBuilder: okhttp3.Request.Builder = okhttp3.Request.Builder()
                .method(httpMethod, requestBody).url(url)
                .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; rv:91.0) Gecko/20100101 Firefox/91.0")

            // Extractor headers override the default User-Agent. A single value replaces any
            // existing entry through header(). Several values first remove the existing entry and
            // are then added one by one. An empty list is skipped.
            for ((headerName, headerValueList) in headers) {
                val headerValueListSize = headerValueList.size
                if (headerValueListSize > 1) {
                    requestBuilder.removeHeader(headerName)
                    for (headerValue in headerValueList) {
                        requestBuilder.addHeader(headerName, headerValue)
                    }
                } else if (headerValueListSize == 1) {
                    requestBuilder.header(headerName, headerValueList.get(0))
                }
            }

            val response: okhttp3.Response = client.newCall(requestBuilder.build()).execute()

            // HTTP 429 closes the response and is reported as ReCaptchaException, so no body is
            // read for it.
            if (response.code == 429) {
                response.close()

                throw ReCaptchaException("reCaptcha Challenge requested", url)
            }

            val body = response.body
            var responseBodyToReturn: String? = null

            if (body != null) {
                responseBodyToReturn = body.string()
            }

            // The URL comes from the response's own request, which after redirects is the final
            // address rather than the one requested.
            val latestUrl = response.request.url.toString()
            return Response(
                response.code,
                response.message,
                response.headers.toMultimap(),
                responseBodyToReturn,
                latestUrl
            )
        }

        companion object HttpClientFactory {
            var instance: OkHttpDownloader? = null

            /**
             * Creates the instance on the first call and returns that same instance on every later
             * call.
             */
            fun getClient(): OkHttpDownloader {
                if (instance == null) {
                    instance = OkHttpDownloader(OkHttpClient.Builder())
                }
                return instance!!
            }
        }
}
