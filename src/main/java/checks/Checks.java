/*
 * checkState throws an IllegalStateException with no message when its argument is false.
 */
package checks;

public final class Checks {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
