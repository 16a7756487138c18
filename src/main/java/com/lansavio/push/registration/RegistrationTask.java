/*
 * Runs registerDevice on the AsyncTask background thread and reports a failed registration to
 * GcmRegistrar. Afterwards, on the main thread, it calls the listener's onRegistrationFinished
 * whether registration succeeded or not. The listener is held weakly, so the task does not keep it
 * alive; if it has been collected, no callback is made.
 */
package com.lansavio.push.registration;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.lansavio.google.gcm.GcmRegistrar;

import java.lang.ref.WeakReference;
import java.util.List;

public class RegistrationTask extends AsyncTask<Void, Void, Void> {
    private List<Pair<String, String>> devicePairs;
    private WeakReference<RegistrationListener> listenerRef;
    private Context context = null;

    public RegistrationTask(RegistrationListener listener, Context context, List<Pair<String, String>> devicePairs) {
        super();
        this.context = context;
        this.devicePairs = devicePairs;
        listenerRef = new WeakReference<RegistrationListener>(listener);
    }

    /**
     * Runs on the worker thread and can block for tens of seconds while registerDevice sleeps
     * between retries.
     */
    protected Void registerInBackground(Void... params) {
        boolean registered =
                PushApiClient.registerDevice(context, devicePairs);
        if (!registered) {
            GcmRegistrar.onRegistrationFailed(context);
        }
        return null;
    }

    protected void notifyFinished(Void result) {
        if (listenerRef != null) {
            RegistrationListener listener = listenerRef.get();
            if (listener != null) {
                listener.onRegistrationFinished();
            }
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        notifyFinished(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return registerInBackground(params);
    }

}
