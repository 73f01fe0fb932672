// Stand-in for the picker library's options picker builder (Android-PickerView OptionsPickerBuilder,
// shipped under the short name n.a_2): I(title) sets the title, b() builds the picker; the picker's
// H(first, second) sets the two levels and x() shows it. The stand-in shows the first level as a list
// dialog, then the second level of the chosen item, and hands both indexes to the listener.
package n;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public interface Listener {
        void a(int options1, int options2, int options3, View v);
    }

    private final Context context;
    private final Listener listener;
    private String title;

    public a_2(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public a_2 I(String title) {
        this.title = title;
        return this;
    }

    public Picker b() {
        return new Picker();
    }

    public final class Picker {
        private List<?> first = new ArrayList<>();
        private List<? extends List<?>> second = new ArrayList<>();

        public void H(List<?> first, List<? extends List<?>> second) {
            this.first = first;
            this.second = second;
        }

        public void x() {
            // Levels are chosen in two successive list dialogs, unlike the library's single picker
            // with linked wheels.
            new AlertDialog.Builder(context).setTitle(title)
                    .setItems(texts(first), (d, i) -> {
                        List<?> items = i < second.size() ? second.get(i) : new ArrayList<>();
                        new AlertDialog.Builder(context).setTitle(title)
                                .setItems(texts(items), (d2, j) -> listener.a(i, j, 0, null))
                                .show();
                    })
                    .show();
        }

        private CharSequence[] texts(List<?> list) {
            CharSequence[] result = new CharSequence[list.size()];
            for (int i = 0; i < result.length; i++) {
                Object o = list.get(i);
                result[i] = o instanceof c0.a_2 ? ((c0.a_2) o).getPickerViewText() : String.valueOf(o);
            }
            return result;
        }
    }
}
