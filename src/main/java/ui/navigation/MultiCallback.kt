/*
 * Implements several unrelated callback interfaces in one class. Each constructor stores its
 * argument as caller and sets a type code, and each callback method casts caller back to the class
 * it expects, so a callback works only on an instance built from the matching constructor;
 * otherwise the cast throws ClassCastException. The branches send a gzip JSON POST for the
 * transport backend and turn the reply into a status, redirect and wait time. The others group
 * cursor rows into a map, delete Crashlytics report files, store a messaging token, count down a
 * latch, or clean up and schedule transport work.
 */
package ui.navigation

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.google.android.datatransport.runtime.logging.Logging
import co.cyteto.agent.EntryActivity
import co.cyteto.agent.application.RentalOwnerApplication
import app.scheduling.WorkInitializer
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.FirebaseMessaging
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.FilenameFilter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import l7.l0_2
import l7.z_2
import com.google.android.gms.tasks.Task

class MultiCallback : OnFailureListener, OnCompleteListener<String>, SynchronizationGuard.CriticalSection<Any?>,
        e4.n_2.d_2<Any?, Any?>, e4.n_2.b_2<Any?, Any?>, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?> {

    /**
     * The object the callback acts on; its class is fixed by the constructor that ran.
     */
    private val caller: Any
    /**
     * Picks the branch in a, then and execute; onFailure, handle and onComplete ignore it and just
     * cast caller.
     */
    private val type: Int

    constructor(caller: x3.c_2) {
        this.caller = caller
        this.type = 2
    }

    constructor(caller: RentalOwnerApplication) {
        this.caller = caller
        this.type = 1
    }

    constructor(caller: EntryActivity) {
        this.caller = caller
        this.type = 0
    }

    constructor(caller: e4.s_2) {
        this.caller = caller
        this.type = 5
    }

    constructor(caller: EventStore) {
        this.caller = caller
        this.type = 3
    }

    constructor(caller: WorkInitializer) {
        this.caller = caller
        this.type = 4
    }

    constructor(caller: MutableMap<*, *>) {
        this.caller = caller
        this.type = 7
    }

    constructor(caller: i7.c_2) {
        this.caller = caller
        this.type = 8
    }

    constructor(caller: l0_2) {
        this.caller = caller
        this.type = 9
    }

    constructor(caller: CountDownLatch) {
        this.caller = caller
        this.type = 10
    }

    constructor(caller: SQLiteDatabase) {
        this.caller = caller
        this.type = 6
    }

    /**
     * With type 2, o must be a request for the backend in caller; every other type treats caller
     * as a map from id to set and o as a cursor.
     */
    override fun a(o: Any?): Any? {
        when (type) {
            2 -> {
                val backend = caller as x3.c_2
                val request = o as x3.c_2.a_2
                Logging.d("CctTransportBackend", "Making request to: %s", request.a)
                // openConnection runs outside the try below, so an IOException it throws reaches
                // the caller instead of becoming a status.
                val connection = request.a.openConnection() as HttpURLConnection
                // Redirects are not followed here; they are handed back to the caller through the
                // Location header further down.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.g
                connection.doOutput = true
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.c
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // The inner gzip stream is closed before the connection stream, so the
                    // compressed data is finished before the request body ends.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.a.encode(request.b, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException are IOException subclasses, so
                    // they are caught first and give 500; any other IOException while writing
                    // gives 400.
                    Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return x3.c_2.b_2(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return x3.c_2.b_2(500, null, 0L)
                } catch (e: EncodingException) {
                    Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    // Example: an EncodingException from the encoder yields status 400 with no
                    // redirect URL and a wait of 0.
                    return x3.c_2.b_2(400, null, 0L)
                } catch (e: IOException) {
                    Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return x3.c_2.b_2(400, null, 0L)
                }
                // Reading responseCode sends the request and waits for the reply; an IOException
                // here is not caught and propagates.
                val responseCode = connection.responseCode
                Logging.i("CctTransportBackend", "Status Code: $responseCode")
                Logging.i("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"))
                Logging.i("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"))
                // 301, 302 and 307 skip the body and go on to the Location branch; any other code
                // except 200 returns at once with no URL and a wait of 0.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return x3.c_2.b_2(responseCode, null, 0L)
                    }
                    // Only a 200 body is read, and it is gunzipped only when the server reports
                    // gzip Content-Encoding.
                    connection.inputStream.use { inputStream ->
                        val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use {
                            // nextRequestWaitMillis from the JSON reply becomes the third value of
                            // the result; returning inside use still closes both streams.
                            val nextRequestWaitMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                            return x3.c_2.b_2(responseCode, null, nextRequestWaitMillis)
                        }
                    }
                }
                // Example: a 307 with a Location header yields code 307, that URL and a wait of 0;
                // the URL constructor throws MalformedURLException if the header is missing or
                // malformed.
                val location = connection.getHeaderField("Location")
                return x3.c_2.b_2(responseCode, URL(location), 0L)
            }
            else -> {
                // The map belongs to caller and is filled in place; the method returns null, so
                // results are read from the map afterwards.
                val metadataById = caller as MutableMap<Long, MutableSet<e4.n_2.c_2>?>
                val cursor = o as Cursor
                // Column 0 is the id and columns 1 and 2 are the strings; rows with the same id
                // share one set, so rows (5, a, b) and (5, c, d) give key 5 a set of two entries.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var set = metadataById[id]
                    // A set is created on the first row of each id, and also when the key maps to
                    // null.
                    if (set == null) {
                        set = HashSet()
                        metadataById[id] = set
                    }
                    set.add(e4.n_2.c_2(cursor.getString(1), cursor.getString(2)))
                }
                return null
            }
        }
    }

    /**
     * The exception is not inspected; any failure falls through to the splash screen.
     */
    override fun onFailure(e: Exception) {
        val activity = caller as EntryActivity
        activity.showSplashFragment()
    }

    override fun handle(provider: Provider<Any?>) {
        // Needs an instance built with i7.c_2; the provided value is cast to i7.a_2 and passed to
        // set on its field b.
        val crashlyticsNativeComponent = caller as i7.c_2
        val tag = "FirebaseCrashlytics"
        // The debug line is written only when the tag is loggable at DEBUG.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, "Crashlytics native component now available.", null)
        }
        crashlyticsNativeComponent.b.set(provider.get() as i7.a_2)
    }

    override fun onComplete(task: Task<String>) {
        val application = caller as RentalOwnerApplication
        // A failed task is ignored: no topic subscription and no stored token.
        if (task.isSuccessful) {
            FirebaseMessaging.getInstance().subscribeToTopic("BUS_EXPRESS_MASTER")
            aa.a_2.a.b(task.result)
            val preferences = application.getSharedPrefHelper()
            val token: String? = task.result
            // A null token is saved as an empty string, so after a successful task the key is
            // always written.
            preferences.putString("firebaseToken", token ?: "")
        }
    }

    override fun then(task: Task<Any?>): Any? {
        when (type) {
            // Type 9 returns whether the Crashlytics report was enqueued; every other type only
            // counts down the latch.
            9 -> {
                val reportingCoordinator = caller as l0_2
                val tag = "FirebaseCrashlytics"
                var enqueued = false
                if (task.isSuccessful) {
                    val report = task.result as z_2
                    val message = "Crashlytics report successfully enqueued to DataTransport: " + report.b()
                    if (Log.isLoggable(tag, Log.DEBUG)) {
                        Log.d(tag, message, null)
                    }
                    val fileStore = reportingCoordinator.b
                    val sessionId = report.b()
                    // Files whose names start with the report's session id are collected from
                    // three directories of the file store and deleted once enqueueing succeeds.
                    val sessionFilter = FilenameFilter { _, name -> name.startsWith(sessionId) }
                    val sessionReportFiles = q7.f_2.a(
                        q7.f_2.e(fileStore.c_4, sessionFilter),
                        q7.f_2.e(fileStore.e, sessionFilter),
                        q7.f_2.e(fileStore.d, sessionFilter)
                    )
                    for (file in sessionReportFiles) {
                        // The result of delete is not checked, so a file that cannot be deleted
                        // stays without any log.
                        file.delete()
                    }
                    enqueued = true
                } else {
                    Log.w(tag, "Crashlytics report could not be enqueued to DataTransport", task.exception)
                }
                // The continuation result is a Boolean: true after a successful enqueue, false
                // after a failure.
                return enqueued
            }
            else -> {
                val latch = caller as CountDownLatch
                // Counting down releases threads waiting on the latch once the count reaches zero;
                // the task's outcome is not checked.
                latch.countDown()
                return null
            }
        }
    }

    override fun execute(): Any? {
        when (type) {
            // Type 3 returns whatever cleanUp returns; every other type must have been built with
            // a WorkInitializer.
            3 -> return (caller as EventStore).cleanUp()
            else -> {
                val initializer = caller as WorkInitializer
                // Every active transport context is scheduled with attempt 1.
                for (transportContext in initializer.store.loadActiveContexts()) {
                    // Returns null after scheduling; an empty list of active contexts schedules
                    // nothing.
                    initializer.scheduler.schedule(transportContext, 1)
                }
                return null
            }
        }
    }
}
