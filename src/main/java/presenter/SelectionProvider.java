/*
 * Contract for a page that reports its picks as post entries and as group data, whether it is
 * complete, and its root view.
 */
package presenter;

import android.view.View;

import com.ralvadex.personalcenter.collection.model.CollectionPostData;
import com.ralvadex.personalcenter.collection.model.GroupItem1;

import java.util.List;

public interface SelectionProvider {
    List<CollectionPostData> getSelections();

    List<GroupItem1> getSelectionData();

    boolean isSelected();

    View getView();
}
