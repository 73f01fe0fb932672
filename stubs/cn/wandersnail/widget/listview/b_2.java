// Stand-in for the list view holder of cn.wandersnail:widget (BaseViewHolder, shipped under the short
// name widget.listview.b_2): makes a row's view once and binds each item to it.
package cn.wandersnail.widget.listview;

import android.view.View;

public interface b_2<T> {
    View createView();

    void onBind(T data, int position);
}
