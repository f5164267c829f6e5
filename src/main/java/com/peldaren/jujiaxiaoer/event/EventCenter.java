/*
 * Keeps one static EventBus. Because it is built with new EventBus() and not the library default
 * bus, events posted to the default bus never reach it.
 */
package com.peldaren.jujiaxiaoer.event;

import de.greenrobot.event.EventBus;

import in.srain.cube.app.lifecycle.LifeCycleComponentManager;

/**
 * 事件中心
 *
 */
public class EventCenter {

    private static final EventBus instance = new EventBus();

    private EventCenter() {
        // no instance
    }

    /**
     * Passes the handler and its container to LifeCycleComponentManager, then returns the same
     * handler so calls can chain.
     */
    public static SimpleEventHandler bindContainerAndHandler(Object container,
                                                             SimpleEventHandler simpleEventHandler) {
        LifeCycleComponentManager.tryAddComponentToContainer(simpleEventHandler, container);
        return simpleEventHandler;
    }

    public static final EventBus getInstance() {
        return instance;
    }

}
