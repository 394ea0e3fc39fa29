/*
 * Keeps one list whose contents depend on how the object was built. It can hold flat name/value
 * string pairs, OrderedItem entries kept sorted by document.order, AnimationFrame entries turned
 * into a frame animation, or JsonEntry objects read from a JSON array. The pair methods put names
 * at even indexes with each value at the next odd index, and each of them adds or removes two
 * elements to keep that layout. The list is shared by reference with callers of getNamesAndValues
 * and of the ArrayList constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Headers implements FrameSource {

    public static Headers sharedInstance;
    public static final Object lock = new Object();

    /**
     * 类型标识，用于区分不同的用法。
     */
    public final int type;

    /**
     * Left null by the int constructor except for types 3, 4 and 5. Only insertSorted and addAll
     * create it later; the pair methods expect it to exist already.
     */
    public ArrayList namesAndValues;
  
  @Override
  public final FrameAnimation toSource() {
    // The first frame decides the kind for the whole list: a fixed frame gives a
    // FixedFrameAnimation, anything else a VaryingFrameAnimation.
    return ((AnimationFrame) namesAndValues.get(0)).isFixed()
        ? new FixedFrameAnimation(namesAndValues, 1)
        : new VaryingFrameAnimation(namesAndValues);
  }

  @Override
  public final List getNamesAndValues() {
    return namesAndValues;
  }
  
  @Override
  public final boolean isSingleEntry() {
    // True only when there is exactly one entry and that entry is fixed.
    return namesAndValues.size() == 1 && ((AnimationFrame) namesAndValues.get(0)).isFixed();
  }

    public Headers(int type) {
       this.type = type;
       switch (type) {
            case 1:
            break;
            case 2:
                namesAndValues = null;
            break;
            case 3:
                namesAndValues = new ArrayList();
            break;
            case 4:
                namesAndValues = new ArrayList(20);
            break;
            case 5:
            namesAndValues = new ArrayList();
            break;
            default:
            break;
       }
    }
    
    /**
     * Wraps the given list as type 1 without copying it.
     */
    public Headers(ArrayList namesAndValues) {
        this(1);
        this.namesAndValues = namesAndValues;
    }

    public final void insertSorted(OrderedItem item) {
          if (namesAndValues == null) {
                namesAndValues = new ArrayList<OrderedItem>();
            }

            int size = namesAndValues.size();
            int i = 0;
            int index;

            while (true) {
                index = size;
                if (i >= size) {
                    break;
                }

                // Inserts before the first entry with a strictly greater order, so equal orders
                // keep their arrival order. Orders 1,3,5 plus a new 3 put it at index 2, after the
                // old 3.
                if (((OrderedItem) namesAndValues.get(i)).document.order > item.document.order) {
                    index = i;
                    break;
                }

                ++i;
            }

            namesAndValues.add(index, item);
    }

  public void add(String name, String value) {
    name.getClass();
    value.getClass();
    AdHelpers.checkName(name);
    AdHelpers.checkValue(value, name);
    addNameValue(name, value);
  }

  public void addAll(Headers other) {
    if (other.namesAndValues != null) {
       if (namesAndValues == null) {
                namesAndValues = new ArrayList<OrderedItem>(other.namesAndValues.size());
            }

            // Each item goes through insertSorted, so the merged list stays ordered by
            // document.order even when this list already held items.
            for (OrderedItem item : (ArrayList<OrderedItem>) other.namesAndValues) {
                insertSorted(item);
            }
        }
    }
    // 解析HTTP响应头
  public void addLine(String line) {
    // When StringSearch.indexOf finds a colon position, the line is split there. A line starting
    // with ':' gets an empty name with the rest as its value, and any other line becomes a value
    // under an empty name.
    int indexOf = StringSearch.indexOf(line, ':', 1, 4);
    if (indexOf != -1) {
      addNameValue(line.substring(0, indexOf), line.substring(indexOf + 1));
    } else if (line.charAt(0) == ':') {
      addNameValue("", line.substring(1));
    } else {
      addNameValue("", line);
    }
  }
  


    /**
     * Both arguments must be non-null, since getClass throws NullPointerException on null. Only
     * the value is passed through StringSearch.trim; the name is stored as given.
     */
    public void addNameValue(String name, String value) {
        name.getClass();
        value.getClass();
        ArrayList list = namesAndValues;
        list.add(name);
        list.add(StringSearch.trim(value).toString());
    }

  public void addChecked(String name, String value) {
    name.getClass();
    value.getClass();
    // An empty name goes to ConfigurationCompat.raise, and nothing is added.
    if (name.length() <= 0) {
      ConfigurationCompat.raise("name is empty");
      return;
    }
    int length = name.length();
    for (int i = 0; i < length; i++) {
      char charAt = name.charAt(i);
      // Allowed name characters run from 0x21 to 0x7e. For "Content Type" the check stops at index
      // 7, the space, calls raiseInvalid and returns without adding the pair.
      if ('!' > charAt || charAt >= '\u007f') {
        ConfigurationCompat.raiseInvalid(TimeZones.format("Unexpected char %#04x at %d in header name: %s", Integer.valueOf(charAt), i, name));
        return;
      }
    }
    addNameValue(name, value);
  }
  
  /**
   * Copies the flat list into a String array in stored order, with names at even slots.
   */
  public final HeaderBlock toArray() {
    ArrayList arrayList = namesAndValues;
    return new HeaderBlock((String[]) arrayList.toArray(new String[0]));
  }
  
  public final String getValue(String name) {
        ArrayList nav = this.namesAndValues;
        // Scans names from the last pair backward to the stop index given by
        // ClampUtils.lastElement, ignoring case, so the latest value wins: in a,1,b,2,A,3, a
        // lookup of "a" returns 3.
        int i = nav.size() - 2;
        int last = ClampUtils.lastElement(i, 0, -2);
        if (last <= i) {
            while (!name.equalsIgnoreCase((String) nav.get(i))) {
                if (i == last) {
                    return null;
                }
                i = i - 2;
            }
            return (String) nav.get(i + 1);
        }
        return null;
    }
  
  public final void removeAll(String name) {
         ArrayList list = namesAndValues;
         int i = 0;
         name.getClass();

            while (i < list.size()) {
                if (name.equalsIgnoreCase((String) list.get(i))) {
                    list.remove(i);
                    list.remove(i);
                    // Both elements of the pair are removed at i, and stepping back 2 before the
                    // +2 rechecks the same index, where the next pair has shifted: removing "a"
                    // from a,1,b,2,a,3 leaves b,2.
                    i -= 2;
                }

                i += 2;
            }
      }
      
    /**
     * Builds a type 6 list with one JsonEntry per element that is a JSON object; other elements
     * are skipped, and a null array gives an empty list.
     */
    public Headers(JSONArray array) {
        this.type = 6;
        ArrayList<JsonEntry> result = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    result.add(new JsonEntry(json));
                }
            }
        }
        this.namesAndValues = result;
    }
    

    /**
     * Only type 2 has custom text: each OrderedItem followed by a newline, or an empty string when
     * the list was never created. Other types fall back to Object.toString.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 2:
                if (this.namesAndValues == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (OrderedItem item : (ArrayList<OrderedItem>) namesAndValues) {
                    builder.append(item.toString());
                    builder.append('\n');
                }
                return builder.toString();
            default:
                break;
        }
        return super.toString();
    }
}
