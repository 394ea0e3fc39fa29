/*
 * Grows an int buffer used as a flat list of values, triples or quads. size counts the slots in
 * use, and data may be longer. sortRange and swapEntries treat the buffer as consecutive three-int
 * entries.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayBuilder {
  public int[] data;
  public int size;

  public IntArrayBuilder() {
    data = new int[8];
    size = 0;
  }

  /**
   * size stays at its default of 0, so capacity only sets the starting length.
   */
  public IntArrayBuilder(int capacity) {
    data = new int[capacity];
  }

  public void add(int val) {
    if (data.length == size) {
      // Doubling from a zero-length buffer would stay at 0, so the new length is at least 1:
      // capacity 0 becomes 1, and 4 full slots become 8.
      int[] newData = new int[Math.max(1, size + size)];
      System.arraycopy(data, 0, newData, 0, size);
      data = newData;
    }
    data[size++] = val;
  }

  /**
   * The third value is added to the first two before storing: addTriple(2, 5, 10) stores 12, 15,
   * 10.
   */
  public void addTriple(int first, int second, int third) {
    if (size + 3 >= data.length) {
      data = Arrays.copyOf(data, data.length * 2);
    }
    data[size] = first + third;
    data[size + 1] = second + third;
    data[size + 2] = third;
    size += 3;
  }

  public void addQuad(int first, int second, int third, int fourth) {
    if (size + 4 >= data.length) {
      data = Arrays.copyOf(data, data.length * 2);
    }
    data[size] = first;
    data[size + 1] = second;
    data[size + 2] = third;
    data[size + 3] = fourth;
    size += 4;
  }

  /**
   * start and end are offsets of three-int entries, and the entry at end is the pivot. Entries are
   * ordered by their first int, with ties broken by the second.
   */
  public void sortRange(int start, int end) {
    if (start < end) {
      int pivotIndex = start - 3;
      for (int i = start; i < end; i += 3) {
        if (data[i] < data[end] || (data[i] == data[end] && data[i + 1] <= data[end + 1])) {
          pivotIndex += 3;
          swapEntries(pivotIndex, i);
        }
      }
      swapEntries(pivotIndex + 3, end);
      int pivot = pivotIndex;
      sortRange(start, pivot);
      sortRange(pivot + 6, end);
    }
  }

  /**
   * Swaps the three ints of the entries at offsets i and j.
   */
  public void swapEntries(int i, int j) {
    int tmp = data[i];
    data[i] = data[j];
    data[j] = tmp;
    tmp = data[i + 1];
    data[i + 1] = data[j + 1];
    data[j + 1] = tmp;
    tmp = data[i + 2];
    data[i + 2] = data[j + 2];
    data[j + 2] = tmp;
  }
}
