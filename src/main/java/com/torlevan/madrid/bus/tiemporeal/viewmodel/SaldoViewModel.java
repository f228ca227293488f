/*
 * Reads a card balance over NFC by relaying commands between a web service and the card. setIntent
 * stores the NFC intent, and saldoLiveData then runs consultarSaldo on it. consultarSaldo asks the
 * service for a command and sends each one to the card through IsoDep. It returns the card's reply
 * to the service until the service answers with a balance or an error. The outcome is packed into
 * one Desfire object, which is delivered as LiveData.
 */
package com.torlevan.madrid.bus.tiemporeal.viewmodel;

import android.app.Application;
import android.arch.core.util.Function;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.LiveDataReactiveStreams;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Parcelable;
import android.util.Log;

import com.torlevan.madrid.bus.tiemporeal.util.saldo.APDUwrap;
import com.torlevan.madrid.bus.tiemporeal.util.saldo.Desfire;
import com.torlevan.madrid.bus.tiemporeal.util.saldo.Toolbox;
import com.torlevan.madrid.bus.tiemporeal.util.saldo.webservices;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class SaldoViewModel extends AndroidViewModel {

    private Parcelable mAndroidNfcTag;
    /**
     * Passed to the web service with every command request and with the first one.
     */
    private String tdSalePoint = "YOUR_SALE_POINT_ID";
    /**
     * The service's base address can be overridden with the lat.url system property.
     */
    private String URL = System.getProperty("lat.url", "http://ticp.crtm.es:39080");


    MutableLiveData<Intent> intentMutableLiveData = new MutableLiveData<>();


    /**
     * Each new intent starts a fresh balance check and replaces the previous one's LiveData.
     */
    public final LiveData<Desfire> saldoLiveData = Transformations.switchMap(this.intentMutableLiveData, new Function<Intent, LiveData<Desfire>>() {
        @Override
        public LiveData<Desfire> apply(Intent input) {
            return consultarSaldo(input);

        }
    });
    public SaldoViewModel(Application application) {
        super(application);
    }

    public void setIntent(Intent intent) {
        this.intentMutableLiveData.setValue(intent);
    }


    /**
     * The Flowable emits exactly one Desfire and then completes on every path. Errors are reported
     * inside that Desfire, not through onError.
     */
    LiveData<Desfire> consultarSaldo(final Intent intent) {

        Flowable<Desfire> flow =Flowable.create(new FlowableOnSubscribe<Desfire>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<Desfire> e) throws Exception {
                final Desfire desfire = new Desfire();
                HttpParams httpParameters = new BasicHttpParams();
                // A 5000 ms socket read timeout for each call to the service.
                int timeoutSocket = 5000;
                HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
                DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                String servletResponse = "";
                IsoDep isoDep = null;
                try {
                    // The first request sends an empty card response, which asks the service for
                    // its opening command.
                    servletResponse = webservices.generaComando("", httpClient, URL, tdSalePoint);
                    Log.i("test", servletResponse);

                    try {

                        mAndroidNfcTag = intent.getParcelableExtra(
                                NfcAdapter.EXTRA_TAG);
                        // The tag comes from the intent's EXTRA_TAG extra. If it is missing or the
                        // connection fails, the inner catch reports a card error.
                        isoDep = IsoDep.get((Tag) mAndroidNfcTag);
                        isoDep.connect();

                        // Relay the server's commands to the card until the server reports the balance or an error
                        while (!servletResponse.contains("ERROR") && !servletResponse.contains("SALDO")) {
                            byte[] result = isoDep.transceive(APDUwrap.buildAPDU(Toolbox.hexaToByte(servletResponse)));
                            desfire.apduResp = Toolbox.bytetoHexa(APDUwrap.parseResponse(result));
                            Log.i("test-card", desfire.apduResp);
                            servletResponse = webservices.generaComando(desfire.apduResp, httpClient, URL, tdSalePoint);
                            Log.i("test", servletResponse);

                            // Strips this prefix from the reply before it is checked by the loop
                            // condition and converted from hex for the next card command.
                            servletResponse = servletResponse.replace("mensaje_a_tarjetaCliente ", "");
                        }
                        // If the loop ended on SALDO, the balance text is fetched with a separate
                        // service call.
                        if (servletResponse.contains("SALDO")) {
                            desfire.result = webservices.MuestraSaldo(httpClient, URL);
                            Log.i("NFC result", desfire.result);
                        } else if (servletResponse.contains("ERROR")) {
                            desfire.error = true;
                            desfire.result = servletResponse;
                            Log.i("NFC Error", servletResponse);
                        }
                    } catch (Exception ex) {
                        // Any failure while reading the tag or talking to the card or the service
                        // during the exchange ends up here. The code still goes on to close the
                        // card and emit a result.
                        desfire.error = true;
                        desfire.result = "Error de conexión con la tarjeta.";
                        Log.e("NFC", String.valueOf(ex.getMessage()));
                    }
                } catch (Exception ex) {
                    // This is reached only when the first service request fails. The card has not
                    // been touched, so the client is shut down and the result emitted here before
                    // returning.
                    desfire.error = true;
                    desfire.result = "Error de conexión con LAT.";
                    httpClient.getConnectionManager().shutdown();
                    e.onNext(desfire);
                    e.onComplete();
                    return;
                }

                try {
                    // If isoDep is still null because the tag was never obtained, this throws, and
                    // the empty catch below absorbs it.
                    if (isoDep.isConnected()) {
                        isoDep.close();
                    }
                } catch (Exception e2) {

                }
                httpClient.getConnectionManager().shutdown();
                e.onNext(desfire);
                e.onComplete();
            }
        },BackpressureStrategy.LATEST).subscribeOn(Schedulers.io());

        // LiveDataReactiveStreams subscribes to the Flowable while the LiveData has active
        // observers. The io scheduler keeps the blocking HTTP and NFC calls off the main thread.
        return LiveDataReactiveStreams.fromPublisher(flow);

    }



}
