/*
 * Drives SaldoActivity under Robolectric with ShadowCardIsoDep installed, so a CardImage turned
 * into a tag intent and passed to newIntent is read as a tapped card. The first test checks how
 * NFC dispatch is set up, the busy state while a card is read, and the details that are shown
 * afterwards. The second test checks the toast text for each failure path. Both tests wait for the
 * background read with TestApp.idleUntil.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.card.CardImage;
import stubs.card.ShadowCardIsoDep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The travel-card screen: a card tapped while it is in front is read through the LAT service and
 * its details are shown; the error texts of a failing card, a card taken away and a LAT that is down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class SaldoActivityTest {

    @Before
    public void setUp() {
        TestApp.start();
    }

    @Test
    public void tappedCardShowsItsDetails() {
        // NFC is declared on the shadow package manager before the activity is built, because the
        // adapter assertions below read the state the activity leaves on the default adapter.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
        ActivityController<SaldoActivity> c = Robolectric.buildActivity(SaldoActivity.class).setup();
        SaldoActivity activity = c.get();
        // foreground dispatch: tag intents come back to this screen while it is in front
        ShadowNfcAdapter adapter = shadowOf(NfcAdapter.getDefaultAdapter(activity));
        // Dispatch must be bound to this activity, its pending intent must target SaldoActivity
        // itself, and its filters must include the tech-discovered action.
        assertEquals(activity, adapter.getEnabledActivity());
        assertEquals(SaldoActivity.class.getName(),
                shadowOf(adapter.getIntent()).getSavedIntent().getComponent().getClassName());
        assertTrue(Arrays.stream(adapter.getFilters()).anyMatch(f -> f.hasAction(NfcAdapter.ACTION_TECH_DISCOVERED)));

        c.newIntent(CardImage.tagIntent(CardImage.travelCard("0010000123456789", 0x02, 1, "20240105", "20250104")));
        // While the read runs, the latest dialog is showing and the window keeps
        // FLAG_KEEP_SCREEN_ON.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(keepsScreenOn(activity));

        final View panel = activity.findViewById(R.id.saldo);
        // The panel turns visible only once the read has finished, so waiting on its visibility
        // waits for the background work; by then the dialog and the flag are both gone.
        TestApp.idleUntil(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("0010000123456789", text(activity, R.id.numero));
        assertEquals("Abono Joven Zona B1", text(activity, R.id.tipo));
        // The eight-digit year-month-day strings passed to travelCard are shown day first, with
        // slashes.
        assertEquals("05/01/2024", text(activity, R.id.recarga));
        assertEquals("04/01/2025", text(activity, R.id.validez));
        assertFalse(dialog.isShowing());
        assertFalse(keepsScreenOn(activity));

        // a card whose title has no name
        activity.makeCard("CRN=0010000123456789\nT1N=\nT1VCFI=05/01/2024\nT1VCFF=04/01/2025");
        // makeCard takes newline-separated key=value lines, and an empty T1N leaves the type text
        // empty.
        assertEquals("", text(activity, R.id.tipo));
    }

    @Test
    public void errorsShowTheirText() {
        ActivityController<SaldoActivity> c = Robolectric.buildActivity(SaldoActivity.class).setup();
        // A card made to fail with BOUNDARY_ERROR ends in the toast "ERROR BE", not in a crash.
        assertToast(c, CardImage.travelCard("0010000000000001", 1, 0, "20240101", "20240131")
                .failOn(0xBD, CardImage.BOUNDARY_ERROR), "ERROR BE");
        assertToast(c, CardImage.travelCard("0010000000000002", 1, 0, "20240101", "20240131")
                .takeAwayAfter(1), "Error de conexión con la tarjeta.");

        // Port 1 on loopback has nothing listening, so the LAT call fails; the activity is rebuilt
        // after the property is changed, and the old value is put back in finally.
        String lat = System.getProperty("lat.url");
        System.setProperty("lat.url", "http://127.0.0.1:1");
        try {
            c = Robolectric.buildActivity(SaldoActivity.class).setup();
            assertToast(c, CardImage.travelCard("0010000000000003", 1, 0, "20240101", "20240131"),
                    "ERROR communicating GeneraComando");
        } finally {
            System.setProperty("lat.url", lat);
        }
        // On the activity whose LAT call failed, the details panel stays hidden.
        assertEquals(View.GONE, c.get().findViewById(R.id.saldo).getVisibility());
    }

    /**
     * Toasts are reset first so that a toast left by an earlier card cannot satisfy the wait; the
     * helper then requires the dialog to be closed as well.
     */
    private static void assertToast(ActivityController<SaldoActivity> c, CardImage card, String text) {
        ShadowToast.reset();
        c.newIntent(CardImage.tagIntent(card));
        TestApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static boolean keepsScreenOn(SaldoActivity activity) {
        // The mask isolates the keep-screen-on bit from the other window flags.
        return (activity.getWindow().getAttributes().flags & LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private static String text(SaldoActivity activity, int id) {
        // Assumes the view with this id is a TextView; any other view type throws
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
