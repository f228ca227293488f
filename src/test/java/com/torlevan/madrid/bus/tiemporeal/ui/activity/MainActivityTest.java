/*
 * Checks navigation from MainActivity. Each of the five grid entries and each of the five drawer
 * items, taken in DESTINATIONS order, must start the expected activity, and so must the search bar
 * and the floating button. assertOpens then launches the started intent under Robolectric and
 * expects that screen not to finish itself.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.torlevan.madrid.bus.tiemporeal.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.torlevan.madrid.bus.tiemporeal.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen: every grid entry, drawer item, the search bar and the favourites button start
 * the activity the code names, and that activity opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The order matches both the grid positions and the drawer item ids in the tests below.
     */
    private static final Class<?>[] DESTINATIONS = {SearchActivity.class, NearStationsActivity.class,
            MapsActivity.class, FavouritesActivity.class, SaldoActivity.class};

    private MainActivity activity;

    @Before
    public void setUp() {
        TestApp.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted layout work, so the grid has view holders to click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridEntriesOpenTheirScreens() {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Guards that the grid has exactly as many entries as DESTINATIONS.
        assertEquals(5, grid.getAdapter().getItemCount());
        for (int i = 0; i < DESTINATIONS.length; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertOpens(DESTINATIONS[i]);
        }
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        int[] items = {R.id.nav_buscar, R.id.nav_stations, R.id.nav_maps, R.id.nav_favourites, R.id.nav_saldo};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction runs the item's handler as a tap in the drawer would.
            activity.navigationView.getMenu().performIdentifierAction(items[i], 0);
            assertOpens(DESTINATIONS[i]);
        }
    }

    @Test
    public void searchBarAndFavouritesButton() {
        activity.findViewById(R.id.searchView).performClick();
        assertOpens(SearchActivity.class);
        activity.findViewById(R.id.fab).performClick();
        assertOpens(FavouritesActivity.class);
    }

    private void assertOpens(Class<?> expected) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call checks the
        // activity started most recently after the one before.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(expected.asSubclass(Activity.class), started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A screen that rejected its intent or its data and closed during setup would be finishing
        // here.
        assertFalse(opened.isFinishing());
    }
}
