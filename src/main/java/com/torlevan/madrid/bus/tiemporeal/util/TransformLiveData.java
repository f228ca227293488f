/*
 * Builds a MediatorLiveData whose value follows whichever inner LiveData was produced last by
 * either trigger. Each change of a or b maps the new value through fa or fb, and Switch keeps one
 * inner source attached at a time, passing its values on with setValue. A MediatorLiveData only
 * observes its sources while it is active, so a, b and the inner sources are not observed until
 * the result itself has an active observer.
 */
package com.torlevan.madrid.bus.tiemporeal.util;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Transformations over two LiveData sources.
 */
public class TransformLiveData {

    /**
     * Like Transformations.switchMap with two triggers: a change of a switches the result to
     * fa(a), a change of b to fb(b). The previous source is removed on each switch.
     */
    public static <A, B, R> LiveData<R> switchMap2(LiveData<A> a, final Function<A, LiveData<R>> fa,
                                                 LiveData<B> b, final Function<B, LiveData<R>> fb) {
        final Switch<R> result = new Switch<>();
        result.addSource(a, new Observer<A>() {
            @Override
            public void onChanged(@Nullable A value) {
                result.switchTo(fa.apply(value));
            }
        });
        result.addSource(b, new Observer<B>() {
            @Override
            public void onChanged(@Nullable B value) {
                result.switchTo(fb.apply(value));
            }
        });
        return result;
    }

    private static class Switch<R> extends MediatorLiveData<R> {

        private LiveData<R> source;

        void switchTo(LiveData<R> newSource) {
            // Returning early when the same LiveData comes back keeps its existing observer;
            // MediatorLiveData throws if a source already added is added again with a different
            // Observer.
            if (source == newSource) {
                return;
            }
            if (source != null) {
                removeSource(source);
            }
            source = newSource;
            // A null from fa or fb only detaches the old source, and the result keeps its last
            // value.
            if (source != null) {
                addSource(source, new Observer<R>() {
                    @Override
                    public void onChanged(@Nullable R value) {
                        setValue(value);
                    }
                });
            }
        }
    }
}
