package app.symbol;

/**
 * Puts the typed phrase into each decoration of its asset file.
 */
public class DecoFragment extends NameFragment {
    @Override
    protected String getAssetName() {
        // Only the file differs; the "%s" rule comes from NameFragment.
        return "decorations.txt";
    }
}
