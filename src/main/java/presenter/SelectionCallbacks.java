package presenter;

public interface SelectionCallbacks {

  /**
   * toggle flips the state that isSelected reports.
   */
  interface Selectable {

    /**
     * Toggle selected state.
     */
    void toggle();

    /**
     * Check whether this item is selected or not.
     *
     * @return true if this item is selected, false otherwise.
     */
    boolean isSelected();
  }

  /**
   * Bound to Selectable, so every element a group manages can report and flip its own state.
   */
  interface SelectionGroup<T extends Selectable> {

    /**
     * Clear all selections.
     */
    void clearSelection();

    /**
     * Check whether this group has selected item.
     *
     * @return true if this group has selected item, false otherwise.
     */
    boolean hasSelection();
  }
}
