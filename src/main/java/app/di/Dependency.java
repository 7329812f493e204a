package app.di;

/**
 * A dependency that a component asks for; its toString names it in error messages.
 */
public interface Dependency<T> {
}
