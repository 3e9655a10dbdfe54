package com.mirino.libstickercollage.statplus;

import a.a.d_2;
import a.a.g;

import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A listener registry with one default bus plus named buses. A named bus is made on first use and
 * stays in the static map.
 */
public class MessageBus {

    private static MessageBus INSTANCE = new MessageBus();
    private static HashMap<String, MessageBus> buses = new HashMap<>();
    /**
     * Copy-on-write, so a listener can unregister while a post is iterating.
     */
    private CopyOnWriteArrayList<OnMessageListener> listeners = new CopyOnWriteArrayList<>();

    private MessageBus() {
    }

    public static MessageBus forName(String name) {
        if (buses.containsKey(name)) {
            return buses.get(name);
        } else {
            MessageBus bus = new MessageBus();
            buses.put(name, bus);
            return bus;
        }
    }

    public static MessageBus getDefault() {
        return INSTANCE;
    }

    public void register(OnMessageListener l) {
        listeners.add(l);
    }

    public void unregister(OnMessageListener l) {
        listeners.remove(l);
    }

    public void post(Object e) {
        // Each post emits every listener registered at that moment, then completes. Receivers in
        // this package post back to their own view before touching the UI.
        a.a.c_2.a(subscriber -> dispatch(subscriber)).a(a.a.f.a_2.a()).a(new g() {
            public void a(a.a.a.b_2 d) {

            }

            public void a_(Object o) {
                deliver((OnMessageListener) o);
            }

            public void a(Throwable e) {

            }

            public void j_() {

            }

            public void deliver(OnMessageListener l) {
                Log.d("xlbtest", "onNext: 1");
                l.onMessageEvent(e);
            }
        });
    }

    /**
     * Iterates a snapshot, so a listener added during a post is not reached by it.
     */
    private void dispatch(d_2 subscriber) {
        for (OnMessageListener l : listeners) {
            subscriber.a(l);
        }
        subscriber.i_();
    }

    public interface OnMessageListener {
        void onMessageEvent(Object event);
    }
}
