/*
 * Binds pages of LoanFinanceProduct results to list rows and tracks which rows are checked.
 * setList replaces or appends items and keeps mCheckMap, keyed by row position, in step with them;
 * on a first page it pre-checks recommended items among the top three. getView recycles rows
 * through ViewHolder and reads mCheckMap to set each checkbox, while callers read and write the
 * same map through getMap and setCheckMap. Tapping an adviser's phone row opens a confirm dialog
 * that can place the call. When the host is a LoanActivity, the dialog also reports whether the
 * call was made.
 */
package com.drarono.autoeasy.module.cartype.loan;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class LoanAdapter extends BaseListAdapter<LoanFinanceProduct> {
    public static final String TAG = "LoanAdapter";
    /**
     * Maps row position to checked flag. It is shared by reference with callers through getMap,
     * and in getView only positions that have an entry here override a recycled checkbox.
     */
    public HashMap<Integer, Boolean> mCheckMap;

    /**
     * The Activity given to the constructor, kept as a Context. It is used to start the call
     * intent and to detect a LoanActivity host.
     */
    private Context context;

    public LoanAdapter(Activity context) {
        super(context);
        this.context = context;
        mCheckMap = new HashMap<>();
     }

    /**
     * A pageIndex above 1 means append: the new items join mList, and pageSize unchecked keys are
     * added after the current map size. With pageSize 10, the first page has keys 0 to 9 and page
     * two adds 10 to 19. The number of keys added follows pageSize, not list.size(). Any other
     * pageIndex replaces the list, rebuilds the map from key 0 and then runs the default checks.
     */
    public void setList(ArrayList<LoanFinanceProduct> list, int pageIndex, int pageSize) {
        if (pageIndex > 1) {
            mList.addAll(list);
            int location = mCheckMap.size();
            for (int i = location; i < location + pageSize; i++) {
                mCheckMap.put(i, false);
            }
        } else {
        	if(mList != null) {
        		mList.clear();
        	} else {
        		mList = new ArrayList<LoanFinanceProduct>();
        	}
            mList.addAll(list);
            mCheckMap.clear();
            for (int i = 0; i < pageSize; i++) {
                mCheckMap.put(i, false);
            }
            handCheck(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 默认勾选前三项中带推荐标识的产品
     *
     * @param currentList 当前页数据
     */
    private void handCheck(ArrayList<LoanFinanceProduct> currentList){
        // Checks the recommended items among positions 0 to 2 and leaves later positions
        // unchecked. With fewer than three items, every recommended item is checked.
        int listSize = currentList.size();
        if(listSize>=3){
            for (int i=0;i<3;i++){
                if(currentList.get(i).getIsShowRecommendIcon()){
                    mCheckMap.put(i,true);
                    continue;
                }
            }
        }else{
            // On the first-page path from setList, mList has just been filled with exactly
            // currentList's items, so this bound equals currentList's size there.
            int listSizeAll = mList.size();
            for (int i=0;i<listSizeAll;i++){
                if(currentList.get(i).getIsShowRecommendIcon()){
                    mCheckMap.put(i,true);
                    continue;
                }
            }
        }
    }



    /**
     * Each check below sets visibility on both of its branches, because convertView may come back
     * from another position still showing that row's state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_loan_item, null);
            holder = new ViewHolder();
            holder.mCompanyName = (TextView) convertView.findViewById(R.id.tv_company_name);
            holder.mTag1 = (TextView) convertView.findViewById(R.id.tv_tag1);
            holder.mTag2 = (TextView) convertView.findViewById(R.id.tv_tag2);

            holder.mApplicationInformation = (TextView) convertView.findViewById(R.id.tv_application_information);
            holder.mScore = (TextView) convertView.findViewById(R.id.tv_score);
            holder.mScoreTitle = (TextView) convertView.findViewById(R.id.tv_score_title);
            holder.mPackage = (TextView) convertView.findViewById(R.id.tv_loan_package);
            holder.mPay = (TextView) convertView.findViewById(R.id.tv_pay);
            holder.mDiscount = (TextView) convertView.findViewById(R.id.tv_discount);
            holder.mTel = (TextView) convertView.findViewById(R.id.tv_tel);
            holder.mScoreNoData = (TextView) convertView.findViewById(R.id.tv_score_no_data);
            holder.mMonthlyPaymentText = (TextView) convertView.findViewById(R.id.tv_MonthlyPaymentText);
            holder.mTotalCostText = (TextView) convertView.findViewById(R.id.tv_TotalCostText);
            holder.mPackageName = (TextView) convertView.findViewById(R.id.tv_PackageName);
            holder.mApplyCount = (TextView) convertView.findViewById(R.id.tv_ApplyCount);

            holder.mPackageLayout = (LinearLayout) convertView.findViewById(R.id.ll_loan_package);
            holder.mPayLayout = (LinearLayout) convertView.findViewById(R.id.ll_pay);
            holder.mDiscountLayout = (LinearLayout) convertView.findViewById(R.id.ll_discount);

            holder.mTagLayout = (RelativeLayout) convertView.findViewById(R.id.ll_tag);
            holder.mTelLayout = (LinearLayout) convertView.findViewById(R.id.ll_tel);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.cb_check);
            holder.mCompanyNameImg = (ImageView) convertView.findViewById(R.id.iv_company_name);
            holder.mTelUserImg = (CircleImageView) convertView.findViewById(R.id.iv_user);
            holder.mItemLine = convertView.findViewById(R.id.adapter_loan_divide_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The fields below are set on every bind for the same reason: a recycled row still holds
        // the previous item's text.
        final LoanFinanceProduct item = getItem(position);
        //月供信息
        holder.mMonthlyPaymentText.setText(item.getMonthlyPaymentText());
        //总成本
        holder.mTotalCostText.setText("总成本" + item.getTotalCostText());
        //申请人数
        holder.mApplyCount.setText(item.getApplyCount() + "人申请");
        //套餐名称
        holder.mPackageName.setText(item.getPackageName());
        //公司名
        holder.mCompanyName.setText(item.getCompanyName());

        // The logo URL goes through ResourceUtils.resizeImage with "3", and then a path segment is
        // inserted before autoalbum. The adviser photo below is rewritten the same way.
        ImageLoader2.getInstance().displayImage(ResourceUtils.resizeImage(item.getCompanyLogoUrl(),
                "3").replace("autoalbum","wapimg-550-0/autoalbum"), holder.mCompanyNameImg);

        //pay 布局隐藏
        holder.mPayLayout.setVisibility(View.GONE);
        //Package 布局
        if (item.getPackageGiftValueAmount() == 0) {
            holder.mPackageLayout.setVisibility(View.GONE);
        } else {
            holder.mPackageLayout.setVisibility(View.VISIBLE);
            holder.mPackage.setText("贷款成功即送" + item.getPackageGiftValueAmount() + "礼包");
        }

        //优惠
        if (item.getMultiLabel().size() == 0) {
            holder.mDiscountLayout.setVisibility(View.GONE);
        } else {
            holder.mDiscountLayout.setVisibility(View.VISIBLE);
            // Labels are joined with ' ; ', so labels A and B show as 'A ; B'.
            String discountValue = TextUtils.join(" ; ", item.getMultiLabel());
            holder.mDiscount.setText(discountValue);
        }

        // The divider is hidden only when the row has neither discount labels nor a gift package,
        // that is, when both sections above are gone.
        if (item.getMultiLabel().size() == 0 && item.getPackageGiftValueAmount() == 0) {
            holder.mItemLine.setVisibility(View.GONE);
        } else {
            holder.mItemLine.setVisibility(View.VISIBLE);
        }

        // A score of exactly 0 counts as no rating: the placeholder shows and the score and its
        // title hide.
        if (item.getCommentScore() == 0) {
            holder.mScoreNoData.setVisibility(View.VISIBLE);
            holder.mScore.setVisibility(View.GONE);
            holder.mScoreTitle.setVisibility(View.GONE);
        } else {
            holder.mScoreNoData.setVisibility(View.GONE);
            holder.mScore.setVisibility(View.VISIBLE);
            holder.mScoreTitle.setVisibility(View.VISIBLE);
            holder.mScore.setText(String.valueOf(item.getCommentScore()));
        }

        // Tags start invisible so a recycled row shows none until the checks below decide.
        holder.mTag1.setVisibility(View.INVISIBLE);
        holder.mTag2.setVisibility(View.INVISIBLE);
        holder.mTagLayout.setVisibility(View.VISIBLE);

        // Requirement types 1, 2 and 3 map to strict, normal and loose. Any other value, including
        // 0, falls back to the normal label.
        switch (item.getCommonRequirementType()) {
            case 1:
                holder.mApplicationInformation.setText("严格");
                break;
            case 2:
                holder.mApplicationInformation.setText("一般");
                break;
            case 3:
                holder.mApplicationInformation.setText("宽松");
                break;
            default:
                holder.mApplicationInformation.setText("一般");
        }

        // isStringNull also treats the literal text "null" as empty, so a tag holding "null" is
        // hidden. With both tags empty the whole tag layout goes.
        if (isStringNull(item.getPackageFeatureIcon1()) && isStringNull(item.getPackageFeatureIcon2())) {
            holder.mTagLayout.setVisibility(View.GONE);
        } else {
            holder.mTagLayout.setVisibility(View.VISIBLE);

            if (!isStringNull(item.getPackageFeatureIcon1())) {
                holder.mTag1.setVisibility(View.VISIBLE);
                holder.mTag1.setText(item.getPackageFeatureIcon1());
            } else {
                holder.mTag1.setVisibility(View.GONE);
            }

            if (!isStringNull(item.getPackageFeatureIcon2())) {
                holder.mTag2.setVisibility(View.VISIBLE);
                holder.mTag2.setText(item.getPackageFeatureIcon2());
            } else {
                holder.mTag2.setVisibility(View.GONE);
            }

        }

        // The phone row needs both an adviser name and an Adviser400Tel value. If either is
        // missing, the whole row is hidden.
        if (isStringNull(item.getAdviserName()) || isStringNull(item.getAdviser400Tel())) {
            holder.mTelLayout.setVisibility(View.GONE);
        } else {
            holder.mTelLayout.setVisibility(View.VISIBLE);
            holder.mTel.setText(item.getAdviserName());

            // Clearing the image when there is no photo stops a recycled row from showing another
            // adviser's picture.
            if (!isStringNull(item.getAdviserPhoto())) {
                ImageLoader2.getInstance().displayImage(ResourceUtils.resizeImage(item.getAdviserPhoto(),
                        "3").replace("autoalbum","wapimg-550-0/autoalbum"), holder.mTelUserImg);

            } else {
                holder.mTelUserImg.setImageDrawable(null);
            }
            // The dial string is the number, then ';' and the extension when one exists. Number N
            // with extension E gives 'N;E', which the dialog shows and the intent dials as
            // 'tel:N;E'.
            String temp = item.getAdviser400Tel();
            if (!isStringNull(item.getAdviser400TelExt())) {
                temp += (";" + item.getAdviser400TelExt());
            }
            final String tel = temp;

            // A new listener is set on every bind, so the captured tel and item always belong to
            // the current position.
            holder.mTelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Returns early when the base adapter's mContext is null. The trace exit call
                    // runs on this path too, so every enter has a matching exit.
                    if(LoanAdapter.this.mContext==null){
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage(tel);
                    builder.setTitle("致电咨询");
                    builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_CALL dials directly instead of opening the dialer. The intent
                            // is started through context, the activity passed to the constructor.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                            if (context != null) {
                                context.startActivity(intent);
                            }

                            // Reports 1 after placing the call, and the cancel button reports 0.
                            // Either report is made only when the host is a LoanActivity.
                            if(context instanceof LoanActivity){
                                ((LoanActivity)context).getAdviserStatistics(item,1);
                            }
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if(context instanceof LoanActivity){
                                ((LoanActivity)context).getAdviserStatistics(item,0);
                            }

                        }
                    });

                    ResourceUtils.showDialog((Activity) mContext, builder.create());
                    NBSEventTraceEngine.onClickEventExit();

                }
            });
        }

        // Only a position with a map entry updates the checkbox. A position without one keeps
        // whatever state the recycled view had.
        if (mCheckMap.get(position)!=null) {
            holder.mCheckBox.setChecked(mCheckMap.get(position));
        }
        holder.mCheckBox.setVisibility(View.VISIBLE);

        return convertView;
    }

    /**
     * Null, the empty string and the literal text "null" all count as empty.
     */
    private static Boolean isStringNull(String s) {
        return s == null || s.equals("") || s.equals("null") ? true : false;
    }

    /**
     * Caches a row's child views, which are looked up once when the row is inflated and stored as
     * its tag.
     */
    public static class ViewHolder {

        TextView mCompanyName;
        TextView mTag1;
        TextView mTag2;
        TextView mApplicationInformation;
        TextView mScore;
        TextView mScoreTitle;
        TextView mTel;
        TextView mPackage;
        TextView mPay;
        TextView mDiscount;
        TextView mScoreNoData;
        TextView mMonthlyPaymentText;
        TextView mTotalCostText;
        TextView mPackageName;
        TextView mApplyCount;
        LinearLayout mTelLayout;
        LinearLayout mPackageLayout;
        LinearLayout mPayLayout;
        LinearLayout mDiscountLayout;
        RelativeLayout mTagLayout;
        ImageView mCompanyNameImg;
        CircleImageView mTelUserImg;
        public CheckBox mCheckBox;
        View mItemLine;
    }

    /**
     * Returns the live map itself, so a caller's changes show up in the next getView.
     */
    public HashMap<Integer, Boolean> getMap() {
        return mCheckMap;
    }

    /**
     * Marks one position. The change becomes visible only after the list redraws, since nothing
     * here calls notifyDataSetChanged.
     */
    public void setCheckMap(int position, Boolean isCheck) {
        this.mCheckMap.put(position,isCheck);
    }
}
