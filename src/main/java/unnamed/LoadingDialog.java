package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/**
 * An AlertDialog that can instead show a layout of its own (contentLayoutId, e.g. a loading
 * spinner), and that exposes its content and message views through controller.
 */
public class LoadingDialog extends AlertDialog {
    public final DialogController controller = new DialogController();
    public int contentLayoutId;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentLayoutId != 0) {
            setContentView(contentLayoutId);
        }
        controller.messageView = findViewById(android.R.id.message);
        if (controller.message != null) {
            setMessage(controller.message);
        }
    }
}
