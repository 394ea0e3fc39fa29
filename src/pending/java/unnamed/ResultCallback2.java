package unnamed;

public interface ResultCallback2 {
    void onResult(PickerItem pickerItem);
}
