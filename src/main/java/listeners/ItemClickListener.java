package listeners;

/**
 * A click on one item of a list.
 */
public interface ItemClickListener<T> {

    void onItemClick(T item);
}
