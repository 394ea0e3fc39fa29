/*
 * Looks up three hidden list-view methods by reflection once, when the class is first loaded, and
 * makes them callable so other code can move a list's selection and selector directly.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class ListViewReflection {
	public static Method positionSelectorMethod;
	public static Method setSelectedPositionIntMethod;
	public static Method setNextSelectedPositionIntMethod;
	public static boolean reflectionAvailable;

	static {
		try {
			positionSelectorMethod = AbsListView.class.getDeclaredMethod("positionSelector", int.class, View.class, boolean.class, Float.TYPE, Float.TYPE);
			positionSelectorMethod.setAccessible(true);
			setSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", int.class);
			setSelectedPositionIntMethod.setAccessible(true);
			setNextSelectedPositionIntMethod = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", int.class);
			setNextSelectedPositionIntMethod.setAccessible(true);
			// Set only after all three lookups succeed; a failed lookup leaves it false, while
			// fields assigned before the failure still hold their methods.
			reflectionAvailable = true;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

	}
}
