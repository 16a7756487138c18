/*
 * Forwards messages at four levels to the LogWriter of the PushManager singleton. When there is no
 * manager or no writer, the message is dropped without error.
 */
package com.lansavio.push.registration;

import com.lansavio.push.PushManager;

public class PushLog {
    /**
     * Once a non-null manager is cached it is never fetched again; while it is null, every log
     * call retries the lookup.
     */
    private static PushManager instance;

    private static LogWriter getLogWriter() {
        if (instance == null) {
            instance = PushManager.getInstance();
        }
        return instance != null ? instance.getLogWriter() : null;
    }

    public static void info(String msg) {
        LogWriter lg = getLogWriter();
        if (lg != null) {
            lg.info(msg);
        }
    }

    public static void warning(String msg) {
        LogWriter lg = getLogWriter();
        if (lg != null) {
            lg.warning(msg);
        }
    }

    public static void error(String msg) {
        LogWriter lg = getLogWriter();
        if (lg != null) {
            lg.error(msg);
        }
    }

    public static void debug(String msg) {
        LogWriter lg = getLogWriter();
        if (lg != null) {
            lg.debug(msg);
        }
    }
}
