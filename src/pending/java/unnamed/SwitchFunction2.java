/*
 * Runs one of seventeen unrelated two-argument operations, picked by the id fixed at construction,
 * and returns the result as an Object. Ids 0, 1 and 3 to 10 take a Composer and an int flag. Ids 2
 * and 11 and the default branch take an accumulator and a coroutine-context element. The remaining
 * ids gate an int by a boolean, compare two theme beans or two raw events, or map a file error to
 * an OnErrorAction. id is the only field, so no state carries over between calls.
 */
package unnamed;

import com.calvofen.launcher.theme.MIneColorThemeInstallView;
import com.iconlib.edit.studio.MainActivity;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.midelor.autotest.profile.export.SpeedscopeExporter;
import com.midelor.autotest.profile.export.SpeedscopeExporter$exportFromEvents$RawEvent;
import com.midelor.autotest.ui.compose.AutotestSettingsScreenKt;

import java.io.File;
import java.io.IOException;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.OnErrorAction;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ThreadContextElement;

// Two-argument function whose behaviour is selected by id
public final class SwitchFunction2 implements Function2 {
    public final int id;

    /**
     * id alone decides which branch invoke runs.
     */
    public SwitchFunction2(int id) {
        this.id = id;
    }

    /**
     * The first argument is not stored; only id reaches the field.
     */
    public SwitchFunction2(int i, int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.id;
        Unit unit = Unit.INSTANCE;
        // Each branch casts its own arguments, so a wrong argument type fails with
        // ClassCastException inside that branch.
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The flag argument is cast and dereferenced, so null throws, but its value is
                // dropped and updateChangedFlags always gets 1; branch 1 does the same for
                // AutotestSettingsContent.
                AutotestSettingsScreenKt.AutotestSettingsScreen(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                AutotestSettingsScreenKt.AutotestSettingsContent(RecomposeScopeImplKt.updateChangedFlags(1), composer2);
                return unit;
            case 2:
                String str = (String) obj;
                CoroutineContext.Element keyHolder = (CoroutineContext.Element) obj2;
                // Both arguments are dereferenced first, so a null in either one throws
                // NullPointerException.
                str.getClass();
                keyHolder.getClass();
                // An empty accumulator yields the element's text alone, so the result never starts
                // with a separator: "" then A gives "A", and "A" then B gives "A, B".
                if (str.length() == 0) {
                    return keyHolder.toString();
                }
                StringBuilder sb2 = new StringBuilder();
                sb2.append(str);
                sb2.append(", ");
                sb2.append(keyHolder);
                return sb2.toString();
            case 3:
                Composer composer3 = (Composer) obj;
                // Drawing is skipped only when the low two bits of the second argument equal 2 and
                // composer3.getSkipping() is true; then skipToGroupEnd() runs instead. For example,
                // 6 & 3 = 2 may skip, while 7 & 3 = 3 always draws.
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    long size = TextUnitKt.getSp(18);
                    FontWeight family = ey1.f;
                    // Branches 3, 4 and 10 pass the q field of the value read through consume, a
                    // size and ey1.f, with 199686 and 131026 as the trailing ints; branches 5, 6,
                    // 7 and 9 pass only the string, with 6 and 131070.
                    gk5.b("Autotest Suite", null, ((ao0) composer3.consume(do0.a)).q, size, family, null, 0L, 0L, 0, false, 0, 0, null, composer3, 199686, 0, 131026);
                    return unit;
                }
                composer3.skipToGroupEnd();
                return unit;
            case 4:
                Composer composer4 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    long size2 = TextUnitKt.getSp(22);
                    FontWeight family2 = ey1.f;
                    // Same argument shape as branch 3, but with 22 sp.
                    gk5.b("⋮", null, ((ao0) composer4.consume(do0.a)).q, size2, family2, null, 0L, 0L, 0, false, 0, 0, null, composer4, 199686, 0, 131026);
                    return unit;
                }
                composer4.skipToGroupEnd();
                return unit;
            case 5:
                Composer composer5 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer5.getSkipping()) {
                    // Branch 9 passes this same string with the same arguments.
                    gk5.b("Load Suite", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer5, 6, 0, 131070);
                    return unit;
                }
                composer5.skipToGroupEnd();
                return unit;
            case 6:
                Composer composer6 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer6.getSkipping()) {
                    gk5.b("Setting", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer6, 6, 0, 131070);
                    return unit;
                }
                composer6.skipToGroupEnd();
                return unit;
            case 7:
                Composer composer7 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer7.getSkipping()) {
                    gk5.b("Save Suite", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer7, 6, 0, 131070);
                    return unit;
                }
                composer7.skipToGroupEnd();
                return unit;
            case 8:
                Composer composer8 = (Composer) obj;
                // Branch 8 emits no content at all; when the skip test holds it still calls
                // skipToGroupEnd.
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer8.getSkipping()) {
                    return unit;
                }
                composer8.skipToGroupEnd();
                return unit;
            case 9:
                Composer composer9 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer9.getSkipping()) {
                    gk5.b("Load Suite", null, 0L, 0L, null, null, 0L, 0L, 0, false, 0, 0, null, composer9, 6, 0, 131070);
                    return unit;
                }
                composer9.skipToGroupEnd();
                return unit;
            case 10:
                Composer composer10 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) != 2 || !composer10.getSkipping()) {
                    long size3 = TextUnitKt.getSp(18);
                    FontWeight family3 = ey1.f;
                    gk5.b("Autotest Setting", null, ((ao0) composer10.consume(do0.a)).q, size3, family3, null, 0L, 0L, 0, false, 0, 0, null, composer10, 199686, 0, 131026);
                    return unit;
                }
                composer10.skipToGroupEnd();
                return unit;
            case 11:
                CoroutineContext context = (CoroutineContext) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                // An element whose key is already in the context replaces the old entry, because
                // minusKey drops it before the new element is added.
                context.getClass();
                element.getClass();
                // If removing the element's key leaves EmptyCoroutineContext, the element alone is
                // the result and no CombinedContext is built.
                CoroutineContext keyedItem = context.minusKey(element.getKey());
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                // For example, adding B to a context that holds only an element under B's key
                // returns B itself.
                if (keyedItem == empty) {
                    return (CoroutineContext) element;
                }
                // The entry stored under key ContinuationInterceptor.Key is kept at the outer end
                ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
                ContinuationInterceptor found = (ContinuationInterceptor) keyedItem.get(key);
                // Without a ContinuationInterceptor entry, the element becomes the outer item
                // around what remains.
                if (found == null) {
                    return new CombinedContext(keyedItem, element);
                }
                CoroutineContext rest = keyedItem.minusKey(key);
                // The ContinuationInterceptor entry is taken out and re-wrapped outermost. The
                // element sits directly inside it, ahead of any remaining entries.
                return rest == empty ? new CombinedContext((CoroutineContext) element, found) : new CombinedContext(new CombinedContext(rest, element), found);
            case 12:
                int intValue = (Integer) obj;
                // The boolean gates the int: (5, true) gives 5 and (5, false) gives 0, boxed as an
                // Integer.
                return !((Boolean) obj2).booleanValue() ? 0 : intValue;
            case 13:
                ThemeDataBeans themeDataBeans = (ThemeDataBeans) obj;
                ThemeDataBeans themeDataBeans2 = (ThemeDataBeans) obj2;
                int defaultIndex = MIneColorThemeInstallView.DEFAULT_INDEX;
                String str2 = themeDataBeans.mThemeName;
                String str3 = themeDataBeans2.mThemeName;
                str3.getClass();
                // Ordering is by mThemeName through String.compareTo, which compares UTF-16 code
                // units, so it is case-sensitive: "Zed" sorts before "apple".
                return Integer.valueOf(str2.compareTo(str3));
            case 14:
                File file = (File) obj;
                IOException exception = (IOException) obj2;
                int count = MainActivity.count;
                file.getClass();
                exception.getClass();
                // Only an er1 instance gives SKIP; every other IOException gives TERMINATE.
                return exception instanceof er1 ? OnErrorAction.SKIP : OnErrorAction.TERMINATE;
            case 15:
                // Ordering is left entirely to SpeedscopeExporter.compareRawEvents.
                return SpeedscopeExporter.compareRawEvents((SpeedscopeExporter$exportFromEvents$RawEvent) obj, (SpeedscopeExporter$exportFromEvents$RawEvent) obj2);
            // Reached for every id outside 0 to 15, including negative ids.
            default:
                ThreadContextElement found2 = (ThreadContextElement) obj;
                CoroutineContext.Element keyHolder2 = (CoroutineContext.Element) obj2;
                // The first non-null ThreadContextElement is kept unchanged. Otherwise the new
                // element is taken only if it is a ThreadContextElement, else null stays.
                return found2 == null ? keyHolder2 instanceof ThreadContextElement ? (ThreadContextElement) keyHolder2 : found2 : found2;
        }
    }
}
