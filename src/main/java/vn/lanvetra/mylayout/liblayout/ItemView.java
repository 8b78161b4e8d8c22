package vn.lanvetra.mylayout.liblayout;

/**
 * A view that shows one data model; the adapters fill the views they create through it.
 * @param <T> data model belong to view
 */
public interface ItemView<T> {
    void loadView(T model);

    void refreshView(int changeType);
}
