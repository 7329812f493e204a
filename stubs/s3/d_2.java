// Stand-in for the event subscriber: a published event goes to each handler subscribed to its
// payload's class, on that handler's executor.
package s3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class d_2 {
    private record Subscription(Class<?> type, Executor executor, b_2 handler) {
    }

    private final List<Subscription> subscriptions = new ArrayList<>();

    public void a(Class<?> type, Executor executor, b_2 handler) {
        subscriptions.add(new Subscription(type, executor, handler));
    }

    public void publish(a_2 event) {
        for (Subscription subscription : subscriptions) {
            if (subscription.type().isInstance(event.a())) {
                subscription.executor().execute(() -> subscription.handler().a(event));
            }
        }
    }
}
