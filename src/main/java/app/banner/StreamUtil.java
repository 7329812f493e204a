package app.banner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public final class StreamUtil {
    /**
     * One glyph of a big-letter font file: a line "[A]", the glyph's rows, then a line "[/A]".
     * Group 1 is the character and group 2 holds the rows.
     */
    public static final Pattern GLYPH_PATTERN = Pattern.compile("\\[(.)\\]\\n([\\s\\S]*?)\\n\\[/\\1\\]");

    /**
     * Reads the stream to its end as UTF-8 text. The stream is left open.
     */
    public static String readString(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 only at the end of the stream; a short read just loops again.
        while ((read = stream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Decoding once at the end keeps whole any multi-byte character that two reads split.
        return out.toString("UTF-8");
    }
}
