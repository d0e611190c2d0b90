/*
 * Rule variant that adds no members; only its type sets it apart from TopRule.
 */
package lordania.core;

public interface NormalRule extends Rule {
}
