package app.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper implements Clipboard {
    private final ClipboardManager manager;

    /**
     * Private, so create is the only way in, and callers see only the interface.
     */
    private ClipboardHelper(Context context) {
        manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static Clipboard create(Context context) {
        return new ClipboardHelper(context);
    }

    /**
     * Copies the text as it is now, so later edits to an Editable do not reach the clipboard.
     */
    @Override
    public void copy(CharSequence text) {
        // "text" is the clip's label, not its content.
        manager.setPrimaryClip(ClipData.newPlainText("text", text.toString()));
    }
}
