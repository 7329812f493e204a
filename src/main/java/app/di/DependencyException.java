package app.di;

/**
 * Unchecked, so methods that throw it need not declare it.
 */
public class DependencyException extends RuntimeException {
    public DependencyException(String message) {
        super(message);
    }
}
