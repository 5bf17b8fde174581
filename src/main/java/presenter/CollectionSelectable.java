/*
 * Contract for a selectable group: whether it has a pick, its picks as one post entry, and its
 * first pick.
 */
package presenter;

import com.ralvadex.personalcenter.collection.model.CollectionData;
import com.ralvadex.personalcenter.collection.model.CollectionPostData;

public interface CollectionSelectable {
    boolean isSelected();

    CollectionPostData getSelection();

    CollectionData getSingleSelect();
}
