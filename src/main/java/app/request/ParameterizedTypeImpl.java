/*
 * Describes a generic type built at runtime from a raw class and its type arguments, in the form
 * java.lang.reflect.ParameterizedType expects.
 */
package app.request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class rawType;
    private final Type[] typeArguments;

    public ParameterizedTypeImpl(Class rawType, Type[] typeArguments) {
        this.rawType = rawType;
        // A null argument array is replaced by an empty one, so getActualTypeArguments never
        // returns null.
        this.typeArguments = typeArguments == null ? new Type[0] : typeArguments;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return this.typeArguments;
    }

    @Override
    public Type getOwnerType() {
        // A null owner marks the type as top-level rather than nested.
        return null;
    }

    @Override
    public Type getRawType() {
        return this.rawType;
    }
}
