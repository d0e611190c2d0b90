/*
 * Rule variant with no members beyond Rule; only its type tells it apart from NormalRule.
 */
package lordania.core;

public interface TopRule extends Rule {
}
