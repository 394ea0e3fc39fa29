/*
 * Function1 class serving three lambdas by caseId, each using three captured objects plus the call
 * argument. Case 0 fills a lazy list of saved suites for a picker. Case 1 dims a canvas and draws
 * an image into a rectangle. Any other caseId removes an image by index, refreshes the grid
 * adapter and reports the change with the fragment's context.
 */
package unnamed;

import kotlin.jvm.internal.CollectionToArray;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.iconlib.edit.studio.MainActivity;
import com.midelor.autotest.ui.compose.AutotestScreenKt$SuitePickerItemsContentType;
import com.midelor.autotest.ui.compose.AutotestScreenKt$SuitePickerItemsContent;
import com.midelor.autotest.ui.model.AutotestUiState;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchFunction1Pair implements Function1 {
    public final int caseId;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Argument order differs from SwitchFunction1: the captured objects come first and caseId
     * comes last.
     */
    public SwitchFunction1Pair(Object obj, Object obj2, Object obj3, int i) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            // Same shape as the suite list in SwitchFunction1 case 2, but each item's content also
            // receives onSelect and selectionState.
            case 0: {
                AutotestUiState diagnostics = (AutotestUiState) this.first;
                Function1 onSelect = (Function1) this.second;
                ValueState selectionState = (ValueState) this.third;
                LazyListBuilder LazyColumn = (LazyListBuilder) obj;
                List savedSuites = diagnostics.savedSuites;
                int size = savedSuites.size();
                AutotestScreenKt$SuitePickerItemsContentType contentType = new AutotestScreenKt$SuitePickerItemsContentType(savedSuites);
                AutotestScreenKt$SuitePickerItemsContent itemContent = new AutotestScreenKt$SuitePickerItemsContent(savedSuites, onSelect, selectionState);
                LazyColumn.items(size, null, contentType, new ComposableBlock(-632812321, itemContent, true));
                return Unit.INSTANCE;
            }
            case 1: {
                ImageHandle border = (ImageHandle) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                RectF quad = (RectF) this.third;
                CanvasScope Canvas = (CanvasScope) obj;
                // Covers the whole canvas with a translucent baseColor before the image is drawn
                // on top.
                ModeArrayProvider.fillRect(Canvas, ColorUtils.withAlpha(0.5882353f, ColorUtils.baseColor), Canvas.getSize(), 122);
                // The source size is the bitmap's full width and height packed into a long, so the
                // entire bitmap is drawn.
                long srcSize = StatsLogger.packSize(bitmap.getWidth(), bitmap.getHeight());
                // The destination offset is the rectangle's left and top, each rounded to the
                // nearest int.
                long dstOffset = AndroidCompat.packInts(CollectionToArray.roundToInt(quad.left), CollectionToArray.roundToInt(quad.top));
                // Rounded width and height are clamped to at least 1; for example, a quad 0.4 px
                // wide rounds to 0 and is drawn 1 px wide.
                int width = CollectionToArray.roundToInt(quad.width());
                int dstWidth = width < 1 ? 1 : width;
                int height = CollectionToArray.roundToInt(quad.height());
                ModeArrayProvider.drawImage(Canvas, border, srcSize, dstOffset, StatsLogger.packSize(dstWidth, height >= 1 ? height : 1), 0.0f, null, 3, 224);
                return Unit.INSTANCE;
            }
            default: {
                ArrayList images = (ArrayList) this.first;
                RecyclerView gridView = (RecyclerView) this.second;
                // third must be a SettingsFragment2, and requireContext below throws
                // IllegalStateException if the fragment is not attached.
                Fragment activity = (SettingsFragment2) this.third;
                // Unboxing to int selects remove by index rather than remove by object; an index
                // outside the list throws IndexOutOfBoundsException.
                images.remove(((Integer) obj).intValue());
                RecyclerView.Adapter adapter = gridView.getAdapter();
                // The grid's adapter must be an ImagesAdapter; its list is cleared and refilled
                // from images so both hold the same items, and then the whole grid is redrawn.
                ImagesAdapter imagesAdapter = (ImagesAdapter) adapter;
                ArrayList adapterImages = imagesAdapter.images;
                adapterImages.clear();
                adapterImages.addAll(images);
                imagesAdapter.notifyDataSetChanged();
                int statusCode = MainActivity.statusCode;
                Context requireContext = activity.requireContext();
                ResultUnwrapKt.onImagesChanged(requireContext);
                return Unit.INSTANCE;
            }
        }
    }
}
