// Stand-in for the picker library's item type (Android-PickerView IPickerViewData, shipped under the
// short name c0.a_2): an item shows the text it returns.
package c0;

public interface a_2 {
    String getPickerViewText();
}
