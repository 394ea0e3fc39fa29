/*
 * Reacts to a view attaching to or detaching from its window, and kind picks the behaviour. For
 * kind 1, built by the two-argument constructor, the first attach hands the activity's window
 * token and the activity to the owner callback. For kind 0, detaching cancels the owner job and
 * unregisters from the binding root. Any other kind unregisters from the owner view on detach and
 * notifies the detach target.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
   public final int kind;
   public final Object owner;
   /**
    * For kind 1 this holds a WeakReference to the activity, so the listener does not keep the
    * activity alive; for the other kinds it holds the second collaborator.
    */
   public final Object activityRef;

   private final void attachView(View view) {
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
      switch (this.kind) {
         case 0:
            view.getClass();
            return;
         case 1:
            view.getClass();
            // Unregisters before anything else, so later attaches don't repeat this work even when
            // no token is available yet.
            view.removeOnAttachStateChangeListener(this);
            Activity activity = (Activity)((WeakReference)this.activityRef).get();
            WindowManager.LayoutParams params = null;
            Window window;
            if (activity != null) {
               window = activity.getWindow();
            } else {
               window = null;
            }

            if (window != null) {
               WindowManager.LayoutParams attributes = window.getAttributes();
               if (attributes != null) {
                  params = attributes;
               }
            }

            IBinder token;
            if (params != null) {
               token = params.token;
            } else {
               token = null;
            }

            // The callback runs only while the activity is still reachable and its window already
            // has a token; otherwise the attach is dropped.
            if (activity != null && token != null) {
               ((WindowTokenCallback) this.owner).onWindowToken(token, activity);
               return;
            }

            return;
         default:
            return;
      }
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      int kind = this.kind;
      Object second = this.activityRef;
      Object first = this.owner;
      switch (kind) {
         case 0:
            view.getClass();
            ((JobHandle) first).cancel(null);
            ((BindingHolder) second).binding.getRoot().removeOnAttachStateChangeListener(this);
            return;
         case 1:
            view.getClass();
            return;
         default:
            ((View)first).removeOnAttachStateChangeListener(this);
            ((DetachTarget) second).onDetached();
      }
   }

   public AttachStateListener(int kind, Object owner, Object activityRef) {
      this.kind = kind;
      this.owner = owner;
      this.activityRef = activityRef;
   }

   public AttachStateListener(WindowTokenCallback owner, Activity activity) {
      super();
      this.kind = 1;
      owner.getClass();
      this.owner = owner;
      this.activityRef = new WeakReference<>(activity);
   }
}
