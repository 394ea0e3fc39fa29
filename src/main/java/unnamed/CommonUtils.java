package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

// R8 merged unrelated static helpers into this class; the members the app calls are built here,
// the others (copies of library internals) wait in src/pending as CommonUtilsParts.
public abstract class CommonUtils {

    public static void addAllStrings(ArrayList arrayList, String str, String str2, String str3, String str4) {
        arrayList.add(str);
        arrayList.add(str2);
        arrayList.add(str3);
        arrayList.add(str4);
    }

    public static float computeOffset(float ms, float j, float mv, float my) {
        // Evaluated as my - (ms * j) / mv. For example, ms 2, j 3, mv 6, my 10 gives 10 - 1 = 9.
        return my - ms * j / mv;
    }

    public static Path drawGradientPath(Paint paint, LinearGradient gradient, Canvas canvas, Path path, Paint paint2) {
        paint.setShader(gradient);
        canvas.drawPath(path, paint2);
        // A new empty Path is returned; the path argument is not reset.
        return new Path();
    }

    /**
     * Appends to the caller's builder and returns its whole content, not only the two strings.
     */
    public static String appendTwo(String str1, String str2, StringBuilder sb) {
        sb.append(str1);
        sb.append(str2);
        return sb.toString();
    }
}
