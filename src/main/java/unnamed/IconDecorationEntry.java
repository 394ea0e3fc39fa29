/*
 * Holds one icon decoration's name, path, numeric index and timestamp; the four-argument
 * constructor takes the index as text and parses it.
 */
package unnamed;

public final class IconDecorationEntry {

    public String name;
    public String path;
    public long timestamp;
    public int index;


    public IconDecorationEntry() {
    }

    public IconDecorationEntry(String name, String path, String index, long timestamp) {
        this.name = name;
        this.path = path;
        int index1;
        try {
            // Any parse failure, including a null or non-numeric string, is printed and replaced
            // by the fixed fallback value below instead of propagating.
            index1 = Integer.parseInt(index);
        } catch (Exception e) {
            e.printStackTrace();
            index1 = -56798;
        }
        this.index = index1;
        this.timestamp = timestamp;
    }
}
