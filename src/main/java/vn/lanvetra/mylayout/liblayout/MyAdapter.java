package vn.lanvetra.mylayout.liblayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter that shows each item in a view of viewClass, an ItemView of the item's type.
 */
public class MyAdapter extends BaseAdapter {
    Context context;
    List items;
    Class viewClass;

    public MyAdapter(Context context, List items, Class viewClass) {
        this.context = context;
        this.items = items;
        this.viewClass = viewClass;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row is loaded with the new item instead of building another view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            return ViewHelper.newItemView(context, viewClass, items.get(position));
        ((ItemView) convertView).loadView(items.get(position));
        return convertView;
    }
}
