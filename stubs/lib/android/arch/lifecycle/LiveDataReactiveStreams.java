/*
 * Stand-in for android.arch.lifecycle.LiveDataReactiveStreams.fromPublisher of the
 * android.arch.lifecycle:reactivestreams artifact, which is not served: the LiveData subscribes to
 * the publisher while it is active, posts each item, and cancels the subscription when inactive.
 */
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class LiveDataReactiveStreams {

    private LiveDataReactiveStreams() {
    }

    public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    private static class PublisherLiveData<T> extends LiveData<T> {

        private final Publisher<T> publisher;
        private final AtomicReference<LiveDataSubscriber> subscriber = new AtomicReference<>();

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            LiveDataSubscriber s = new LiveDataSubscriber();
            subscriber.set(s);
            publisher.subscribe(s);
        }

        @Override
        protected void onInactive() {
            LiveDataSubscriber s = subscriber.getAndSet(null);
            if (s != null) {
                s.cancel();
            }
        }

        /**
         * One subscription per activation; one that was cancelled before it started is cancelled
         * as soon as it starts.
         */
        final class LiveDataSubscriber implements Subscriber<T> {

            private Subscription subscription;
            private boolean cancelled;

            @Override
            public synchronized void onSubscribe(Subscription s) {
                if (cancelled) {
                    s.cancel();
                } else {
                    subscription = s;
                    s.request(Long.MAX_VALUE);
                }
            }

            @Override
            public void onNext(T item) {
                postValue(item);
            }

            /**
             * As the library does, an error is thrown on the main thread: errors are to be turned
             * into values upstream.
             */
            @Override
            public void onError(final Throwable t) {
                subscriber.compareAndSet(this, null);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        throw new RuntimeException("LiveData does not handle errors. Errors from "
                                + "publishers should be handled upstream and propagated as state", t);
                    }
                });
            }

            @Override
            public void onComplete() {
                subscriber.compareAndSet(this, null);
            }

            synchronized void cancel() {
                cancelled = true;
                if (subscription != null) {
                    subscription.cancel();
                }
            }
        }
    }
}
