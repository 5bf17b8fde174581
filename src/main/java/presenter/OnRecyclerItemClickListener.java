package presenter;

/**
 * The row click listener under the name the home rank lists use.
 */
public interface OnRecyclerItemClickListener extends OnItemClickListener {
}
