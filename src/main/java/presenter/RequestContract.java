package presenter;

import java.util.HashMap;

import okhttp3.RequestBody;

public class RequestContract {

    public interface RequestView extends MvpContract.View2<RequestPresenter> {

        void onLoadStart();

        void showMessage(String str);

        void onLoadEnd();

        void showEmpty();
    }

    public interface RequestPresenter extends MvpContract.Presenter {

        /**
         * There are two ways to send a request: form fields as a HashMap, or a prebuilt
         * RequestBody.
         */
        void requestForm(HashMap<String, String> params);

        void requestBody(RequestBody body);
    }
}
