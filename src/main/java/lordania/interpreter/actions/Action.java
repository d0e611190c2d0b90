package lordania.interpreter.actions;

/**
 * Evaluates the right-hand side of a binding or of a query filter for one source row.
 */
public interface Action {

	/**
	 * May return null, which LordaNiaLauncher treats as no results.
	 */
	ResultElement[] execute();
}
