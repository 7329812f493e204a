/*
 * Callback that takes two values, of possibly different types, at once.
 */
package app.util;

public interface PairConsumer<T, U> {
    void accept(T t, U u);
}
