/*
 * A single function from an untyped input to an untyped result.
 */
package storage;

/**
 * A function over the store's input: documents, a database or a cursor.
 */
public interface StoreFunction {
    Object apply(Object input);
}
