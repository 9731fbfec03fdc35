/*
 * Handles a tap on one creation row by looking up the row's icon resource in the adapter, starting
 * the creation screen tied to that icon and logging an event key for that type. The icon, not the
 * label or position, selects the screen, so reordering the arrays moves each screen along with its
 * icon. After the switch, a route call goes to the logger whenever its enabled flag is set,
 * whether or not any case matched.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import com.cyveria.qrcode.create.CreateClipboardActivity;
import com.cyveria.qrcode.create.CreateContactActivity;
import com.cyveria.qrcode.create.CreateEmailActivity;
import com.cyveria.qrcode.create.CreateFacebookActivity;
import com.cyveria.qrcode.create.CreateInstagramActivity;
import com.cyveria.qrcode.create.CreatePaypalActivity;
import com.cyveria.qrcode.create.CreatePhoneActivity;
import com.cyveria.qrcode.create.CreateSmsActivity;
import com.cyveria.qrcode.create.CreateSpotifyActivity;
import com.cyveria.qrcode.create.CreateTextActivity;
import com.cyveria.qrcode.create.CreateTwitterActivity;
import com.cyveria.qrcode.create.CreateUrlActivity;
import com.cyveria.qrcode.create.CreateViberActivity;
import com.cyveria.qrcode.create.CreateWhatsappActivity;
import com.cyveria.qrcode.create.CreateWifiActivity;
import com.cyveria.qrcode.create.CreateYoutubeActivity;

import app.analytics.EventLogger;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class CreateTypeClickListener implements View.OnClickListener {

    /**
     * The icons are read at click time, so a change to adapter.icons after binding changes where
     * this row leads.
     */
    public final CreateTypeAdapter adapter;
    /**
     * Position captured at bind time; it must stay inside adapter.icons or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int position;

    public CreateTypeClickListener(CreateTypeAdapter a, final int pos) {
        this.adapter = a;
        this.position = pos;
    }

    /**
     * Example: a row whose icon is ic_type_url starts CreateUrlActivity and logs
     * scan_page_type_click_Url.
     */
    public void onClick(View view) {
        int icon = adapter.icons[position];
        // Case labels compare drawable resource ids, which must be compile-time constants here. An
        // icon with no case starts nothing and logs no type key.
        switch (icon) {
            // Every case takes the same three steps: build an explicit intent for the screen
            // class, start it from the adapter's context, then log a key made of the shared prefix
            // and the type name.
            case R.drawable.ic_type_text: {
                Intent intent = new Intent(adapter.context, CreateTextActivity.class);
                adapter.context.startActivity(intent);
                EventLogger.getInstance().logKey("scan_page_type_click_Text");
                break;
            }
            case R.drawable.ic_type_url: {
                Intent intent = new Intent(adapter.context, CreateUrlActivity.class);
                adapter.context.startActivity(intent);
                EventLogger.getInstance().logKey("scan_page_type_click_Url");
                break;
            }
            case R.drawable.ic_type_wifi: {
                Intent intent = new Intent(adapter.context, CreateWifiActivity.class);
                adapter.context.startActivity(intent);
                EventLogger.getInstance().logKey("scan_page_type_click_Wifi");
                break;
            }
            // The tel icon maps to the phone screen and logs the Phone suffix, so key suffixes
            // follow the screen names rather than the icon names.
            case R.drawable.ic_type_tel: {
                Intent intent = new Intent(adapter.context, CreatePhoneActivity.class);
                adapter.context.startActivity(intent);
                EventLogger.getInstance().logKey("scan_page_type_click_Phone");
                break;
            }
            case R.drawable.ic_type_email: {
                Intent intent = new Intent(adapter.context, CreateEmailActivity.class);
                adapter.context.startActivity(intent);
                EventLogger.getInstance().logKey("scan_page_type_click_Email");
                break;
            }
            case R.drawable.ic_type_contact: {
                Intent intent = new Intent(adapter.context, CreateContactActivity.class);
                adapter.context.startActivity(intent);
                EventLogger.getInstance().logKey("scan_page_type_click_Contact");
                break;
            }
            case R.drawable.ic_type_sms: {
                Intent intent = new Intent(adapter.context, CreateSmsActivity.class);
                adapter.context.startActivity(intent);
                EventLogger.getInstance().logKey("scan_page_type_click_Sms");
                break;
            }
            // A new type needs both an icon in the adapter's arrays and a case here. Without the
            // case, a tap on that row only reaches the route step.
            case R.drawable.ic_type_facebook: {
                Intent intent = new Intent(adapter.context, CreateFacebookActivity.class);
                adapter.context.startActivity(intent);
                EventLogger.getInstance().logKey("scan_page_type_click_Facebook");
                break;
            }
            case R.drawable.ic_type_instagram: {
                Intent intent = new Intent(adapter.context, CreateInstagramActivity.class);
                adapter.context.startActivity(intent);
                EventLogger.getInstance().logKey("scan_page_type_click_Instagram");
                break;
            }
            case R.drawable.ic_type_youtube: {
                Intent intent = new Intent(adapter.context, CreateYoutubeActivity.class);
                adapter.context.startActivity(intent);
                EventLogger.getInstance().logKey("scan_page_type_click_Youtube");
                break;
            }
            case R.drawable.ic_type_twitter: {
                Intent intent = new Intent(adapter.context, CreateTwitterActivity.class);
                adapter.context.startActivity(intent);
                EventLogger.getInstance().logKey("scan_page_type_click_Twitter");
                break;
            }
            case R.drawable.ic_type_whatsapp: {
                Intent intent = new Intent(adapter.context, CreateWhatsappActivity.class);
                adapter.context.startActivity(intent);
                EventLogger.getInstance().logKey("scan_page_type_click_Whatsapp");
                break;
            }
            case R.drawable.ic_type_viber: {
                Intent intent = new Intent(adapter.context, CreateViberActivity.class);
                adapter.context.startActivity(intent);
                EventLogger.getInstance().logKey("scan_page_type_click_Viber");
                break;
            }
            case R.drawable.ic_type_paypal: {
                Intent intent = new Intent(adapter.context, CreatePaypalActivity.class);
                adapter.context.startActivity(intent);
                EventLogger.getInstance().logKey("scan_page_type_click_Paypal");
                break;
            }
            case R.drawable.ic_type_spotify: {
                Intent intent = new Intent(adapter.context, CreateSpotifyActivity.class);
                adapter.context.startActivity(intent);
                EventLogger.getInstance().logKey("scan_page_type_click_Spotify");
                break;
            }
            // Clipboard is the last mapped icon. There is no default branch, so unknown icons fall
            // straight through to the route step.
            case R.drawable.ic_type_clipboard: {
                Intent intent = new Intent(adapter.context, CreateClipboardActivity.class);
                adapter.context.startActivity(intent);
                EventLogger.getInstance().logKey("scan_page_type_click_Clipboard");
                break;
            }
        }
        // This runs after any case, including no match, and only when the logger's enabled flag is
        // true. The arguments are passed as they stand.
        EventLogger logger = EventLogger.getInstance();
        if (logger.enabled) {
            logger.newRoute("J", null);
        }
    }
}
