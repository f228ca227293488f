/*
 * Checks that tapping the second plan in MapsActivity starts MapsDetailActivity with the Cercanías
 * plan's drawable id as an int extra, and that the detail screen shows that drawable.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The transit plans: a tapped plan opens full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    @Before
    public void setUp() {
        TestApp.start();
    }

    @Test
    public void tappedPlanOpensFullScreen() {
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Position 1 is the Cercanías plan.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsDetailActivity.class.getName(), started.getComponent().getClassName());
        // The IMAGE_URL extra carries a drawable resource id; the default of 0 makes a missing
        // extra fail the check.
        assertEquals(R.drawable.plano_cercanias_renfe, started.getIntExtra(MapsDetailActivity.IMAGE_URL, 0));
        MapsDetailActivity detail = Robolectric.buildActivity(MapsDetailActivity.class, started).setup().get();
        ImageView image = detail.findViewById(R.id.imageView);
        assertEquals(R.drawable.plano_cercanias_renfe, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
