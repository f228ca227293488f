// Stands in for the NFC controller's ISO-DEP link to a tapped card (android.nfc.tech.IsoDep) under
// Robolectric: the commands go to the CardImage the tag carries. connect, isConnected and close are
// BasicTagTechnology's, so Robolectric looks them up on its shadow: this one extends it.
package stubs.card;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.RemoteException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBasicTagTechnology;

import java.io.IOException;

@Implements(IsoDep.class)
public class ShadowCardIsoDep extends ShadowBasicTagTechnology {

    private CardImage card;
    private boolean connected;

    /** An IsoDep for a tag that carries a card, else null (as for a tag without ISO-DEP). */
    @Implementation
    protected static IsoDep get(Tag tag) {
        CardImage card = CardImage.of(tag);
        if (card == null)
            return null;
        try {
            IsoDep isoDep = new IsoDep(tag);
            ((ShadowCardIsoDep) Shadow.extract(isoDep)).card = card;
            return isoDep;
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    @Implementation
    protected void connect() throws IOException {
        card.connect();
        connected = true;
    }

    @Override
    @Implementation
    protected boolean isConnected() {
        return connected;
    }

    @Override
    @Implementation
    protected void close() {
        connected = false;
    }

    @Implementation
    protected byte[] transceive(byte[] data) throws IOException {
        if (!connected)
            throw new IllegalStateException("Call connect() first!");
        return card.transceive(data);
    }
}
