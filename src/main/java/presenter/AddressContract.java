/*
 * Declares the address screen's three roles as nested interfaces with no shared state: Callback
 * receives the user's actions on the list and the form, Presenter submits a filled form for
 * saving, and View2 shows the loaded list and a loading state.
 */
package presenter;

import com.ralvadex.personalcenter.model.ReceiveAddressListInfo;

import java.util.List;
import java.util.Map;

public interface AddressContract {

    interface Callback{
        void onAddAddress();

        void onSelect(int position);

        void onEdit(int position, ReceiveAddressListInfo address);

        void onDelete(ReceiveAddressListInfo address);

        void onSearch(String text);

        void setEditable(boolean editable);

        void onSave();

        void onRefresh();

        void onLoad();

        void onCancel();
    }

    interface Presenter{
        /**
         * Each submit takes the form fields as a map; the edit and new variants also take the
         * address the form applies to.
         */
        void submitAddress(Map<String, Object>params, int versionNo, int selectedId);

        void submitEdit(Map<String, Object>params, int versionNo, ReceiveAddressListInfo address);

        void submitNew(Map<String, Object>params, ReceiveAddressListInfo address);

        void setSubmitEnabled(boolean formValidCheck);
    }

    interface View2 {
        void showAddresses(List<ReceiveAddressListInfo> dataList, boolean b);
        void showLoading();
        void hideLoading();

    }
}
