/*
 * Sends requests to add, edit and delete an address and loads the address list, reporting to one
 * of two views. Each constructor fills only one view field. The Callback constructor serves
 * submitNew, submitEdit and submitAddress, and the View2 constructor serves setSubmitEnabled, so a
 * presenter must be built with the view its calls need. Each write call disables editing first,
 * and every outcome calls onAddAddress before its own callback. Edit and delete also keep the
 * shipping address saved through AppRouter in step: if it matches an address that was removed or
 * is no longer default, they clear it by saving an empty string.
 */
package presenter;

import android.accounts.NetworkErrorException;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.personalcenter.model.ReceiveAddressListInfo;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.ClassTracker;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class AddressPresenter extends DisposableManager implements AddressContract.Presenter {

    /**
     * Set only by the Callback constructor and left null otherwise.
     */
    private AddressContract.Callback addView;
    /**
     * Set only by the View2 constructor and left null otherwise.
     */
    private AddressContract.View2 listView;
    private AddressApi model;

    public AddressPresenter(AddressContract.Callback view) {
        addView = DensityUtils2.requireNonNull(view, "SaveNewAddressContract.AddNewAndEidtAddressView");
        model = new AddressApi();
    }

    public AddressPresenter(AddressContract.View2 view) {
        listView = DensityUtils2.requireNonNull(view, "SaveNewAddressContract.GetAddressListView");
        model = new AddressApi();
    }

    @Override
    public void submitNew(Map<String, Object> params, ReceiveAddressListInfo address) {
        // Editing stays off until a callback answers. Each branch below calls onAddAddress first.
        addView.setEditable(false);
        HttpClient.request(model.addAddress(params)).callback(new HttpCallback<HttpResult<Object>>() {
            @Override
            public void onSuccess(String url, HttpResult<Object> result) {
                handleResult(url, result);
            }

            public void handleResult(String url, HttpResult<Object> result) {
                if (result.isSuccess()) {
                    addView.onAddAddress();
                    // On success the submitted address object is handed to onDelete. A failed
                    // result calls onRefresh instead.
                    addView.onDelete(address);
                } else {
                    addView.onAddAddress();
                    addView.onRefresh();
                }
            }

            @Override
            public void onFail(String url, Throwable throwable) {
                addView.onAddAddress();
                // No network or a NetworkErrorException calls onCancel. Any other error passes its
                // message to onSearch.
                if (!NetworkUtils.isNetworkAvailable() || throwable instanceof NetworkErrorException) {
                    addView.onCancel();
                } else {
                    addView.onSearch(throwable.getMessage());
                }
            }
        }).execute();
    }

    @Override
    public void submitEdit(Map<String, Object> params, int position, ReceiveAddressListInfo address) {
        addView.setEditable(false);
        HttpClient.request(model.modifyAddress(params)).callback(new HttpCallback<HttpResult<Object>>() {
            @Override
            public void onSuccess(String url, HttpResult<Object> result) {
                handleResult(url, result);
            }

            public void handleResult(String url, HttpResult<Object> result) {
                if (result.isSuccess()) {
                    addView.onAddAddress();
                    addView.onEdit(position, address);
                    // A defaultAddress of 1 marks the edited address as default and saves its
                    // string form as the shipping address, replacing any earlier one.
                    if (address.defaultAddress == 1) {
                        address.setDefault(true);
                        AppRouter.saveShippingAddress(address.toString());
                    } else {
                        // Otherwise the saved shipping address is cleared only if its id matches
                        // the edited one. For example, saved id 7 and edited id 7 clears it, while
                        // saved id 5 leaves it.
                        ReceiveAddressListInfo shippingAddress = AppRouter.getShippingAddress();
                        if (shippingAddress != null) {
                            if (shippingAddress.getId() == address.getId()) {
                                AppRouter.saveShippingAddress("");
                            }
                        }
                    }
                } else {
                    addView.onAddAddress();
                    addView.onSave();
                }
            }

            @Override
            public void onFail(String url, Throwable throwable) {
                addView.onAddAddress();
                // Unlike submitNew, only the exception type decides this branch; network
                // availability isn't checked.
                if (throwable instanceof NetworkErrorException) {
                    addView.onCancel();
                } else {
                    addView.onSearch(throwable.getMessage());
                }
            }
        }).execute();
    }

    @Override
    public void submitAddress(Map<String, Object> params, int position,
                             int addressId) {
        addView.setEditable(false);
        HttpClient.request(model.removeAddress(params)).callback(new HttpCallback<HttpResult<Object>>() {
            @Override
            public void onSuccess(String url, HttpResult<Object> result) {
                handleResult(url, result);
            }

            public void handleResult(String url, HttpResult<Object> result) {
                if (result.isSuccess()) {
                    addView.onAddAddress();
                    // position identifies the row for the view. addressId is the record compared
                    // against the saved shipping address.
                    addView.onSelect(position);
                    ReceiveAddressListInfo shippingAddress = AppRouter.getShippingAddress();
                    if (shippingAddress != null) {
                        if (shippingAddress.getId() == addressId) {
                            AppRouter.saveShippingAddress("");
                        }
                    }
                } else {
                    addView.onAddAddress();
                    addView.onLoad();
                }
            }

            @Override
            public void onFail(String url, Throwable throwable) {
                addView.onAddAddress();
                if (throwable instanceof NetworkErrorException) {
                    addView.onCancel();
                } else {
                    addView.onSearch(throwable.getMessage());
                }
            }
        }).execute();
    }

    @Override
    public void setSubmitEnabled(boolean isDrop) {
        // Requests the list network-first under the cache key "personal_receive_address". The
        // TypeToken supplies the full generic result type.
        HttpClient.request(model.getAddressList())
                .cacheKey("personal_receive_address")
                .type(new TypeToken<HttpResult<List<ReceiveAddressListInfo>>>() {

                }.getType())
                .cachePolicy(CachePolicy.networkFirst()).callback(new DataCallback<HttpResult<List<ReceiveAddressListInfo>>>() {
            @Override
            public void deliver(String url, HttpResult<List<ReceiveAddressListInfo>> result) {
                // deliver and onSuccess both hand off to dispatchAddressList, so both results take
                // the same path. isDrop is passed through unchanged.
                dispatchAddressList(result, isDrop);
            }

            @Override
            public void onSuccess(String url, HttpResult<List<ReceiveAddressListInfo>> result) {
                dispatchAddressList(result, isDrop);
            }

            @Override
            public void onFail(String url, Throwable throwable) {
                // Every failure is reported to ClassTracker before the view is updated.
                ClassTracker.report(throwable);
                // If the network is up and the exception isn't a NetworkErrorException, this calls
                // showLoading; otherwise it calls hideLoading.
                if (NetworkUtils.isNetworkAvailable() && !(throwable instanceof NetworkErrorException)) {
                    listView.showLoading();
                } else {
                    listView.hideLoading();
                }
            }

            @Override
            public boolean isAvailable() {
                // Returns true unconditionally. Unlike the other callbacks here, nothing checks
                // whether listView is attached.
                return true;
            }
        }).execute();
    }

    private void dispatchAddressList(HttpResult<List<ReceiveAddressListInfo>> result, boolean isDrop) {
        // A null result and a failed result both go to showLoading. Only a successful result
        // reaches showAddresses, and its data isn't checked for null.
        if (result == null || !result.isSuccess()) {
            listView.showLoading();
        } else {
            listView.showAddresses(result.data, isDrop);
        }
    }
}
