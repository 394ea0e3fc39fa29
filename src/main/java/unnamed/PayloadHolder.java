/*
 * Exposes a single untyped payload object for callers to read.
 */
package unnamed;

public interface PayloadHolder {

  Object getPayload();
}
