/*
 * Sends JSON bodies over HTTPS to a fixed push API host, using PUT for every call the public
 * methods make. Each public method picks a path and hands its key/value pairs to sendRequest,
 * which builds the body, adds the app id header from PushManager, checks the status and, for
 * "register" and "unregister", records the result through GcmRegistrar. Failures travel inside as
 * IOException and reach callers as a false return. registerDevice retries with a doubling sleep
 * and blocks its thread, so it must run off the main thread.
 */
package com.lansavio.push.registration;

import android.content.Context;
import android.util.Pair;

import com.lansavio.google.gcm.GcmRegistrar;
import com.lansavio.push.PushManager;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

public class PushApiClient {
    /**
     * Shared by all calls; used only to add jitter to the first retry delay in registerDevice.
     */
    private static final Random random = new Random();

    /**
     * Builds a flat JSON object from the pairs in list order, with every value quoted as a string:
     * [("a","1"),("b","2")] becomes {"a":"1","b":"2"} and an empty list becomes {}. Any status
     * other than 200 or 201 is thrown as an IOException.
     */
    private static void sendRequest(Context c, List<Pair<String, String>> pairs, String apiUrl, String method) throws IOException {

        HttpsURLConnection conn = null;
        try {
            StringBuilder bodyBuilder;
            URL url = new URL("https://api.lansavio.com/" + apiUrl);
            bodyBuilder = new StringBuilder();


            PushLog.error(method + " Request : https://api.lansavio.com/" + apiUrl);

            bodyBuilder.append("{");
            for (Iterator<?> iterator = pairs.iterator(); iterator.hasNext(); ) {
                Pair<String, String> param = (Pair<String, String>) iterator.next();
                bodyBuilder.append('"').append(param.first).append("\":");
                bodyBuilder.append('"').append(param.second).append('"');
                // A comma is added only when another pair follows, so the object never ends with a
                // trailing separator.
                if (iterator.hasNext()) {
                    bodyBuilder.append(',');
                }
            }
            bodyBuilder.append("}");
            String body = bodyBuilder.toString();
            PushLog.error("Body builder msg original ; " + body);


            conn = (HttpsURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod(method);
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            // The declared length must equal the bytes written below; both use body.getBytes()
            // with the same default charset, so they match.
            conn.setFixedLengthStreamingMode(body.getBytes().length);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.addRequestProperty("x-lansavio-appid", PushManager.getInstance().getAppId());

            PushLog.error("Request application ID :" +  PushManager.getInstance().getAppId());

            // Sending request parameters
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes());
            out.flush();
            out.close();

            // Reading the status completes the request; the success branches below run only for
            // 200 or 201.
            int responseCode = conn.getResponseCode();

            /* 200/201 status code indicates success */
            if (responseCode != 200 && responseCode != 201) {
                PushLog.error(apiUrl + " Response: " + responseCode + " : " + conn.getResponseMessage());
                throw new IOException("Post failed with error code " + responseCode);
            } else if (apiUrl.equals("register")) {
                // Marks the device as registered locally only after the server accepted it; the
                // "unregister" branch clears the flag the same way.
                GcmRegistrar.setRegisteredOnServer(c, true);
                PushLog.error("Registered on Lansavio successfully with appID: " + PushManager.getInstance().getAppId());
                PushLog.error(apiUrl + " Response: " + responseCode + " : " + conn.getResponseMessage());
            } else if (apiUrl.equals("unregister")) {
                GcmRegistrar.setRegisteredOnServer(c, false);
                PushLog.error("unRegistered from Lansavio appID:" + PushManager.getInstance().getAppId() + " successfully.");
                PushLog.error(apiUrl + " Response: " + responseCode + " : " + conn.getResponseMessage());

            } else if (apiUrl.equals("debug")) {
                PushLog.error(apiUrl + " Response: " + responseCode + " : " + conn.getResponseMessage());
                // The "debug" path requires at least three pairs and reads the third value as the
                // flag, "0" for off and "1" for on.
                PushLog.error(pairs.get(2).second);
                if (pairs.get(2).second.equals("0")) {
                    PushLog.error("Debug Disabled Successfully.");
                } else if (pairs.get(2).second.equals("1")) {
                    PushLog.error("Debug Enabled Successfully.");
                }
            } else {
                PushLog.error(apiUrl + " Response: " + responseCode + " : " + conn.getResponseMessage());
            }
        } finally {
            // conn stays null if building the URL or body threw before the connection was opened.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Returns false only for IOException, after logging its message; other exceptions propagate to
     * the caller.
     */
    public static boolean sendUpdate(Context c, String urlSuffix, List<Pair<String, String>> pairs) {
        try {
            sendRequest(c, pairs, urlSuffix, "PUT");
        } catch (IOException e) {
            PushLog.debug(e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Makes at most 5 attempts. The first delay is 2000 ms plus 0 to 999 ms of jitter and doubles
     * after each failure: from 2500 ms the waits are 2500, 5000, 10000 and 20000, about 37.5 s in
     * all.
     */
    public static boolean registerDevice(Context c, List<Pair<String, String>> pairs) {
        int attemptCycle = 5;
        int maxBackoffMs = 2000;
        long sleepMilis = random.nextInt(1000) + maxBackoffMs;
        int iterateRq = 1;
        while (iterateRq <= attemptCycle) {
            PushLog.info("Attempt #" + iterateRq + " to register");
            try {
                sendRequest(c, pairs, "register", "PUT");
                return true;
            } catch (IOException e) {
                PushLog.debug("Failed to register on attempt " + iterateRq + " " + e.getMessage());
                // No sleep follows the final failed attempt; the loop exits and false is returned.
                if (iterateRq == attemptCycle) {
                    break;
                }
                try {
                    PushLog.info("Sleeping for " + sleepMilis + " ms before retry");
                    Thread.sleep(sleepMilis);
                    sleepMilis *= 2;
                    iterateRq++;
                } catch (InterruptedException e2) {
                    PushLog.info("Thread interrupted: abort remaining retries!");
                    // Restores the interrupt flag, which the catch cleared, so code up the stack
                    // can still see it.
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        return false;
    }

    public static boolean deleteDeviceToken(Context c, List<Pair<String, String>> pairs) {
        try {
            sendRequest(c, pairs, "deviceToken/del", "PUT");
        } catch (IOException e) {
            PushLog.debug(e.getMessage());
            return false;
        }
        return true;
    }

}
