package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.welrovan.cmnwidgetsdk.bean.ViewInfo;

import java.io.File;

public final class TodoCheckClickListener implements View.OnClickListener {
    public final Owner todoStore;
    public final ImageView imageView;
    public final int position;
    public final ViewInfo checkedInfo;
    public final ViewInfo uncheckedInfo;
    public final ViewInfo textInfo;
    public final File photoFile;

    public TodoCheckClickListener(TodoViewBinder outer, Owner todoStore, ImageView imageView, int position, ViewInfo checkedInfo, ViewInfo uncheckedInfo, ViewInfo textInfo, File photoFile) {
        this.todoStore = todoStore;
        this.imageView = imageView;
        this.position = position;
        this.checkedInfo = checkedInfo;
        this.uncheckedInfo = uncheckedInfo;
        this.textInfo = textInfo;
        this.photoFile = photoFile;
    }

    @Override
    public final void onClick(View view) {
        boolean checked = this.todoStore.isTodoCheckedCompat(this.position);
        this.todoStore.persistTodoCheckedCompat(this.position, !checked);
        // Chooses by the state before the flip: a row that was checked gets uncheckedInfo, and an
        // unchecked one gets checkedInfo.
        ViewInfo info = checked ? this.uncheckedInfo : this.checkedInfo;
        if (info != null) {
            CoroutineBuilders.launch(this.todoStore.getSlotScope(), null, null, new SlotCoroutineBlock(this.imageView, this.todoStore, info, this.photoFile, null, 4), 3);
        }
        ViewInfo viewInfo = this.textInfo;
        if (viewInfo != null) {
            String textStr = this.todoStore.getTodoSavedTextCompat(this.position);
            // Empty saved text falls back to textInfo's text, and a saved font matching DEFAULT
            // falls back to textInfo's font; a null font is then passed on as an empty string.
            if (textStr.length() == 0) {
                textStr = viewInfo.getText();
            }
            String fontStr = this.todoStore.getTodoSavedFontStyleCompat(this.position);
            if (StringUtils.equals(fontStr, "DEFAULT", true)) {
                fontStr = viewInfo.getText_font();
            }
            this.todoStore.setTodoTextCompat(this.position, textStr, fontStr == null ? "" : fontStr, this.photoFile);
        }
    }
}
