/*
 * Abstract callback for window-insets animations with prepare, start, progress and end hooks plus
 * setDispatchMode. Each constructor sets either the name tag or the dispatch mode and leaves the
 * other field at its default.
 */
package unnamed;

import java.util.List;
import androidx.core.view.WindowInsetsCompat;

public abstract class InsetsAnimationCallback {
    public Object tag;
    public int dispatchMode;

    public abstract WindowInsetsCompat onProgress(WindowInsetsCompat windowInsetsCompat,
                                                  List runningAnimations);

    public abstract MultiTypeHolder onStart(MultiTypeHolder animation);

    public abstract void onPrepare(AnimationListener animation);

    public abstract void setDispatchMode(int dispatchMode);


    public abstract void onEnd();

    public InsetsAnimationCallback(String name){
        this.tag = name;
    }

    public InsetsAnimationCallback(int dispatchMode) {
        this.dispatchMode = dispatchMode;
    }
}
