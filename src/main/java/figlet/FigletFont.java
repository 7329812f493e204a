/*
 * Parses a FIGlet font from a stream into per-character row arrays, and renders text by joining
 * each character's row strings side by side, one output row per font row. The constructor reads
 * the header for the hardblank and the height, skips the comment lines, then reads glyphs in
 * sequence from code 32 upward. When a glyph block begins with a decimal or 0x-prefixed number, it
 * switches to that explicit code. Hardblanks become spaces; one end-mark character is cut from
 * each row, and two from the last row.
 */
package figlet;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class FigletFont {
    /**
     * Stays -1 until the header is read; render loops over this many rows.
     */
    public int height = -1;

    public char hardblank;
    public char[][][] glyphs = null;

    public FigletFont(InputStream s) throws IOException {
        // Holds codes 0 to 1023; for a higher char code or one not loaded, getGlyphLine gives "".
        glyphs = new char[1024][][];

        BufferedReader input = null;
        try {
            input = new BufferedReader(new InputStreamReader(new BufferedInputStream(s), "UTF-8"));
            String line = input.readLine();
            StringTokenizer st = new StringTokenizer(line, " ");
            String soptions = st.nextToken();
            // The hardblank is the last character of the first header token.
            hardblank = soptions.charAt(soptions.length() - 1);
            height = Integer.parseInt(st.nextToken());
            int baseline = Integer.parseInt(st.nextToken());
            int max_length = Integer.parseInt(st.nextToken());
            int old_layout = Integer.parseInt(st.nextToken());
            int comment_lines = Integer.parseInt(st.nextToken());
            // The second line counts as the first comment line; the loop below reads the remaining
            // comment_lines - 1.
            StringTokenizer st2 = new StringTokenizer(input.readLine(), " ");
            if (st2.hasMoreElements())
                st2.nextToken();
            for (int i = 0; i < comment_lines - 1; i++) {
                line = input.readLine();
            }

            int count = 31; // incremented to 0x20 (space) for the first glyph
            // line holds the last line read. Rows read as null are skipped by continue, so the end
            // of the stream ends this loop.
            while (line != null) {
                // read character
                count++;

                for (int j = 0; j < height; j++) {
                    line = input.readLine();
                    if (line == null) continue;

                    if (j == 0) {
                        int c_number = count;
                        boolean goodchar = true;
                        try {
                            String tmp = line + " ";
                            String tmp2 = tmp.split(" ")[0];

                            // Example: token 0x41 has 'x' at index 1, so 41 is parsed as hex,
                            // giving 65. Otherwise the token is parsed as decimal, and a
                            // non-number keeps the running count.
                            if ((tmp2.length() > 2) && ("x".equals(tmp2.substring(1, 2)))) {

                                c_number = Integer.parseInt(tmp2.substring(2), 16);
                            } else {
                                c_number = Integer.parseInt(tmp2);
                            }

                        } catch (NumberFormatException e) {
                            goodchar = false;
                        }
                        // An explicit code line is not itself a glyph row, so the next line
                        // becomes row 0 and count jumps to that code. Later glyphs without codes
                        // continue from it.
                        if (goodchar) {
                            line = input.readLine();
                            count = c_number;
                        }
                    }

                    if (j == 0) {
                        // A glyph whose code has no slot is read past: its other rows are skipped.
                        if (count < 0 || count >= glyphs.length) {
                            for (int k = 1; k < height; k++) {
                                input.readLine();
                            }
                            break;
                        }
                        glyphs[count] = new char[height][];
                    }
                    // Example with height 3: row "ab@" keeps 2 characters, and the last row "ab@@"
                    // also keeps 2.
                    int max_length2 = line.length() - 1 - (j == height - 1 ? 1 : 0);
                    // In a single-row font the only row is also the last, so its extra cut is
                    // undone.
                    if (height == 1) max_length2++;
                    glyphs[count][j] = new char[max_length2];
                    for (int k = 0; k < max_length2; k++) {
                        char ch = line.charAt(k);
                        if (ch == hardblank) {
                            ch = ' ';
                        }
                        glyphs[count][j][k] = ch;
                    }
                }
            }
        } finally {
            if (input != null) {
                input.close();
            }
        }
    }

    public String render(String text) {
        String line = "";
        for (int row = 0; row < height; row++) {
            for (int idx = 0; idx < text.length(); idx++) {
                char c = text.charAt(idx);
                // Rows are joined by concatenation; a character without a glyph adds nothing.
                line += getGlyphLine(c, row);
            }
            line += "\n";
        }
        return line;
    }

    public String getGlyphLine(int charcode, int row) {
        if (charcode >= glyphs.length || glyphs[charcode] == null || glyphs[charcode][row] == null) {
            return "";
        }

        // A new String is made on each call, so callers cannot change the stored row.
        return new String(glyphs[charcode][row]);
    }
}
