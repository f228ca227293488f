/*
 * Exercises SearchActivity from end to end. Typing fills the suggestion adapter, picking a
 * suggestion loads arrivals into the recycler, reload replaces the adapter, and tapping an arrival
 * starts LineInformationActivity. Expected values are recomputed from TransitData, so assertions
 * compare what is shown with what that data implies. Further tests call MainViewModel,
 * StopTimeAdapter and SearchAdapter directly to check service choice, time formatting and row
 * recycling. Background work is awaited with TestApp.idleUntil, and layout() advances the main
 * looper so rows exist before they are read.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.TestApp;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.MetroTimeModel;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.SearchModel;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.StopModel;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.citram.stoptimes.StopTime;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopInterface;
import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopTimeInterface;
import com.torlevan.madrid.bus.tiemporeal.legacy.model.adif.ArriveStop;
import com.torlevan.madrid.bus.tiemporeal.ui.adapter.SearchAdapter;
import com.torlevan.madrid.bus.tiemporeal.ui.adapter.StopTimeAdapter;
import com.torlevan.madrid.bus.tiemporeal.util.CollectionUtils;
import com.torlevan.madrid.bus.tiemporeal.util.IconUtil;
import com.torlevan.madrid.bus.tiemporeal.viewmodel.MainViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubs.data.TransitData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching a stop: typed text asks for suggestions, a picked one shows its next arrivals from
 * the service of its code (or of the chosen mode), and an arrival opens its line.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * A single TransitData instance shared by every test; the tests only read it.
     */
    private static final TransitData DATA = TransitData.get();

    @Before
    public void setUp() {
        TestApp.start();
    }

    @Test
    public void searchPickAStopSeeItsArrivalsAndOpenALine() {
        // Focus is given to the window before the check, because the screen is expected to open
        // with the soft keyboard up.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().windowFocusChanged(true).get();
        assertTrue(keyboardShown());
        search.editTextSearch.setText("sol");
        List<String> expected = hits("sol", null, null);
        // The wait ends only when the adapter holds exactly the stops that hits computes for
        // "sol", in the same order, because List.equals compares position by position.
        TestApp.idleUntil(() -> hitCodes(search).equals(expected));
        // Robolectric never reports the window visible, which the dropdown waits for to open.
        search.editTextSearch.showDropDown();
        layout();
        // AutoCompleteTextView has no getter for its ListPopupWindow, so the popup is read through
        // the mPopup field by reflection.
        ListPopupWindow popup = ReflectionHelpers.getField(search.editTextSearch, "mPopup");
        View hit = popup.getListView().getChildAt(0);
        TransitData.Stop sol = DATA.stop(expected.get(0));
        assertEquals(sol.shortCode, text(hit, R.id.codeView));
        assertEquals(CollectionUtils.toCamelCase(sol.name), text(hit, R.id.nameView));

        // Picking a hit hides the keyboard and shows the progress bar, which is hidden again once
        // the arrivals adapter has items.
        popup.performItemClick(0);
        assertFalse(keyboardShown());
        assertEquals(View.VISIBLE, search.progressBar.getVisibility());
        TestApp.idleUntil(() -> search.stopRecyclerView.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, search.progressBar.getVisibility());
        assertEquals(CollectionUtils.toCamelCase(sol.name), search.stopView.getText().toString());
        assertEquals(sol.shortCode, search.codeView.getText().toString());
        // The icon is compared by the resource id its drawable was created from, as chosen by
        // IconUtil from the full stop code.
        assertEquals(IconUtil.getIcon(sol.code), shadowOf(search.imageView.getDrawable()).getCreatedFromResId());
        layout();
        RecyclerView.Adapter shown = search.stopRecyclerView.getAdapter();
        View row = search.stopRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        // The first row must show the first stop time of the loaded stop: the line's short
        // description from TransitData, the camel-cased destination, and the time as formatDate
        // renders it.
        StopTimeInterface first = search.mStopInterface.getStopTimes().get(0);
        assertEquals(DATA.line(first.getCodigoLinea()).shortDescription, text(row, R.id.line));
        assertEquals(CollectionUtils.toCamelCase(first.getDestino()), text(row, R.id.destination));
        assertEquals(((StopTimeAdapter) shown).formatDate(first.getTiempo()), text(row, R.id.time));

        search.fabReload.performClick();
        assertEquals(View.VISIBLE, search.progressBar.getVisibility());
        // A reload installs a new adapter, so waiting for the adapter to differ from the captured
        // one detects that the reload finished.
        TestApp.idleUntil(() -> search.stopRecyclerView.getAdapter() != shown);
        assertEquals(View.GONE, search.progressBar.getVisibility());
        search.findViewById(R.id.iconSearch).performClick();
        assertTrue(keyboardShown());

        layout();
        // Tapping a row starts the line screen, with the "Line" extra set to that row's line code.
        search.stopRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent line = shadowOf(search).getNextStartedActivity();
        assertEquals(LineInformationActivity.class.getName(), line.getComponent().getClassName());
        assertEquals(search.mStopInterface.getStopTimes().get(0).getCodigoLinea(), line.getStringExtra("Line"));
    }

    @Test
    public void suggestionsNeedTwoCharactersAndFollowTheChosenMode() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Digits are matched as a short-code prefix rather than by name, as hits(null, "17", null)
        // mirrors.
        search.editTextSearch.setText("17");
        TestApp.idleUntil(() -> hitCodes(search).equals(hits(null, "17", null)));
        layout();
        GridView grid = search.findViewById(R.id.gridview);
        // The grid cell is located by the mode's index in adapter.modes, not by a fixed position.
        int cercanias = search.adapter.modes.indexOf(5);
        grid.performItemClick(grid.getChildAt(cercanias), cercanias, cercanias);
        TestApp.idleUntil(() -> hitCodes(search).equals(hits(null, "17", 5)));
        // A single character empties the suggestions at once, with no wait needed.
        search.editTextSearch.setText("1");
        assertEquals(0, search.rcAdapter.getCount());
    }

    @Test
    public void eachStopGoesToTheServiceOfItsCodeOrOfTheChosenMode() {
        // The view model is built without an activity, and every value posted to stopTimesLiveData
        // is collected into answers.
        MainViewModel model = new MainViewModel(RuntimeEnvironment.getApplication());
        List<StopInterface> answers = new ArrayList<>();
        model.stopTimesLiveData.observeForever(answers::add);
        // Each pair is a full code and a short code; the class of the first stop time shows which
        // service answered. Prefix 4 gives MetroTimeModel but goes to StopTime without a short
        // code, prefix 5 gives ArriveStop.Train, and prefixes 6, 8 and 10 give StopTime.
        String[][] stops = {{"4_283", "283"}, {"4_283", null}, {"5_18000", "18000"}, {"6_73", "73"},
                {"8_17525", "17525"}, {"10_1", "1"}};
        List<Class<?>> services = new ArrayList<>();
        for (String[] stop : stops) {
            services.add(firstTimeClass(model, answers, stop));
        }
        assertEquals(Arrays.asList(MetroTimeModel.class, StopTime.class, ArriveStop.Train.class,
                StopTime.class, StopTime.class, StopTime.class), services);
        // Metro Ligero's stop "1" under the chosen Metro mode asks Metro for its stop "1".
        model.setMode(4);
        assertEquals(MetroTimeModel.class, firstTimeClass(model, answers, stops[5]));
    }

    @Test
    public void serversDownLeaveTheScreenUsable() {
        String api = System.getProperty("api.url"), citram = System.getProperty("citram.url");
        // Both base URLs point at loopback port 1, where connections fail; the originals are
        // restored in finally.
        System.setProperty("api.url", "http://127.0.0.1:1/");
        System.setProperty("citram.url", "http://127.0.0.1:1/");
        try {
            // For a stop of each of two families, the screen opened from intent extras shows no
            // keyboard, shows the empty view and hides the list. A search whose request failed
            // still posts a value, after which the suggestions are empty.
            for (String code : new String[]{"4_283", "6_73"}) {
                TransitData.Stop stop = DATA.stop(code);
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                        .putExtra(SearchActivity.EXTRA_COD_STOP, stop.code).putExtra(SearchActivity.EXTRA_SHORT_COD_STOP, stop.shortCode);
                SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
                assertFalse(keyboardShown());
                TestApp.idleUntil(() -> search.emptyView.getVisibility() == View.VISIBLE);
                assertEquals(View.GONE, search.stopRecyclerView.getVisibility());
                search.editTextSearch.setText("sol");
                TestApp.idleUntil(() -> search.viewModel.searchLiveData.getValue() != null);
                assertEquals(0, search.rcAdapter.getCount());
            }
        } finally {
            System.setProperty("api.url", api);
            System.setProperty("citram.url", citram);
        }
    }

    @Test
    public void arrivalRowsShowTheLineAndTheMinutesLeftThenTheClock() {
        StopTimeAdapter adapter = new StopTimeAdapter(RuntimeEnvironment.getApplication(), null);
        for (TransitData.Line line : DATA.lines) {
            // getLine must map every line code in the data to its short description.
            assertEquals(line.shortDescription, adapter.getLine(line.code));
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        List<String> shown = new ArrayList<>();
        long minute;
        // Each time is placed 59 seconds into a minute relative to now. The loop repeats if the
        // clock minute changed while the five strings were built, so all five share one base
        // minute.
        do {
            minute = System.currentTimeMillis() / 60000;
            shown.clear();
            for (int minutes : new int[]{-5, 0, 1, 30, 31}) {
                shown.add(adapter.formatDate(format.format(new Date((minute + minutes) * 60000 + 59000))));
            }
        } while (minute != System.currentTimeMillis() / 60000);
        String clock = new SimpleDateFormat("HH:mm").format(new Date((minute + 31) * 60000));
        // With the current minute as 0, offsets -5 and 0 show ">>>", 1 and 30 show minutes left,
        // and 31 switches to HH:mm. For example, a base of 10:00 gives "10:31" for the last one.
        assertEquals(Arrays.asList(">>>", ">>>", "1 min", "30 min", clock), shown);
        // Text that does not parse as a time is returned unchanged, while an empty string shows
        // ">>>".
        assertEquals("sin hora", adapter.formatDate("sin hora"));
        assertEquals(">>>", adapter.formatDate(""));
    }

    @Test
    public void recycledRowsClearWhatTheNewItemLacks() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup parent = search.stopRecyclerView;
        Gson gson = new Gson();
        // Gson accepts unquoted names and single-quoted strings here; the second hit is left with
        // all fields unset.
        SearchAdapter hits = new SearchAdapter(search, new ArrayList<>(Arrays.asList(gson.fromJson(
                "{idEstacion:'4_283',codigoEstacion:'283',nombre:'SOL',lineas:'1 2 3'}", SearchModel.Hit.class),
                new SearchModel.Hit())));
        // The view filled for the SOL hit is passed back as convertView for the empty hit, so any
        // text or icon kept from SOL would show up in the asserts.
        View row = hits.getView(1, hits.getView(0, null, parent), parent);
        assertEquals(Arrays.asList("", "", ""), Arrays.asList(text(row, R.id.codeView), text(row, R.id.nameView), text(row, R.id.lineView)));
        assertNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());

        StopTimeAdapter times = new StopTimeAdapter(search, Arrays.asList(gson.fromJson(
                "{codigoLinea:'4__1___',destino:'PINAR DE CHAMARTIN',tiempo:'sin hora'}", MetroTimeModel.class),
                new MetroTimeModel()));
        // One holder is bound to a full arrival and then to an empty one, which checks the same
        // thing for arrival rows.
        StopTimeAdapter.ItemViewHolder holder = times.onCreateViewHolder(parent, 0);
        times.onBindViewHolder(holder, 0);
        times.onBindViewHolder(holder, 1);
        row = holder.itemView;
        assertEquals(Arrays.asList("", "", ""), Arrays.asList(text(row, R.id.line), text(row, R.id.destination), text(row, R.id.time)));
    }

    /** Stops whose name holds name or whose short code starts with code, as the backend searches. */
    private static List<String> hits(String name, String code, Integer mode) {
        // A null name switches matching to the short-code prefix, and a null mode matches every
        // mode; results keep the order of DATA.stops.
        List<String> codes = new ArrayList<>();
        for (TransitData.Stop stop : DATA.stops) {
            if ((mode == null || mode == stop.mode) && (name != null
                    ? stop.name.toLowerCase().contains(name) : stop.shortCode.startsWith(code))) {
                codes.add(stop.code);
            }
        }
        return codes;
    }

    /**
     * Collects idEstacion of each adapter item in adapter order, ready for the ordered comparison
     * with hits.
     */
    private static List<String> hitCodes(SearchActivity search) {
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < search.rcAdapter.getCount(); i++) {
            codes.add(search.rcAdapter.getItem(i).getIdEstacion());
        }
        return codes;
    }

    private static boolean keyboardShown() {
        // Reads the soft-input visibility that the shadow InputMethodManager records.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class)).isSoftInputVisible();
    }

    /**
     * Takes the first answer posted after setStop as this stop's answer and removes it, so the
     * next call waits for a fresh one. An answer with no stop times would throw
     * IndexOutOfBoundsException.
     */
    private static Class<?> firstTimeClass(MainViewModel model, List<StopInterface> answers, String[] code) {
        StopModel stop = new StopModel();
        stop.setCode(code[0]);
        stop.setShortCode(code[1]);
        model.setStop(stop);
        TestApp.idleUntil(() -> !answers.isEmpty());
        return answers.remove(0).getStopTimes().get(0).getClass();
    }

    private static void layout() {
        // Runs what the main looper has queued within the next 100 ms of shadow time, so pending
        // layout happens before child views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
