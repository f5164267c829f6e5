package com.peldaren.jujiaxiaoer.utils;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app's long-running subscriptions so they can all be ended when the user leaves the
 * app. The tree has no Rx library; a subscription is anything that can be closed.
 */
public class RxUtils {

    private static RxUtils instance;

    /**
     * Reached only under the instance lock, as clearSubscription is synchronized.
     */
    private final List<Closeable> subscriptions = new ArrayList<>();

    private RxUtils() {
    }

    public static synchronized RxUtils getInstance() {
        if (instance == null) {
            instance = new RxUtils();
        }
        return instance;
    }

    /**
     * Ends and forgets every held subscription.
     */
    public synchronized void clearSubscription() {
        for (Closeable subscription : subscriptions) {
            try {
                // A subscription that fails to close does not stop the rest. The list is emptied
                // only after every one has been tried.
                subscription.close();
            } catch (IOException ignored) {
            }
        }
        subscriptions.clear();
    }
}
