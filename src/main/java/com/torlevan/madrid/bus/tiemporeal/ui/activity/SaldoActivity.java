/*
 * Reads a contactless card over NFC and shows four of its fields. While the activity is resumed,
 * foreground dispatch sends tag intents back to this same instance through onNewIntent. Each
 * intent keeps the screen on, shows a progress dialog and is handed to SaldoViewModel. The view
 * model answers through saldoLiveData, and the observer then undoes the screen flag and dialog. It
 * shows either the error text in a toast, or the result parsed as newline-separated KEY=value
 * lines into the card panel.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.activity;

import android.app.PendingIntent;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torlevan.madrid.bus.tiemporeal.R;
import com.torlevan.madrid.bus.tiemporeal.util.saldo.Desfire;
import com.torlevan.madrid.bus.tiemporeal.viewmodel.SaldoViewModel;

import java.util.List;

import org.apache.http.impl.client.DefaultHttpClient;

public class SaldoActivity extends ChildActivity {

    private Parcelable mAndroidNfcTag;
    private NfcAdapter mNfcAdapter;
    private Intent nIntent;
    private String tdSalePoint = "010000770001";
    private SaldoViewModel viewModel;
    private DefaultHttpClient httpClient;
    private String URL = "http://ticp.crtm.es:39080";

    @BindView(R.id.saldo)
    View saldoView;
    @BindView(R.id.numero)
    TextView numeroView;
    @BindView(R.id.tipo)
    TextView tipoView;
    @BindView(R.id.recarga)
    TextView recargaView;
    @BindView(R.id.validez)
    TextView validezView;

    private List<String> data;
    private String command;

    private String[] campos;
    private boolean onKey;
    private boolean error;
    private int estado;

    /**
     * Runs once per value saldoLiveData publishes. It clears the keep-screen-on flag and the
     * dialog that onNewIntent set up. estado records the outcome: 1 after an error, 2 after a
     * successful read.
     */
    private Observer<Desfire> saldoObserver = new Observer<Desfire>() {
        @Override
        public void onChanged(@Nullable Desfire desfire) {
            getWindow().clearFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (desfire.error) {
                estado = 1;
                Toast.makeText(SaldoActivity.this, desfire.result, Toast.LENGTH_LONG).show();
            } else {
                estado = 2;
                makeCard(desfire.result);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(SaldoViewModel.class);
        initNFC();
        viewModel.saldoLiveData.observe(this, saldoObserver);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.saldo_activity;
    }

    /**
     * getDefaultAdapter returns null on devices without NFC, which is why enableNFC and disableNFC
     * both check for null.
     */
    private void initNFC() {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
    }

    private void enableNFC() {
        IntentFilter tagDetected = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        IntentFilter ndefDetected = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        IntentFilter techDetected = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);

        IntentFilter[] nfcIntentFilter = new IntentFilter[]{techDetected, tagDetected, ndefDetected};

        // SINGLE_TOP makes a dispatched tag reach this running instance through onNewIntent
        // instead of starting a new activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

        if (mNfcAdapter != null)
            mNfcAdapter.enableForegroundDispatch(this, pendingIntent, nfcIntentFilter, null);
    }

    private void disableNFC() {
        if (mNfcAdapter != null)
            mNfcAdapter.disableForegroundDispatch(this);
    }

    MaterialDialog dialog;

    void showDialog() {
        // A second tap replaces the read in progress, whose dialog would otherwise stay up.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = new MaterialDialog.Builder(this)
                .title("Leyendo tarjeta...")
                .content("No retires la tarjeta hasta no haber completado la operacion")
                .show();
    }

    /**
     * Entries are "KEY=value" lines. Returns the value of the first entry whose key matches, empty
     * for "KEY=", or null when none does.
     */
    private String getCampo(String[] campos, String campo) {
        for (int i = 0; i < campos.length; i++) {
            // Keys are compared before the first "=". Only the value after the first "=" is
            // returned, so "A=b=c" yields "b". The -1 limit keeps the empty trailing part, so
            // "CRN=" gives "" and not an out-of-range index.
            if (campos[i].split("=")[0].equals(campo))
                return campos[i].split("=", -1)[1];
        }
        return null;
    }

    /**
     * Uses the same key match as getCampo, so a true result here guarantees that getCampo returns
     * a non-null value for that key.
     */
    private Boolean campoExist(String[] campos, String campo) {
        for (String val : campos) {
            if (val.split("=")[0].equals(campo))
                return true;
        }

        return false;
    }

    IsoDep tagFromIntent;

    @Override
    protected void onResume() {
        super.onResume();
        // Android only allows foreground dispatch while the activity is resumed, so it is enabled
        // here and released in onPause.
        enableNFC();
    }

    @Override
    protected void onPause() {
        super.onPause();
        disableNFC();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        nIntent = intent;
        // Stays set until saldoObserver clears it, so the screen cannot sleep while the card is
        // being read.
        getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
        viewModel.setIntent(intent);
        showDialog();
    }

    /**
     * A null result hides the panel. A field missing from the result leaves that view's earlier
     * text in place, so a partial read can show values from a previous card.
     */
    void makeCard(String result) {
        if (result != null) {
            campos = result.split("\n");
            String numero = null;
            String tipo = null;
            String recarga = null;
            String validez = null;

            if (campoExist(campos, "CRN"))
                numero = getCampo(campos, "CRN");

            if (campoExist(campos, "T1N"))
                tipo = getCampo(campos, "T1N");

            if (campoExist(campos, "T1VCFI"))
                recarga = getCampo(campos, "T1VCFI");

            if (campoExist(campos, "T1VCFF"))
                validez = getCampo(campos, "T1VCFF");

            if (numero != null)
                numeroView.setText(numero);
            if (tipo != null)
                tipoView.setText(tipo);
            if (recarga != null)
                recargaView.setText(recarga);
            if (validez != null)
                validezView.setText(validez);

            saldoView.setVisibility(View.VISIBLE);
        } else {
            saldoView.setVisibility(View.GONE);
        }

    }
}
