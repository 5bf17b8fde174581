package presenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Listener of the clue forms: the item views (name, phone, city, car, dealer, code, commit rows)
 * and the form helpers report input and clicks through it, and each page overrides what it
 * handles. Every method does nothing unless overridden; a method that the item views call also
 * passes its event on to the other names under which pages handle it (onDealerClick to
 * onSelectDealer and onDealerSelect, onCommit to onSubmit and onSubmitClick, ...).
 */
public abstract class ClueCallback {

    public void bindCodeView(TextView codeView) {
        onSendCodeViewReady(codeView);
    }

    public void onAgreementChanged(boolean checked) {
    }

    public void onAreaSelected(String area) {
    }

    public void onCallPhoneChanged(String callPhone) {
    }

    public void onCanAskChanged(boolean canAsk) {
    }

    public void onCancel() {
    }

    public void onCancelled() {
    }

    public void onCarInfoChanged(String serialName, String serialId, String carId, String carName, String year) {
        onCarSelected(serialName, serialId, carId, carName, year);
    }

    public void onCarInfoRequested(String crId) {
    }

    public void onCarItemClick() {
    }

    public void onCarRefresh(String source) {
    }

    public void onCarSelected(String carName, String serialId, String carId, String carImage, String carColor) {
    }

    public void onCarSwitched(String source) {
    }

    public void onCarsChecked(boolean allCarChecked, boolean primaryDealerChecked, boolean secondaryDealerChecked) {
    }

    public void onChannelInput(String data) {
    }

    public void onCheckChanged(boolean isChecked, boolean v1, boolean v2) {
    }

    public void onCityChanged(String cityId) {
        onCityIdChanged(cityId);
    }

    public void onCityClick() {
    }

    public void onCityClick(TextView cityText) {
    }

    public void onCityIdChanged(String cId) {
    }

    public void onCityLocated(TextView cityView) {
    }

    public void onCityPopupRequest(String cityName, LinearLayout contentView, ImageView arrowView) {
    }

    public void onClear() {
    }

    public void onClearInput() {
    }

    public void onClickCity() {
        onCityClick();
    }

    public void onCloseClick() {
    }

    public void onCodeChanged(String code) {
        onVerifyCodeInput(code);
    }

    public void onCommit(boolean auto) {
        onSubmit(auto);
        onSubmitClick(auto);
    }

    public void onCommitClick(TextView v) {
    }

    public void onCommitEnabledChanged(boolean enabled) {
    }

    public void onConfirmClick(boolean isInputWindow) {
    }

    public void onDataLoaded() {
    }

    public void onDealerClick() {
        onSelectDealer();
        onDealerSelect();
    }

    public void onDealerSelect() {
    }

    public void onDismiss() {
    }

    public void onEmptyClick() {
    }

    public void onError(String param) {
    }

    public void onErrorEvent(String error) {
    }

    public void onFieldsEvent(String inqUserType, String itemKey, String mobile, String querySource, String refId) {
    }

    public void onFlagsEvent(boolean arg1, boolean arg2, boolean arg3) {
    }

    public void onFocusChanged(String field) {
    }

    public void onIgnored() {
    }

    public void onIgnored(String reason) {
    }

    public void onInputChanged(String text) {
    }

    public void onInquiryTypeSelect(String inquiryType) {
    }

    public void onItemAction(int eventType, Object data, View view, int position) {
    }

    public void onItemClick(int position, Object item, View v, int from) {
    }

    public void onLoginChecked(boolean isLoggedIn) {
    }

    public void onMessageEvent(String message) {
    }

    public void onMobileChanged(EditText editText, String mobile) {
    }

    public void onNameChanged(String text) {
        onNameInput(text);
        onCallPhoneChanged(text);
        onUserNameChanged(text);
    }

    public void onNameInput(String name) {
    }

    public void onOtherEvent() {
    }

    public void onPageEvent() {
    }

    public void onParamValidChanged(boolean paramValid) {
    }

    public void onPhoneBind(EditText editText, String phone) {
    }

    public void onPhoneChanged(EditText phoneEditText, String text) {
        onPhoneInput(phoneEditText, text);
        onMobileChanged(phoneEditText, text);
    }

    public void onPhoneChanged(String phone) {
    }

    public void onPhoneInput(EditText codeEditText, String phone) {
    }

    public void onPhoneRequiredChanged(boolean phoneRequired) {
    }

    public void onPreview() {
    }

    public void onPriceClick(TextView want_price) {
    }

    public void onProtocolChanged(String crId) {
    }

    public void onProtocolChanged(boolean isChecked) {
    }

    public void onProtocolChecked(boolean checked) {
        onProtocolChanged(checked);
        onAgreementChanged(checked);
    }

    public void onRefresh() {
    }

    public void onRefreshRequested() {
    }

    public void onRefreshRequested(String reason) {
    }

    public void onRequestInquiry(String serialId) {
    }

    public void onReset() {
    }

    public void onSafetyIconClick(String content, LinearLayout anchor, ImageView icon) {
        onSecurityClick(content, anchor, icon);
        onShowPopup(content, anchor, icon);
        onShowBrlPopup(content, anchor, icon);
    }

    public void onSecurityClick(String content, LinearLayout view, ImageView securityView) {
    }

    public void onSelectChanged(boolean first, boolean second, boolean third) {
        onSerialFlagsChanged(first, second, third);
        onCarsChecked(first, second, third);
        onCheckChanged(first, second, third);
        onSelectionChanged(first, second, third);
    }

    public void onSelectDealer() {
    }

    public void onSelectionChanged(boolean selected, boolean dataValid, boolean csIdValid) {
    }

    public void onSendCodeViewReady(TextView sendCodeView) {
    }

    public void onSerialChanged(String serialId) {
    }

    public void onSerialFlagsChanged(boolean serial1Selected, boolean serial2Selected, boolean serial3Selected) {
    }

    public void onSerialSelected(String requestSerailId) {
    }

    public void onShowBrlPopup(String title, LinearLayout llBar, ImageView ivClose) {
    }

    public void onShowPopup(String dataClickBpt, LinearLayout assuranceLayout, ImageView infoButton) {
    }

    public void onSourceChanged(String source) {
        onCarRefresh(source);
        onRefreshRequested(source);
    }

    public void onStateChanged(boolean infoChanged, boolean infoValid, boolean submitEnable) {
    }

    public void onSubmit(boolean noDealerSelection) {
    }

    public void onSubmitClick(boolean dealerListAvailable) {
    }

    public void onSubmitEnabledChanged(boolean canClick) {
    }

    public void onTextAction(TextView target) {
    }

    public void onTextChanged(String value) {
    }

    public void onTextClick(String text) {
    }

    public void onTextClick(TextView protocol) {
    }

    public void onTextEvent(String text) {
    }

    public void onTipClick(TextView phoneTip) {
    }

    public void onTipsClick() {
    }

    public void onUserNameChanged(String name) {
    }

    public void onValueEvent(String type) {
    }

    public void onVerifyCodeInput(String verifyCode) {
    }
}
