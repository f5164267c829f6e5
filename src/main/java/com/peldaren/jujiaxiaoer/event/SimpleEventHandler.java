package com.peldaren.jujiaxiaoer.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import in.srain.cube.app.lifecycle.LifeCycleComponent;

/**
 * Base of the screens' event handlers: a subclass (usually anonymous) declares public
 * onEvent(X) methods and is bound to its screen with EventCenter.bindContainerAndHandler, so it
 * receives the events posted on EventCenter's bus from tryToRegisterIfNot until the screen is
 * destroyed.
 * <p>
 * The bus calls a public static Receiver, which hands each event to every onEvent method of the
 * handler whose parameter accepts it, as the bus itself would. The bus cannot call the methods of
 * an anonymous class directly outside Android, where reflection refuses them.
 */
public class SimpleEventHandler implements LifeCycleComponent {

    private Receiver receiver;

    /**
     * Starts receiving events; does nothing when already registered.
     */
    public void tryToRegisterIfNot() {
        // receiver doubles as the registered flag. Without this check, a second call would
        // register another Receiver and deliver every event twice.
        if (receiver == null) {
            receiver = new Receiver(this);
            EventCenter.getInstance().register(receiver);
        }
    }

    @Override
    public void onBecomesPartiallyInvisible() {
    }

    @Override
    public void onBecomesVisible() {
    }

    @Override
    public void onBecomesTotallyInvisible() {
    }

    @Override
    public void onBecomesVisibleFromTotallyInvisible() {
    }

    /**
     * The screen is gone: stops receiving events.
     */
    @Override
    public void onDestroy() {
        if (receiver != null) {
            EventCenter.getInstance().unregister(receiver);
            // Cleared so that tryToRegisterIfNot can register again later and a repeated onDestroy
            // does nothing.
            receiver = null;
        }
    }

    /**
     * Registered on the bus for every event; passes each on to the handler.
     */
    public static class Receiver {

        private final SimpleEventHandler handler;

        Receiver(SimpleEventHandler handler) {
            this.handler = handler;
        }

        /**
         * Takes Object so the bus sends every posted event here; the filtering happens below.
         */
        public void onEvent(Object event) {
            // Walks from the handler's class up to, but not including, SimpleEventHandler, so
            // onEvent methods declared in intermediate subclasses are found too.
            // getDeclaredMethods sees only one class.
            for (Class<?> c = handler.getClass(); c != SimpleEventHandler.class; c = c.getSuperclass()) {
                // getDeclaredMethods returns methods in no fixed order, so handlers must not rely
                // on which onEvent runs first.
                for (Method method : c.getDeclaredMethods()) {
                    Class<?>[] types = method.getParameterTypes();
                    // Every matching method is called. An event that fits several parameter types,
                    // such as Object and OrderMsg, reaches each of them.
                    if (method.getName().equals("onEvent") && types.length == 1 && types[0].isInstance(event)) {
                        invoke(method, event);
                    }
                }
            }
        }

        private void invoke(Method method, Object event) {
            try {
                // Lets methods of non-public classes, such as anonymous ones, be called.
                method.setAccessible(true);
                method.invoke(handler, event);
            } catch (IllegalAccessException e) {
                // Wrapped as unchecked because the bus-facing onEvent cannot declare checked
                // exceptions.
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // Rethrows the handler's own RuntimeException or Error unchanged instead of the
                // reflection wrapper; only checked causes get wrapped.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }
}
