// Stands in for a MIFARE DESFire travel card (Tarjeta Transporte Público): the applications and
// files it holds and its answers to the native DESFire commands the LAT sends through IsoDep.
package stubs.card;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CardImage {

    // Layout of the transport application, as the LAT reads it
    public static final int TRANSPORT_AID = 0x545450;   // "TTP"
    public static final int NUMBER_FILE = 1;            // card number, 16 BCD digits (8 bytes)
    public static final int TITLE_FILE = 2;             // title type, zone, recharge and end dates (BCD yyyyMMdd)

    // DESFire status codes (second status byte after 0x91)
    public static final int OK = 0x00;
    public static final int ILLEGAL_COMMAND = 0x1C;
    public static final int LENGTH_ERROR = 0x7E;
    public static final int APPLICATION_NOT_FOUND = 0xA0;
    public static final int MORE_FRAMES = 0xAF;
    public static final int BOUNDARY_ERROR = 0xBE;
    public static final int FILE_NOT_FOUND = 0xF0;

    private static final int FRAME = 59;                 // longest data part of one answer

    // Cards in the field, by UID, as the tag a tap delivers carries it
    private static final Map<String, CardImage> cards = new HashMap<>();
    private static int serial;

    final byte[] uid;
    private final Map<Integer, Map<Integer, byte[]>> applications = new HashMap<>();
    private final Map<Integer, Integer> errors = new HashMap<>();
    private int answersLeft = -1;
    private Map<Integer, byte[]> selected;
    private byte[] pending;

    public CardImage(byte[] uid) {
        this.uid = uid;
    }

    /**
     * A travel card with its number (16 digits), title type and zone codes and the recharge and
     * validity end dates as yyyyMMdd.
     */
    public static CardImage travelCard(String number, int titleType, int zone, String recharge, String validityEnd) {
        int n;
        synchronized (cards) {
            n = ++serial;
        }
        CardImage card = new CardImage(new byte[]{0x04, 0x4D, 0x54, 0x50, (byte) (n >> 8), (byte) n, (byte) 0x80});
        card.file(TRANSPORT_AID, NUMBER_FILE, bytes(number));
        card.file(TRANSPORT_AID, TITLE_FILE, bytes(String.format("%02X%02X", titleType, zone) + recharge + validityEnd));
        return card;
    }

    /** Adds (or replaces) a standard data file of an application. */
    public CardImage file(int aid, int fileNo, byte[] data) {
        if (!applications.containsKey(aid))
            applications.put(aid, new HashMap<Integer, byte[]>());
        applications.get(aid).put(fileNo, data);
        return this;
    }

    /** The card answers 91 status to every native command with this command code. */
    public synchronized CardImage failOn(int command, int status) {
        errors.put(command & 0xFF, status);
        return this;
    }

    /** The card leaves the field after this many answers (0: before the reader connects). */
    public synchronized CardImage takeAwayAfter(int answers) {
        answersLeft = answers;
        return this;
    }

    /** The Intent a tap of this card delivers to the activity in front (foreground dispatch). */
    public static Intent tagIntent(CardImage card) {
        synchronized (cards) {
            cards.put(hex(card.uid), card);
        }
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, card.uid),
                ClassParameter.from(int[].class, new int[]{TagTechnology.ISO_DEP}),
                ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}),
                ClassParameter.from(long.class, 0L));
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    /** The card a tag carries, or null. */
    static CardImage of(Tag tag) {
        synchronized (cards) {
            return cards.get(hex(tag.getId()));
        }
    }

    synchronized void connect() throws IOException {
        if (answersLeft == 0)
            throw new TagLostException("Tag was lost.");
        selected = null;
        pending = null;
    }

    /**
     * Answers an ISO 7816 wrapped native command (90 cmd 00 00 [Lc data] 00) with its data and
     * 91 status.
     */
    synchronized byte[] transceive(byte[] apdu) throws IOException {
        if (answersLeft == 0)
            throw new TagLostException("Tag was lost.");
        if (answersLeft > 0)
            answersLeft--;
        int command = apdu[1] & 0xFF;
        byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF)) : new byte[0];
        if (errors.containsKey(command))
            return status(errors.get(command));
        if (command == MORE_FRAMES && pending != null)
            return frames(pending);
        pending = null;
        if (command == 0x5A) {  // Select Application
            if (data.length != 3)
                return status(LENGTH_ERROR);
            selected = applications.get(little(data, 0, 3));
            return status(selected == null ? APPLICATION_NOT_FOUND : OK);
        }
        if (command == 0xBD) {  // Read Data: file, offset (3 bytes), length (3 bytes, 0 = to the end)
            if (data.length != 7)
                return status(LENGTH_ERROR);
            byte[] file = selected == null ? null : selected.get(data[0] & 0xFF);
            if (file == null)
                return status(FILE_NOT_FOUND);
            int offset = little(data, 1, 3);
            int length = little(data, 4, 3);
            if (length == 0)
                length = file.length - offset;
            if (offset + length > file.length || length < 0)
                return status(BOUNDARY_ERROR);
            return frames(Arrays.copyOfRange(file, offset, offset + length));
        }
        return status(ILLEGAL_COMMAND);
    }

    // Sends up to one frame of data; the rest waits for an AF command
    private byte[] frames(byte[] data) {
        int n = Math.min(data.length, FRAME);
        pending = n < data.length ? Arrays.copyOfRange(data, n, data.length) : null;
        byte[] answer = Arrays.copyOf(data, n + 2);
        answer[n] = (byte) 0x91;
        answer[n + 1] = (byte) (pending != null ? MORE_FRAMES : OK);
        return answer;
    }

    private static byte[] status(int status) {
        return new byte[]{(byte) 0x91, (byte) status};
    }

    private static int little(byte[] b, int from, int count) {
        int value = 0;
        for (int i = count - 1; i >= 0; i--)
            value = value << 8 | (b[from + i] & 0xFF);
        return value;
    }

    // Hex pairs to bytes: decimal digits give BCD
    private static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b)
            s.append(String.format("%02X", x));
        return s.toString();
    }
}
