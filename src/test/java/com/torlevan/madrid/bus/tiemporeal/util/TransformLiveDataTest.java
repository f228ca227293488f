/*
 * Checks TransformLiveData.switchMap2 with two triggers, each mapped to a fresh MutableLiveData
 * that answer records in creation order. Late values are then pushed into sources made earlier,
 * and only the source made for the trigger changed last may reach the observer.
 */
package com.torlevan.madrid.bus.tiemporeal.util;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * switchMap2, which the near stops rest on: the result follows the LiveData made for the trigger
 * that changed last, and a late answer of a replaced one is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class TransformLiveDataTest {

    /**
     * Sources in creation order: index 0 for mode 4, 1 for target sol, 2 for mode 6.
     */
    private final List<MutableLiveData<String>> made = new ArrayList<>();

    @Test
    public void followsTheLastChangedTriggerOnly() {
        MutableLiveData<Integer> mode = new MutableLiveData<>();
        MutableLiveData<String> target = new MutableLiveData<>();
        LiveData<String> result = TransformLiveData.switchMap2(mode, m -> answer("mode " + m),
                target, t -> answer("target " + t));
        List<String> seen = new ArrayList<>();
        result.observeForever(seen::add);

        mode.setValue(4);
        target.setValue("sol");
        // Source 0 was replaced when target changed, and source 1 when mode changed to 6, so both
        // late values are dropped; only source 2 still passes values on.
        made.get(0).setValue("late mode 4");
        mode.setValue(6);
        made.get(1).setValue("late target sol");
        made.get(2).setValue("mode 6 again");
        assertEquals(Arrays.asList("mode 4", "target sol", "mode 6", "mode 6 again"), seen);
    }

    private LiveData<String> answer(String value) {
        // The value is set before the source is returned, so the result emits it as soon as it
        // switches to this source.
        MutableLiveData<String> data = new MutableLiveData<>();
        data.setValue(value);
        made.add(data);
        return data;
    }
}
