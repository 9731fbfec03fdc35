package app.checks;

/**
 * Argument checks: a null where a value is required throws at once, naming the parameter.
 */
public final class NullChecks {
    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
