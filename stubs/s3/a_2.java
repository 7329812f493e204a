// Stand-in for a published event: it carries one payload.
package s3;

public class a_2 {
    private final Object payload;

    public a_2(Object payload) {
        this.payload = payload;
    }

    public Object a() {
        return payload;
    }
}
