/*
 * Builds a new page view for each position through ViewHelper.newItemView, adds it to the
 * container and returns the view itself as the page's key. isViewFromObject then matches pages by
 * identity, and destroyItem removes that same view, so pages are never reused. One click listener,
 * shared by every page, receives the tapped view.
 */
package vn.lanvetra.mylayout.liblayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One page per item, each a new view of viewClass (an ItemView of T) loaded with its item.
 */
public class MyPagerApdaper<T> extends PagerAdapter {
    Context context;
    List<T> items;
    Class viewClass;
    OnItemClickListener onItemClickListener;

    public MyPagerApdaper(Context context, List<T> items, Class viewClass) {
        this.context = context;
        this.items = items;
        this.viewClass = viewClass;
    }

    @Override
    public int getCount() {
        // Read from the live list, so the pager sees added or removed items only after
        // notifyDataSetChanged.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity is enough because instantiateItem returns the very view it added.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // viewClass needs a public (Context) constructor and must implement ItemView; otherwise
        // newItemView throws IllegalArgumentException or ClassCastException.
        View view = ViewHelper.newItemView(context, viewClass, items.get(position));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the pages exist still works.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v);
            }
        });
        // The page must be in the container before it is returned, or the pager has nothing to
        // show for this position.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
