/*
 * An empty interface: it declares no methods, so implementing it adds no obligations.
 */
package app.makeup;

public interface Callback {
}
