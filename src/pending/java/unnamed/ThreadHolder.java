/*
 * EventLoopBase whose getThread returns the thread given to its constructor.
 */
package unnamed;

public final class ThreadHolder extends EventLoopBase
{

	public ThreadHolder(Thread t)
      {
        this.thread = t;
      }
    
    @Override
    public final Thread getThread()
      {
        return this.thread;
      }
    
    public final Thread thread;
}
