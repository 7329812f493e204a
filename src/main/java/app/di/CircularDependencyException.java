/*
 * Reports a dependency cycle; the given list goes into the message through each element's toString
 * and is also kept in a field.
 */
package app.di;

import java.util.Arrays;
import java.util.List;

public class CircularDependencyException extends DependencyException {
    private final List<Dependency<?>> dependencies;

    public CircularDependencyException(List<Dependency<?>> dependencies) {
        super("Dependency cycle detected: " + Arrays.toString(dependencies.toArray()));
        this.dependencies = dependencies;
    }
}
