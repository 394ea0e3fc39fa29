/*
 * Gson-mapped stroke settings under the short JSON keys r, s and o, with offsets starting as an
 * empty list.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StrokeConfig {

    @SerializedName("r")
    public int radius;

    @SerializedName("s")
    public int strokeRadius;

    @SerializedName("o")
    public ArrayList<Integer> offsets = new ArrayList<>();
}
