/*
 * Turns a line of text into large multi-line lettering. loadFonts reads each stream, pulls glyphs
 * out with a shared pattern and stores one character-to-glyph map per stream; renderLine looks up
 * each character in the chosen map and joins the glyphs row by row. loadFonts must run before
 * renderLine, because no maps exist until then.
 */
package app.bigfont;

import app.banner.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;

public class BigFontRenderer {
    private boolean loaded = false;
    private ArrayList<HashMap<Character, String>> glyphMaps = new ArrayList<>();


    public String renderLine(String bigFontText, int glyphMapIndex) {
        HashMap<Character, String> glyphMap = glyphMaps.get(glyphMapIndex);
        ArrayList<String> lineText = new ArrayList<>();

        for (int i = 0; i < bigFontText.length(); i++) {
            // Lookup is by upper-case character, so 'a' and 'A' give the same glyph; any character
            // outside the loaded letters and space aborts the whole line.
            String glyph = glyphMap.get(Character.toUpperCase(bigFontText.charAt(i)));
            if (glyph == null) {
                throw new UnsupportedOperationException("Invalid character " + bigFontText.charAt(i));
            }

            lineText.add(glyph);
        }

        StringBuilder bigFont = new StringBuilder();
        // Row count comes from the first glyph: for example, 5-row glyphs give 5 output lines,
        // each joining row j of every glyph in order. Empty input leaves lineText empty, so get(0)
        // throws.
        int height = lineText.get(0).split("\\n").length;
        String[][] lines = new String[lineText.size()][height];

        for (int i = 0; i < lineText.size(); i++) {
            lines[i] = lineText.get(i).split("\\n");
        }

        for (int j = 0; j < lines[0].length; j++) {
            for (int k = 0; k < lineText.size(); k++) {
                bigFont.append(lines[k][j]);
            }
            bigFont.append("\n");
        }

        return bigFont.toString();
    }

    public int getGlyphMapCount() {
        return glyphMaps.size();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadFonts(InputStream[] streams) {
        for (InputStream s : streams) {
            try {
                Matcher matcher = StreamUtil.GLYPH_PATTERN.matcher(StreamUtil.readString(s));
                HashMap<Character, String> map = new HashMap<>();
                // The k-th match goes to letter 'A'+k, so glyphs must appear in the stream in
                // alphabet order; a stream with fewer than 26 matches leaves the later letters
                // unmapped.
                for (int l = 'A'; l <= 'Z' && matcher.find(); l++) {
                    map.put((char) l, matcher.group(2));
                }

                // space
                if (matcher.find()) {
                    map.put(' ', matcher.group(2));
                }

                glyphMaps.add(map);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    s.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Set after the loop even when some reads failed; a stream whose read failed adds no map.
        loaded = true;
    }
}
