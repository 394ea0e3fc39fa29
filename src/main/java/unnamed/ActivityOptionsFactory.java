/*
 * Static wrapper returning ActivityOptions.makeBasic(), available from API level 23.
 */
package unnamed;

import android.app.ActivityOptions;

public abstract class ActivityOptionsFactory
{
    public static ActivityOptions makeBasic() {
        return ActivityOptions.makeBasic();
    }
}
