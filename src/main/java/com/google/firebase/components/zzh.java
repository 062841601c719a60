package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Events published before zza() runs are queued. After that they go straight to the handlers
 * registered for their exact type.
 */
class zzh implements Publisher, Subscriber {
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> zza;
    private final Executor zzc;
    /**
     * Non-null means still buffering. zza() sets it to null, and nothing makes it non-null again.
     */
    private Queue<Event<?>> zzb;

    zzh(Executor executor) {
        this.zza = new HashMap();
        this.zzb = new ArrayDeque();
        this.zzc = executor;
    }

    /**
     * Returns the live entry set of a ConcurrentHashMap. Iterating it outside the lock never
     * throws ConcurrentModificationException, even while handlers subscribe or unsubscribe.
     * Subscribers of supertypes are not matched.
     */
    private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> zza(Event<?> event) {
        Map concurrentHashMap;

        concurrentHashMap = this.zza.get(event.getType());
        return concurrentHashMap == null ? Collections.emptySet() : concurrentHashMap.entrySet();
    }

    @Override
    public void publish(Event<?> event) {
        Preconditions.checkNotNull(event);
        // The check and the enqueue share the lock that zza() uses to swap the queue out, so no
        // event is lost across the switch.
        synchronized (this) {
            if (this.zzb != null) {
                this.zzb.add(event);
                return;
            }
        }
        for (Map.Entry<EventHandler<Object>, Executor> entry : zza(event)) {
            // Each handler runs on the executor it registered with, not on the publishing thread.
            entry.getValue().execute(() -> ((EventHandler) entry.getKey()).handle(event));
        }
    }

    @Override
    public <T> void subscribe(Class<T> cls, EventHandler<? super T> eventHandler) {
        subscribe(cls, this.zzc, eventHandler);
    }

    @Override
    public synchronized <T> void subscribe(Class<T> cls, Executor executor, EventHandler<? super T> eventHandler) {
        Preconditions.checkNotNull(cls);
        Preconditions.checkNotNull(eventHandler);
        Preconditions.checkNotNull(executor);
        // Subscribing the same handler again replaces its executor rather than adding a second
        // entry.
        if (!this.zza.containsKey(cls)) {
            this.zza.put(cls, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) this.zza.get(cls)).put(eventHandler, executor);
    }

    @Override
    public synchronized <T> void unsubscribe(Class<T> cls, EventHandler<? super T> eventHandler) {
        Preconditions.checkNotNull(cls);
        Preconditions.checkNotNull(eventHandler);
        if (this.zza.containsKey(cls)) {
            ConcurrentHashMap concurrentHashMap = this.zza.get(cls);
            concurrentHashMap.remove(eventHandler);
            // Empty maps are removed so the type has no entry at all until someone subscribes
            // again.
            if (concurrentHashMap.isEmpty()) {
                this.zza.remove(cls);
            }
        }
    }

    /**
     * Runs its work once; later calls find zzb null and do nothing. Queued events are replayed in
     * order, though events published concurrently during the replay may be handled first.
     */
    final void zza() {
        Queue queue;
        synchronized (this) {
            queue = null;
            if (this.zzb != null) {
                Queue pending = this.zzb;
                this.zzb = null;
                queue = pending;
            }
        }
        if (queue != null) {
            Iterator it = queue.iterator();
            while (it.hasNext()) {
                publish((Event) it.next());
            }
        }
    }
}
