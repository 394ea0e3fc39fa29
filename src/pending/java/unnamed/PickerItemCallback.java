/*
 * Declares one callback method that receives a PickerItem as its result.
 */
package unnamed;

public interface PickerItemCallback {
    void onResult(PickerItem pickerItem);
}
