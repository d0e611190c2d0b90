package lordania.interpreter.actions;

/**
 * Common supertype of what an action yields: rows of the database (DBElement) or plain values
 * (PrimitiveElement).
 */
public abstract class ResultElement {
}
