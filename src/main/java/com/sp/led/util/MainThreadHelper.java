/*
 * Records the thread that calls init as the main thread and binds a Handler to that thread's
 * Looper, so init must run there first. Before init, post returns false and drops the runnable;
 * runOnMainThread runs inline on the recorded thread and posts otherwise.
 */
package com.sp.led.util;

import android.content.Context;
import android.os.Handler;
import android.os.Process;

public class MainThreadHelper {
    private static int mainThreadId;
    private static Handler mainHandler;

    public static Handler getHandler() {
        return mainHandler;
    }

    public static void init(Context context) {
        mainThreadId = Process.myTid();
        mainHandler = new Handler();
    }

    public static boolean post(Runnable runnable) {
        Handler handler = getHandler();
        if (handler != null) {
            return handler.post(runnable);
        }
        return false;
    }

    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static boolean isMainThread() {
        return Process.myTid() == mainThreadId;
    }
}
