/*
 * Maps string keys to lists of subscribers and hands an ArrayList<String> to every subscriber of a
 * key. getInstance lazily creates the single instance. Registering, unregistering and the snapshot
 * taken in postArrayList all lock that instance, while callbacks run outside the lock on the
 * posting thread.
 */
package com.example.bunnycloudclass.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述: 按 key 分发 ArrayList 的消息总线（微信登录、支付结果）
 */
public class Bus {

    public interface ISubscriberArrayList {
        void onSubscribeArrayList(ArrayList<String> obj);
    }

    private static Bus instance;
    /**
     * Duplicates are kept. A subscriber registered twice is called twice, and each unregister
     * removes one occurrence.
     */
    private final HashMap<String, List<ISubscriberArrayList>> subscribers = new HashMap<>();

    public static synchronized Bus getInstance() {
        if (instance == null) {
            instance = new Bus();
        }
        return instance;
    }

    public synchronized void registerArrayList(String key, ISubscriberArrayList subscriber) {
        List<ISubscriberArrayList> list = subscribers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(key, list);
        }
        list.add(subscriber);
    }

    public synchronized void unregisterArrayList(String key, ISubscriberArrayList subscriber) {
        List<ISubscriberArrayList> list = subscribers.get(key);
        if (list != null) {
            list.remove(subscriber);
        }
    }

    public void postArrayList(String key, ArrayList<String> obj) {
        List<ISubscriberArrayList> list;
        synchronized (this) {
            // Copying the list lets callbacks unregister during delivery without disturbing the
            // loop. An unknown key gives an empty list, so no one is called.
            list = subscribers.containsKey(key) ? new ArrayList<>(subscribers.get(key)) : new ArrayList<ISubscriberArrayList>();
        }
        for (ISubscriberArrayList subscriber : list) {
            subscriber.onSubscribeArrayList(obj);
        }
    }
}
