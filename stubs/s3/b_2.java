// Stand-in for an event handler.
package s3;

public interface b_2 {
    void a(a_2 event);
}
