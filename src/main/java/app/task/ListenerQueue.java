/*
 * Holds the completion listeners for a Task and runs each of them once, outside the lock, when
 * drained. getUnityVersion needs the Context constructor and reuses the listeners and dispatching
 * fields as a one-time cache.
 */
package app.task;

import android.content.Context;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Queue;

import res.ResourceUtils;

public class ListenerQueue<ResultT> {
    public final Object lock;
    public Object listeners;
    public boolean dispatching = false;

    public ListenerQueue(Context context) {
        lock = context;
    }

    public ListenerQueue() {
        lock = new Object();
    }

    public String getUnityVersion() {
        // The first call looks up a string resource by name and logs it at verbose level. It then
        // stores the string in listeners, with dispatching marking the lookup as done. A missing
        // resource (id 0) caches null.
        if (!dispatching) {
            String unityVersion = null;
            final Context context = (Context) lock;
            final int resourceId = ResourceUtils.getIdentifier(context, "com.google.firebase.crashlytics.unity_version",
                    "string");
            if (resourceId != 0) {
                unityVersion = context.getResources().getString(resourceId);
                final String unityVersionMsg = "Unity Editor version is: " + unityVersion;
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", unityVersionMsg, null);
                }
            }
            this.listeners = unityVersion;
            dispatching = true;
        }
        final String unityVersion = (String) listeners;
        return unityVersion != null ? unityVersion : null;
    }

    public void addListener(CompletionListener<ResultT> listener) {
        synchronized (lock) {
            // The queue is created lazily, so drain treats null as nothing to run.
            if (listeners == null) {
                listeners = new ArrayDeque<CompletionListener<ResultT>>();
            }
            ((Queue<CompletionListener<ResultT>>) listeners).add(listener);
        }
    }

    @SuppressWarnings("unchecked")
    public void drain(Task<ResultT> task) {
        synchronized (lock) {
            // dispatching lets only one caller drain at a time. A concurrent or nested drain
            // returns at once, and the running loop still picks up any listeners added meanwhile.
            if (listeners == null || dispatching) {
                return;
            }
            dispatching = true;
        }
        while (true) {
            CompletionListener<ResultT> listener;
            synchronized (lock) {
                listener = ((Queue<CompletionListener<ResultT>>) listeners).poll();
                if (listener == null) {
                    dispatching = false;
                    return;
                }
            }
            // Runs without holding the lock, so a listener can add listeners or call drain without
            // blocking on it; each polled listener is gone from the queue.
            listener.onComplete(task);
        }
    }
}
