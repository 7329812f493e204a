/*
 * Always returns the platform default typeface; the asset manager argument is not read.
 */
package app.bigfont;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class TypefaceLoader {
    public static Typeface loadTypeface(AssetManager assetManager) {
        return  Typeface.DEFAULT;
    }
}
