// Stand-in for the event that says data collection was turned on or off.
package m3;

public class a_2 {
    public final boolean a;

    public a_2(boolean enabled) {
        a = enabled;
    }
}
