// Stand-in for the app object that the analytics connector is made for: only its two flags.
package m3;

public class d_2 {
    private final boolean defaultApp;
    private final boolean dataCollectionDefaultEnabled;

    public d_2(boolean defaultApp, boolean dataCollectionDefaultEnabled) {
        this.defaultApp = defaultApp;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    public boolean t() {
        return defaultApp;
    }

    public boolean s() {
        return dataCollectionDefaultEnabled;
    }
}
