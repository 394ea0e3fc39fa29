/*
 * Forwards apply to one of the two overloads of the handler's a method, chosen by mode: 0 casts
 * the argument to RequestResult, and any other value casts it to SocketException.
 */
package unnamed;

import java.net.SocketException;

public final class ErrorHandlerFunction implements ApplyFunction {
   public final int mode;
   public final ads_mobile_sdk.xh2 handler;

   public ErrorHandlerFunction(ads_mobile_sdk.xh2 handler, int mode) {
      this.mode = mode;
      this.handler = handler;
   }

   @Override
   public final Object apply(Object o) {
      int mode = this.mode;
      ads_mobile_sdk.xh2 handler = this.handler;
      if(mode != 0) {
         return handler.a((SocketException)o);
      } else {
         return handler.a((RequestResult)o);
      }
   }
}
