package com.ralvadex.invoice.view;

import presenter.InvoicePublishFinalPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.ralvadex.carmodel.common.base.BaseCarModelActivity;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.SaveInvoceInsuranceBean;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;

import java.util.HashMap;

/**
 * Second step of the invoice upload: the costs around the price (tax, insurance, plate, service
 * and other fees), the price finally paid, how it was paid and a remark. The first step's values
 * arrive in the intent; the tax and insurance due for the car are filled in when the server
 * knows them. Submitting saves the whole invoice.
 */
public class InvoicePublishFinalActivity extends BaseCarModelActivity<InvoicePublishFinalPresenter> implements View.OnClickListener {

    private static final String EXTRA_PARAMS = "paramMap";
    private static final String TAG_TAX_INSURANCE = "S_TAG_TAX_INSURANCE";
    private static final String TAG_SAVE_INVOICE = "save_invoce";
    /** Values of the payment parameter. */
    private static final String PAYMENT_FULL = "1";
    private static final String PAYMENT_LOAN = "2";
    /** The result that closes the first step, which shows the success toast. */
    private static final int RESULT_SAVED = 1011;

    private HashMap<String, String> paramMap;
    private EditText purchaseTaxEdit;
    private EditText insuranceFeeEdit;
    private EditText licenseFeeEdit;
    private EditText otherFeeEdit;
    private EditText serviceFeeEdit;
    private EditText finalPriceEdit;
    private EditText remarkEdit;
    private RadioGroup paymentGroup;

    /**
     * @param params the first step's values, under the keys of ParamKeys6
     */
    public static void start(Activity activity, HashMap<String, String> params) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, InvoicePublishFinalActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        activity.startActivityForResult(intent, RESULT_SAVED);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_activity_publish_final);
        Object params = getIntent().getSerializableExtra(EXTRA_PARAMS);
        paramMap = params instanceof HashMap ? (HashMap<String, String>) params : new HashMap<String, String>();

        purchaseTaxEdit = findViewById(R.id.carmodel_et_purchase_tax);
        insuranceFeeEdit = findViewById(R.id.carmodel_et_insurance_fee);
        licenseFeeEdit = findViewById(R.id.carmodel_et_license_fee);
        otherFeeEdit = findViewById(R.id.carmodel_et_other_fee);
        serviceFeeEdit = findViewById(R.id.carmodel_et_service_fee);
        finalPriceEdit = findViewById(R.id.carmodel_et_final_price);
        remarkEdit = findViewById(R.id.carmodel_et_remark);
        paymentGroup = findViewById(R.id.carmodel_rg_payment);
        findViewById(R.id.carmodel_invoice_back).setOnClickListener(this);
        findViewById(R.id.carmodel_make_sure).setOnClickListener(this);

        presenter.loadTaxInsurance(TAG_TAX_INSURANCE, this);
    }

    @Override
    public InvoicePublishFinalPresenter createPresenter() {
        return new InvoicePublishFinalPresenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.carmodel_invoice_back) {
            finish();
        } else if (id == R.id.carmodel_make_sure) {
            if (TextUtils.isEmpty(getFinalPrice())) {
                ToastUtils.show("请填写落地价格");
                return;
            }
            presenter.saveInvoice(TAG_SAVE_INVOICE, this);
        }
    }

    public HashMap<String, String> getParamMap() {
        return paramMap;
    }

    private static String text(EditText edit) {
        return edit == null ? "" : edit.getText().toString().trim();
    }

    public String getPurchaseTax() {
        return text(purchaseTaxEdit);
    }

    public String getInsuranceFee() {
        return text(insuranceFeeEdit);
    }

    public String getLicenseFee() {
        return text(licenseFeeEdit);
    }

    public String getOtherFee() {
        return text(otherFeeEdit);
    }

    public String getServiceFee() {
        return text(serviceFeeEdit);
    }

    /** In ten thousands, as the user types it. */
    public String getFinalPrice() {
        return text(finalPriceEdit);
    }

    public String getPaymentMethod() {
        return paymentGroup != null && paymentGroup.getCheckedRadioButtonId() == R.id.carmodel_rb_loan
                ? PAYMENT_LOAN : PAYMENT_FULL;
    }

    public String getRemark() {
        return text(remarkEdit);
    }

    @Override
    public void onRequestStart(String tag) {
        if (TAG_SAVE_INVOICE.equals(tag)) {
            LoadingDialog.show(this);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        if (TAG_TAX_INSURANCE.equals(tag)) {
            if (result instanceof SaveInvoceInsuranceBean) {
                SaveInvoceInsuranceBean bean = (SaveInvoceInsuranceBean) result;
                fillIfEmpty(purchaseTaxEdit, bean.purchaseTax);
                fillIfEmpty(insuranceFeeEdit, bean.insuranceFee);
                fillIfEmpty(licenseFeeEdit, bean.licenseFee);
            }
        } else if (TAG_SAVE_INVOICE.equals(tag)) {
            LoadingDialog.dismiss(this);
            setResult(RESULT_SAVED);
            finish();
        }
    }

    /** The server's value goes only into a field that the user has left empty. */
    private static void fillIfEmpty(EditText edit, String value) {
        if (edit != null && !TextUtils.isEmpty(value) && edit.getText().length() == 0) {
            edit.setText(value);
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        if (TAG_SAVE_INVOICE.equals(tag)) {
            LoadingDialog.dismiss(this);
            ToastUtils.show("提交失败，请稍后重试");
        }
    }
}
