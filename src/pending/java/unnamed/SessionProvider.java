/*
 * Provider contract extending BaseProvider with a getter for a Session.
 */
package unnamed;

public interface SessionProvider extends BaseProvider {
    Session getSession();
}
