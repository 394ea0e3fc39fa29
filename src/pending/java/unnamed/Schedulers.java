/*
 * Holds two shared dispatcher instances, created once when the class loads.
 */
package unnamed;

public abstract class Schedulers {
   public static final PrimaryDispatcher primaryDispatcher = new PrimaryDispatcher();
   public static final SecondaryDispatcher secondaryDispatcher = new SecondaryDispatcher();
}
