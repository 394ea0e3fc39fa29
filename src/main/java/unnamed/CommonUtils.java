package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

// R8 merged unrelated static helpers into this class; the members the app calls are built here,
// the others (copies of library internals) wait in src/pending as CommonUtilsParts.
public abstract class CommonUtils {

    public static void addAllStrings(ArrayList list, String first, String second, String third, String fourth) {
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(fourth);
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
    public static String appendTwo(String first, String second, StringBuilder sb) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
