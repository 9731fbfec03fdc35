/*
 * Robolectric tests of how ParsedResultHandler.create maps each kind of scanned text to a handler.
 * Each handler is checked by its title resource, the lines of its text views and its button count.
 * The tests also check the intents its buttons start. Results are built from raw text and a
 * barcode format only. Started intents are read back from the activity's shadow.
 */
package app.scanresult.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

/** R1/R2: each parsed type's handler, its lines and the intents its buttons send. */
@RunWith(RobolectricTestRunner.class)
public class ParsedResultHandlerTest {
    /**
     * JUnit builds a fresh instance per test, so each test method gets its own activity and its
     * own queue of started intents.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private ParsedResultHandler handler(String text, BarcodeFormat format) {
        // Only text and format are given; raw bytes and result points are null.
        return ParsedResultHandler.create(activity, new Result(text, null, null, format, 0));
    }

    private ParsedResultHandler qr(String text) {
        return handler(text, BarcodeFormat.QR_CODE);
    }

    /**
     * Joins every line view's text with |. The URL case, for example, gives the URL and then its
     * host.
     */
    private String lines(ParsedResultHandler h) {
        List<String> out = new ArrayList<>();
        for (TextView v : h.createTextViews(activity)) {
            out.add(v.getText().toString());
        }
        return String.join("|", out);
    }

    private Intent click(ParsedResultHandler h, int button) {
        h.createButtons(activity).get(button).performClick();
        // Each read consumes the recorded intent, so every click sees its own. A button that
        // started nothing gives null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTypeShowsItsTitleLinesAndButtons() {
        // Each case holds the scanned text, the expected title resource, the expected lines joined
        // by |, and the button count.
        Object[][] cases = {
                {"hello", R.string.scan_result_text, "hello", 3},
                {"tel:5551234", R.string.scan_result_tel, "5551234", 3},
                {"https://example.com/a", R.string.scan_result_url, "https://example.com/a|example.com", 3},
                {"https://www.youtube.com/x", R.string.scan_result_youtube, "https://www.youtube.com/x|www.youtube.com", 3},
                {"mailto:a@b.com?subject=Hi&body=Yo", R.string.scan_result_email, "To: a@b.com|Subject: Hi|Body: Yo", 4},
                {"geo:48.85,2.35", R.string.scan_result_geo, "48.85, 2.35", 4},
                {"BEGIN:VEVENT\nSUMMARY:Party\nDTSTART;VALUE=DATE:20250101\nLOCATION:Home\nEND:VEVENT",
                        R.string.scan_result_calendar, "Subject: Party|Starts: 01-01-2025|Location: Home", 3},
                {"MECARD:N:Doe,John;TEL:5551234;EMAIL:j@d.com;;", R.string.scan_result_contact,
                        "Name: John Doe|Phone: 555-1234|Email: j@d.com", 6},
                {"MECARD:N:Doe,Jane;BDAY:19650412;;", R.string.scan_result_contact, "Name: Jane Doe|Birthday: 12-04-1965", 3},
                {"WIFI:S:Home;T:WPA;P:secret;;", R.string.scan_result_wifi,
                        "Network: Home|Security: WPA|Password: secret|Hidden: No", 4},
                {"WIFI:S:Open;T:nopass;;", R.string.scan_result_wifi, "Network: Open|Security: nopass|Hidden: No", 3},
        };
        // These two are outside the table because the format is what selects them. An
        // ISBN-prefixed EAN-13 is a book, and a UPC-A is a product.
        assertEquals(R.string.scan_result_book, handler("9780306406157", BarcodeFormat.EAN_13).getTitleRes());
        assertEquals(R.string.scan_result_product, handler("012345678905", BarcodeFormat.UPC_A).getTitleRes());
        for (Object[] c : cases) {
            ParsedResultHandler h = qr((String) c[0]);
            // Titles are compared as text, with the scanned text as the failure message, so two
            // ids with the same wording also pass.
            assertEquals(c[0].toString(), activity.getString((int) c[1]), activity.getString(h.getTitleRes()));
            // Lines show formatted values: 5551234 as 555-1234, and 20250101 as 01-01-2025.
            assertEquals(c[2], lines(h));
            assertEquals(c[0].toString(), (int) c[3], h.createButtons(activity).size());
        }
    }

    @Test
    public void buttonsSendTheirIntents() {
        // Button 2 of a URL opens the app's WebActivity with the URL as data.
        Intent open = click(qr("https://example.com/a"), 2);
        assertEquals("com.cyveria.qrcode.activity.WebActivity", open.getComponent().getClassName());
        assertEquals("https://example.com/a", open.getDataString());
        // An app-scheme link keeps its full URL as the data.
        assertEquals("instagram://user?username=x", click(qr("instagram://user?username=x"), 2).getDataString());

        // Button 0 shares through a chooser whose wrapped intent carries the text.
        Intent share = click(qr("hello"), 0);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("hello", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        // Button 2 of plain text passes it in the query extra.
        assertEquals("hello", click(qr("hello"), 2).getStringExtra("query"));

        assertEquals("geo:48.85,2.35", click(qr("geo:48.85,2.35"), 2).getDataString());
        // Button 3 asks for directions, with the coordinates in a maps URL's daddr parameter.
        assertTrue(click(qr("geo:48.85,2.35"), 3).getDataString().endsWith("/maps?f=d&daddr=48.85,2.35"));

        // The send button targets bare mailto: and carries the address and subject as extras.
        Intent mail = click(qr("mailto:a@b.com?subject=Hi"), 3);
        assertEquals("mailto:", mail.getDataString());
        assertEquals("a@b.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Button 2 of a mailto result adds a contact with the address.
        assertEquals("a@b.com", click(qr("mailto:a@b.com"), 2).getStringExtra(ContactsContract.Intents.Insert.EMAIL));

        ParsedResultHandler contact = qr("MECARD:N:Doe,John;TEL:5551234;EMAIL:j@d.com;;");
        // For a contact, 2 adds it, 3 dials and 5 texts. The phone stays unformatted in these
        // intents, although the line shows 555-1234.
        Intent add = click(contact, 2);
        assertEquals("John Doe", add.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("5551234", add.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("tel:5551234", click(contact, 3).getDataString());
        assertEquals("smsto:5551234", click(contact, 5).getDataString());

        // Button 2 of an event inserts a calendar entry titled with its summary.
        Intent event = click(qr("BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:20250101T100000Z\nEND:VEVENT"), 2);
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals("Party", event.getStringExtra("title"));


        // Button 3 of a book searches by ISBN through the app's WebActivity.
        Intent book = click(handler("9780306406157", BarcodeFormat.EAN_13), 3);
        assertEquals("com.cyveria.qrcode.activity.WebActivity", book.getComponent().getClassName());
        assertTrue(book.getDataString().endsWith("/books?vid=isbn9780306406157"));
        // Button 4 of a product ends its URL with the product code.
        assertTrue(click(handler("012345678905", BarcodeFormat.UPC_A), 4).getDataString().endsWith("012345678905"));
    }
}
