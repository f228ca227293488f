/*
 * Drives favourites end to end through the screens and the Room DAO. The first test opens
 * SearchActivity for one stop and taps the star to store the stop. It then clears the database
 * singleton, so that FavouritesActivity reads the stored file afresh, checks the row and reopens
 * the stop from it. It then removes the stop with the star while FavouritesActivity is still alive
 * and expects that screen to switch to its empty view. The second test checks that StopModel
 * equality rests on the code alone, and that deleting by code leaves the other rows whole.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.TestApp;
import com.torlevan.madrid.bus.tiemporeal.data.rest.local.StopDao;
import com.torlevan.madrid.bus.tiemporeal.data.rest.local.StopDatabase;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.StopModel;
import com.torlevan.madrid.bus.tiemporeal.util.CollectionUtils;
import com.torlevan.madrid.bus.tiemporeal.util.IconUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import stubs.data.TransitData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Favourite stops: the star of SearchActivity stores and removes the shown stop in the Room
 * database, and FavouritesActivity lists what is stored and opens it again.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesActivityTest {

    @Before
    public void setUp() {
        // Resets the database and view model singletons, so each test starts with its own database
        // instance and factory.
        TestApp.start();
    }

    @Test
    public void addListOpenAndRemoveAFavourite() {
        TransitData.Stop cibeles = TransitData.get().stop("6_73");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.EXTRA_COD_STOP, cibeles.code)
                .putExtra(SearchActivity.EXTRA_SHORT_COD_STOP, cibeles.shortCode)
                .putExtra(SearchActivity.EXTRA_NAME_STOP, cibeles.name);
        ActivityController<SearchActivity> first = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        final SearchActivity search = first.get();
        // The star is read only after the times list and the code text have both filled in, so the
        // screen has loaded the stop first.
        TestApp.idleUntil(() -> timesShown(search));
        assertEquals(R.drawable.icon_favourite, star(search));
        search.fabFavourite.performClick();
        TestApp.idleUntil(() -> star(search) == R.drawable.icon_favourite_added);
        // Destroying the first screen leaves the stored row as the only thing carried into
        // FavouritesActivity.
        first.pause().stop().destroy();

        // As after a restart: a new database object and a new screen read the same file.
        ReflectionHelpers.setStaticField(StopDatabase.class, "INSTANCE", null);
        final FavouritesActivity favourites = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        // The list loads asynchronously, so the test polls the adapter count instead of asserting
        // at once.
        TestApp.idleUntil(() -> favourites.stopRecyclerView.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, favourites.emptyView.getVisibility());
        View row = favourites.stopRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(CollectionUtils.toCamelCase(cibeles.name), text(row, R.id.name));
        assertEquals(cibeles.shortCode, text(row, R.id.code));
        // The row icon must be the drawable IconUtil chooses for the stop's code, compared through
        // the resource id Robolectric records for it.
        assertEquals(IconUtil.getIcon(cibeles.code),
                shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());

        row.performClick();
        // The intent started by the row click is then launched as a real SearchActivity.
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        assertEquals(cibeles.code, opened.getStringExtra(SearchActivity.EXTRA_COD_STOP));
        final SearchActivity again = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        TestApp.idleUntil(() -> timesShown(again) && star(again) == R.drawable.icon_favourite_added);
        // FavouritesActivity was never destroyed, so removing the stop from the second screen must
        // empty its list while it is open; the wait checks both the star and the empty view.
        again.fabFavourite.performClick();
        TestApp.idleUntil(() -> star(again) == R.drawable.icon_favourite
                && favourites.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, favourites.stopRecyclerView.getVisibility());

        // The empty view must open a SearchActivity with no extras at all, that is, a blank
        // search.
        favourites.emptyView.performClick();
        // Butter Knife re-enables clicks (a static flag) in a posted task: let it run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent empty = shadowOf(favourites).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), empty.getComponent().getClassName());
        assertNull(empty.getExtras());
    }

    @Test
    public void storedStopsAreKeyedByCode() {
        List<TransitData.Stop> data = TransitData.get().stops;
        StopModel first = stop(data.get(0)), second = stop(data.get(1)), third = stop(data.get(2));
        // sameCode has third's name and short code but second's code, and it must equal second and
        // hash the same; otherCode differs from second only in its code and must not be equal.
        StopModel sameCode = stop(data.get(2));
        sameCode.setCode(second.getCode());
        assertEquals(second, sameCode);
        assertEquals(second.hashCode(), sameCode.hashCode());
        StopModel otherCode = stop(data.get(1));
        otherCode.setCode(third.getCode());
        assertNotEquals(second, otherCode);

        // Removing one stop of several, given by code only, keeps the others with every column.
        StopDao dao = StopDatabase.getInstance(RuntimeEnvironment.getApplication()).stopDao();
        // Each DAO write runs on an io thread and blocks until it is done, because Room rejects
        // queries on the main thread unless told otherwise.
        onIo(() -> dao.insert(first));
        onIo(() -> dao.insert(second));
        onIo(() -> dao.insert(third));
        StopModel byCode = new StopModel();
        byCode.setCode(second.getCode());
        // byCode has only its code set, so removing the whole second row shows that delete matches
        // on the key alone.
        onIo(() -> dao.delete(byCode));
        // Takes the first list the query emits, read on an io thread.
        List<StopModel> left = dao.getAll().subscribeOn(Schedulers.io()).blockingFirst();
        List<List<String>> stored = new ArrayList<>();
        for (StopModel stop : left) {
            stored.add(columns(stop));
        }
        // Comparing all three columns row by row checks that first and third survive unchanged and
        // in this order.
        assertEquals(Arrays.asList(columns(first), columns(third)), stored);
    }

    private static StopModel stop(TransitData.Stop data) {
        StopModel stop = new StopModel();
        stop.setCode(data.code);
        stop.setShortCode(data.shortCode);
        stop.setName(data.name);
        return stop;
    }

    private static List<String> columns(StopModel stop) {
        return Arrays.asList(stop.getCode(), stop.getShortCode(), stop.getName());
    }

    private static void onIo(Action action) {
        // Wraps an Action in a Completable, runs it on the io scheduler and waits for it.
        Completable.fromAction(action).subscribeOn(Schedulers.io()).blockingAwait();
    }

    private static boolean timesShown(SearchActivity search) {
        // True once the screen shows at least one time and the stop code is filled in.
        return search.stopRecyclerView.getAdapter().getItemCount() > 0 && search.codeView.getText().length() > 0;
    }

    private static int star(SearchActivity search) {
        // Resource id that the star's current drawable was created from, for comparison with
        // R.drawable ids.
        return shadowOf(search.fabFavourite.getDrawable()).getCreatedFromResId();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
