package app.banner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ShareHelper2 {
    /**
     * Opens the share chooser with the text as plain text.
     */
    public static void share(String text, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null title lets the system show its default chooser title.
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Opens a new text message holding the text.
     */
    public static void shareAsMessage(String text, Context context) {
        // The bare smsto: scheme opens a message with no recipient; sms_body holds the text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        context.startActivity(intent);
    }
}
