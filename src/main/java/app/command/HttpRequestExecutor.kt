/*
 * Performs one HTTP request for a Command synchronously inside the constructor, so creating the
 * object does network I/O on the calling thread. openConnection builds the URL, adding the query
 * string only when isDedupe is false. When isDedupe is true, writeRequestBody sends the parameters
 * as a form body instead. readResponse stores the status code and hands the stream to the
 * callback. Failures become text in callback.errorMessage, and the finally block disconnects and
 * then passes command.callback to resultConsumer, so the consumer receives the callback after
 * success and after failure.
 */
package app.command

import java.io.DataOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * resultConsumer is not stored and is used only by the init block.
 */
internal class HttpRequestExecutor(private val command: Command, resultConsumer: (ResponseCommand) -> Unit) {
    init {
        // Kept nullable so the finally block disconnects only when openConnection returned a
        // connection.
        var connection: HttpURLConnection? = null
        try {
            connection = openConnection()
            // A body is written only in the case where openConnection set doOutput, so the two
            // checks must stay in agreement.
            if (command.isDedupe()) {
                writeRequestBody(connection)
            }
            readResponse(connection)
        } catch (e: Exception) {
            // Catches failures from opening the connection and writing the body; readResponse
            // reports its own failures.
            command.callback.errorMessage = "$e"
        } finally {
            connection?.disconnect()
            resultConsumer(command.callback)
        }
    }

    // чтение ответа
    private fun readResponse(connection: HttpURLConnection) {
        try {
            // If inputStream throws, as HttpURLConnection does for error statuses, the code is
            // already stored and the error is reported.
            val responseCode = connection.responseCode
            command.callback.responseCode = responseCode
            val response = connection.inputStream

            // contentLength is -1 when the server sends no length, so the callback must handle an
            // unknown size.
            command.callback.readResponse(response, connection.contentLength)
            response.close()
        } catch (e: Exception) {
            command.callback.errorMessage = "$e"
            // The error body is closed unread, so on an error status the callback gets the code
            // and message but no body.
            connection.errorStream?.close()
        }
    }

    // Создание соединения
    @Throws(IOException::class)
    private fun openConnection(): HttpURLConnection {
        // With isDedupe false and a non-empty query such as a=1, the URL becomes command.url
        // followed by ?a=1. With isDedupe true the URL carries no query and the parameters go into
        // the body.
        val connection = URL(command.url + if (command.isDedupe()) "" else if (command.isParamsEmpty()) "" else "?" + command.buildQuery()).openConnection() as HttpURLConnection
        // With doOutput set and no method chosen, HttpURLConnection switches from GET to POST once
        // the output stream is requested.
        connection.doOutput = command.isDedupe()
        connection.doInput = true

        connection.useCaches = false
        connection.setRequestProperty("Accept-Charset", "UTF-8")
        if (command.isDedupe()) {
            // The type is chosen by the same checkParams test that writeRequestBody uses to pick a
            // writer, so the header always names the format that is actually written.
            connection.setRequestProperty("Content-Type",
                    if (command.checkParams()) "application/x-www-form-urlencoded"
                    else "multipart/form-data;boundary=$BOUNDARY")
        }
        // 15 s applies to connecting and to each read.
        connection.connectTimeout = 15000
        connection.readTimeout = 15000

        return connection
    }

    // в multipart-форму пишутся только параметры NameValueParam
    @Throws(IOException::class)
    private fun writeMultipartBody(outputStream: DataOutputStream) {
        // Names and values are written as UTF-8. Params that are not NameValueParam are skipped.
        for (p in command.params) {
            // Each part is the delimiter line, the disposition header, a blank line, then the
            // value followed by CRLF.
            if (p is NameValueParam) {
                outputStream.writeBytes(TWO_HYPHENS)
                outputStream.writeBytes(BOUNDARY)
                outputStream.writeBytes(LINE_END)
                outputStream.writeBytes("Content-Disposition: form-data; name=\"")
                outputStream.write(p.name.toByteArray(Charsets.UTF_8))
                outputStream.writeBytes("\";")
                outputStream.writeBytes(LINE_END)
                outputStream.writeBytes(LINE_END)
                outputStream.write(p.value.toByteArray(Charsets.UTF_8))
                outputStream.writeBytes(LINE_END)
            }
        }
        // The closing delimiter has hyphens after the boundary as well, which ends the multipart
        // body.
        outputStream.writeBytes(TWO_HYPHENS)
        outputStream.writeBytes(BOUNDARY)
        outputStream.writeBytes(TWO_HYPHENS)
        outputStream.writeBytes(LINE_END)
        outputStream.flush()
    }

    // выбор writeMultipartBody или writeRawBody
    @Throws(IOException::class)
    private fun writeRequestBody(connection: HttpURLConnection) {
        val outputStream = DataOutputStream(connection.outputStream)
        if (command.checkParams()) {
            writeRawBody(outputStream)
        } else {
            writeMultipartBody(outputStream)
        }
    }

    // тело запроса в виде строки параметров
    @Throws(IOException::class)
    private fun writeRawBody(out: DataOutputStream) {
        // buildQuery is the same call used for the URL query, so a form body matches what would
        // otherwise be sent in the URL.
        val body = command.buildQuery()
        // An empty query sends no bytes at all.
        if (body.isNotEmpty()) {
            out.writeBytes(body)
            out.flush()
        }
    }

    private companion object {
        /**
         * The same boundary appears in the Content-Type header and in every delimiter, so a change
         * here affects both.
         */
        const val BOUNDARY = "*****"
        const val TWO_HYPHENS = "--"
        const val LINE_END = "\r\n"
    }
}
