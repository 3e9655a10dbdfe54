/*
 * A small publish-subscribe bus with one process-wide default instance and named instances kept in
 * a static map, each with its own listener list. post hands the event to every listener registered
 * when emission starts, one call per listener. These calls run on an RxJava io scheduler thread,
 * not the caller's thread, so listeners that touch views must move work to the main thread
 * themselves.
 */
package com.mirino.libstickercollage.statplus;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageBus {

    private static MessageBus INSTANCE = new MessageBus();
    private static HashMap<String, MessageBus> buses = new HashMap<>();
    /**
     * CopyOnWriteArrayList lets listeners register or unregister while dispatch is iterating; the
     * loop works on the snapshot taken when it began.
     */
    private CopyOnWriteArrayList<OnMessageListener> listeners = new CopyOnWriteArrayList<>();

    private MessageBus() {
    }

    /**
     * The same bus is returned for equal names, and it is created on the first request for that
     * name.
     */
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
        Observable.create(subscriber -> dispatch(subscriber)).subscribeOn(Schedulers.io()).subscribe(new Observer<Object>() {
            public void onSubscribe(Disposable d) {

            }

            public void onNext(Object o) {
                deliver((OnMessageListener) o);
            }

            public void onError(Throwable e) {

            }

            public void onComplete() {

            }

            public void deliver(OnMessageListener l) {
                Log.d("xlbtest", "onNext: 1");
                l.onMessageEvent(e);
            }
        });
    }

    private void dispatch(ObservableEmitter<Object> subscriber) {
        for (OnMessageListener l : listeners) {
            subscriber.onNext(l);
        }
        subscriber.onComplete();
    }

    public interface OnMessageListener {
        void onMessageEvent(Object event);
    }
}
