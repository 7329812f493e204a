package app.symbol;

/**
 * Puts the typed name into each frame of its asset file; "%s" in a line marks where it goes.
 */
public class NameFragment extends StyleFragment {
    @Override
    protected String getAssetName() {
        return "names.txt";
    }

    @Override
    protected String write(String line, String text) {
        // Every "%s" is replaced; a line without one shows unchanged.
        return line.replace("%s", text);
    }
}
