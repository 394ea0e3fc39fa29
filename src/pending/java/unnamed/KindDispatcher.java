/*
 * Kotlin one-argument function whose behavior is fixed by an integer kind at construction. invoke
 * casts its argument to the type that kind expects and returns a string, a boolean, a number,
 * Unit, null, or the result of a WorkManager DAO call. The TypeReference constructor ignores its
 * argument and always selects kind 9. A wrong argument type for the kind ends in
 * ClassCastException.
 */
package unnamed;

import android.util.Log;

import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;

import com.calvofen.launcher.quicksetting.ThemeSelectFragment;
import com.midelor.ShortcutInfo;
import com.midelor.autotest.model.TestCase;
import com.midelor.util.TimeTickUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.TypeReference;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;

public final class KindDispatcher implements Function1
{
    public final int kind;

    public KindDispatcher(int kind)
    {
        this.kind = kind;
    }

    public KindDispatcher(TypeReference schemeReference)
    {
        this.kind = 9;
    }

    @Override
    public final Object invoke(Object arg)
    {
        int k = this.kind;
        Unit u = Unit.INSTANCE;
        switch (k)
        {
            // Kind 0 only checks the type and nulls through the cast and getClass, then returns
            // null rather than Unit.
            case 0:
                ((TestCase) arg).getClass();
                return null;
            // Kind 1 formats a map entry as key, separator and value. Array values go through
            // Arrays.toString, so an array of a and b prints as [a, b] rather than an identity
            // string.
            case 1:
                Map.Entry entry = (Map.Entry) arg;
                entry.getClass();
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                StringBuilder sb = StringBuilderUtil.newBuilder(key, " : ");
                Object formatted = value instanceof Object[] ? Arrays.toString((Object[]) value) : value;
                return sb.append(formatted).toString();
            // Kind 2 ignores the Boolean and returns Unit.
            case 2:
                Boolean enabled = (Boolean) arg;
                return u;
            // Kind 3 logs only when the message is non-null, using a fixed prefix.
            case 3:
                String errorMsg = (String) arg;
                if (errorMsg != null)
                {
                    Log.e("GeometryFragment", "\u52a0\u8f7d\u9519\u8bef: ".concat(errorMsg));
                }
                return u;
            case 4:
                ((ShortcutInfo) arg).getClass();
                return u;
            // Kind 5 throws on a null string because of getClass. Otherwise it returns the string
            // with a fixed failure prefix.
            case 5:
                String jsonString = (String) arg;
                jsonString.getClass();
                return "JSON validation failed: ".concat(jsonString);
            case 6:
                // WorkManager's last-cancel-all time (PreferenceUtils): a missing value reads as 0.
                Long lastCancelAll = (Long) arg;
                return lastCancelAll != null ? lastCancelAll : 0L;
            // Kind 7 checks the name for null and always returns an empty string.
            case 7:
                String colorName = (String) arg;
                int selected = ThemeSelectFragment.defaultSelected;
                colorName.getClass();
                return "";
            // Kind 8 returns true once the weak reference has been cleared, and false while its
            // referent is alive.
            case 8:
                Reference ref = (WeakReference) arg;
                ArrayList tickListeners = TimeTickUtil.listeners;
                ref.getClass();
                return !(ref.get() != null);
            // Kind 9 renders a type projection. A null variance gives *, and INVARIANT, IN and OUT
            // give the type string alone, prefixed by in, or prefixed by out.
            case 9:
                String typeStr;
                KTypeProjection typeProjection = (KTypeProjection) arg;
                typeProjection.getClass();
                KVariance projection = typeProjection.getVariance();
                if (projection == null)
                {
                    typeStr = "*";
                }
                else
                {
                    KType inType = typeProjection.getType();
                    TypeReference kType = inType instanceof TypeReference ? (TypeReference) inType : null;
                    // Types other than TypeReference fall back to String.valueOf.
                    String stringType = kType != null ? kType.asString(true) : String.valueOf(inType);
                    switch (projection.ordinal())
                    {
                        case 0:
                            typeStr = stringType;
                            return typeStr;
                        case 1:
                            typeStr = "in ".concat(stringType);
                            return typeStr;
                        case 2:
                            typeStr = "out ".concat(stringType);
                            return typeStr;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                return typeStr;
            // Kinds 10 to 14 each pass the connection to one DAO member.
            case 10:
                return WorkProgressDao_Impl.c((DbConnection) arg);
            case 11:
                return WorkSpecDao_Impl.H((DbConnection) arg);
            case 12:
                return WorkSpecDao_Impl.z((DbConnection) arg);
            case 13:
                return WorkSpecDao_Impl.l((DbConnection) arg);
            case 14:
                return WorkSpecDao_Impl.B((DbConnection) arg);
            // Every kind not matched above, including negative values, goes to this final DAO
            // call.
            default:
                return WorkSpecDao_Impl.v((DbConnection) arg);
        }
    }
}
