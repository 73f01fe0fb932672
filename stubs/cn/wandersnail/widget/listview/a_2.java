// Stand-in for the list adapter of cn.wandersnail:widget (BaseListAdapter, shipped under the short name
// widget.listview.a_2): a ListView adapter over a list whose rows come from createViewHolder(position).
package cn.wandersnail.widget.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.WeakHashMap;

public abstract class a_2<T> extends BaseAdapter {
    protected final Context context;
    private final List<T> items;
    private final WeakHashMap<View, b_2<T>> holders = new WeakHashMap<>();

    public a_2(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract b_2<T> createViewHolder(int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        b_2<T> holder;
        if (convertView == null) {
            holder = createViewHolder(position);
            convertView = holder.createView();
            holders.put(convertView, holder);
        } else {
            holder = holders.get(convertView);
        }
        holder.onBind(items.get(position), position);
        return convertView;
    }
}
