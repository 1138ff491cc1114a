/*
 * Runs one unit of work and returns its result.
 */
package guard;

public interface GuardedWork {
    Object execute();
}
