/*
 * Drives the detail screen of a car report as one RecyclerView whose rows are mixed
 * ICarReportDetail items. Each item's getDataType code, 8 to 14, picks the layout in getLayoutId
 * and the binding branch in bindData, so a new row kind needs the same code in both methods.
 * Question and answer text is sanitized before display, pictures are sized to a fixed width that
 * keeps their aspect ratio, and similar reports reuse QaCarReportView. Lookup helpers return data
 * indices of the car card and of the first similar report, and appendSimilarData pages more
 * similar reports onto the end of the shared list.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.view.ClueCarView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.CarReportAnswerContent;
import com.ralvadex.libinteraction_qa.model.CarReportCard;
import com.ralvadex.libinteraction_qa.model.CarReportPic;
import com.ralvadex.libinteraction_qa.model.CarReportQuestionContent;
import com.ralvadex.libinteraction_qa.model.CarReportSimilar;
import com.ralvadex.libinteraction_qa.model.ICarReportDetail;
import com.ralvadex.libinteraction_qa.model.QaPhoto;
import com.ralvadex.libinteraction_qa.widgets.QaCarReportView;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class QACarReportDetailAdapter extends CommonRecycleViewAdapter<ICarReportDetail> {
    public static final String LOAN_STATE_KEY = "loanState";

    /**
     * Target pixel width for report pictures: the screen width minus 40dp, computed once in the
     * constructor. For example, a 1080px screen at density 3 gives 1080 - 120 = 960.
     */
    private final int imageWidth;

    public QACarReportDetailAdapter(Context context, List<ICarReportDetail> iCarReportDetails) {
        super(context, iCarReportDetails);
        imageWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(
                40.0f);
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, ICarReportDetail data) {
        // Each branch also checks the item's class before casting. An item whose type code and
        // class disagree is left unbound instead of throwing ClassCastException.
        final int dataType = holder.getItemViewType();
        if (dataType == 8) {
            if (data instanceof CarReportQuestionContent) {
                final CarReportQuestionContent questionContent = (CarReportQuestionContent) data;
                final TextView tvQuestionContent = (TextView) holder.getView(R.id
                        .qa_tv_report_question_content);
                tvQuestionContent.setText(TextSanitizer.sanitize(questionContent.content));
            }
        } else if (dataType == 9) {
            if (data instanceof CarReportAnswerContent) {
                final CarReportAnswerContent answerContent = (CarReportAnswerContent) data;
                final TextView tvAnswerContent = (TextView) holder.getView(R.id
                        .qa_tv_report_answer_content);
                final TextView tvQuestionPart = (TextView) holder.getView(R.id.qa_tv_part);
                tvAnswerContent.setText(TextSanitizer.sanitize(answerContent.content));
                // The two leading spaces reserve room for the icon: the image span covers only
                // index 0, and the second space stays as a gap before the label.
                String contentTitle = "  问题部件：" + answerContent.partNames;
                SpannableString partNames =
                        new SpannableString(contentTitle);
                Drawable dr = context.getResources().getDrawable(R
                        .drawable.interaction_qa_ic_yinhao);
                // A drawable has empty bounds until they are set, and ImageSpan sizes itself from
                // those bounds, so they are set to the intrinsic size before the span is built.
                dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(dr);
                partNames.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvQuestionPart.setText(partNames);
            }
        } else if (dataType == 11) {
            if (data instanceof CarReportCard) {
                final CarReportCard carCard = (CarReportCard) data;
                // showEnquiry is written back onto the card model before binding: 1 when a
                // reference price is present, 0 when it is null or empty.
                if (TextUtils.isEmpty(carCard.referPrice)) {
                    carCard.showEnquiry = 0;
                } else {
                    carCard.showEnquiry = 1;
                }
                final ClueCarView viewById = (ClueCarView) holder.getView(R.id.qa_clue_car);
                viewById.bindData("yonchebaogao", carCard);
                viewById.setInterface(new ClueCarView.EnquiryCallback() {
                    @Override
                    public void onEnquiry(String inquirySpecId) {

                    }
                });
            }
        } else if (dataType == 10) {
            if (data instanceof CarReportPic) {
                QaPhoto photo = ((CarReportPic) data).qaPhoto;
                if (photo != null) {
                    final ImageView qaInfoIv = (ImageView) holder.getView(R.id
                            .interaction_qa_info_iv);
                    final ViewGroup.LayoutParams layoutParams = qaInfoIv.getLayoutParams();
                    int width = photo.width;
                    int height = photo.height;
                    // Zero dimensions are raised to 1 so the ratio below never divides by zero. A
                    // photo with both sizes missing is laid out as a square.
                    if (width == 0) {
                        width = 1;
                    }
                    if (height == 0) {
                        height = 1;
                    }
                    layoutParams.width = imageWidth;
                    // Multiplying before dividing keeps integer precision. For example, an 800x600
                    // photo at imageWidth 960 gives 960 * 600 / 800 = 720.
                    layoutParams.height = imageWidth * height / width;
                    qaInfoIv.setLayoutParams(layoutParams);
                    ImageLoader.load(photo.detailPath).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG)
                            .setCornerRadius((int) context.getResources()
                                    .getDimension(R.dimen.x6)).into(qaInfoIv);
                }
            }
        } else if (dataType == 12) {
            if (data instanceof CarReportSimilar) {
                final CarReportSimilar carReport = (CarReportSimilar) data;
                QaCarReportView carReportView = (QaCarReportView) holder.getView(R.id
                        .qa_report_view);
                carReportView.setData(carReport, false);
            }
        }
    }

    @Override
    public int getLayoutId(int position) {
        // The argument is matched against the type codes. Codes 13 and 14 get static layouts that
        // bindData never fills, and any unknown code falls back to the question-content layout.
        if (position == 8) {
            return R.layout.interaction_qa_report_question_content;
        } else if (position == 9) {
            return R.layout.interaction_qa_report_answer_content;
        } else if (position == 11) {
            return R.layout.interaction_qa_report_car_card;
        } else if (position == 10) {
            return R.layout.interaction_qa_report_pic_item;
        } else if (position == 12) {
            return R.layout.interaction_qa_car_report_item;
        } else if (position == 13) {
            return R.layout.interaction_qa_report_space_item;
        } else if (position == 14) {
            return R.layout.interaction_qa_report_similar_title;
        }
        return R.layout.interaction_qa_report_question_content;
    }

    @Override
    protected boolean isClickableType(int viewType) {
        // Only car-card, picture and similar-report rows count as clickable; text, spacer and
        // title rows do not.
        if (viewType == 12
                || viewType == 10
                || viewType == 11) {
            return true;
        }
        return false;
    }

    @Override
    public int getDataItemViewType(int position) {
        // The row type comes straight from the model, so each ICarReportDetail decides its own
        // layout and binding branch.
        return data.get(position).getDataType();
    }

    /**
     * 获取车卡的位置
     */
    public int findCarCardPosition() {
        // Returns the index in data of the first row with type 11, or -1 when the list is missing
        // or holds none. The header count is not added, unlike in the positions appendSimilarData
        // reports.
        if (data == null) {
            return -1;
        }
        for (int position = 0; position < data.size(); position++) {
            if (data.get(position).getDataType() == 11) {
                return position;
            }
        }
        return -1;
    }

    /**
     * 获取相似问题的起始位置
     */
    public int findSimilarPosition() {
        // Uses the same scan as findCarCardPosition, but for type 12, giving the index where
        // similar reports begin, or -1 when there are none.
        if (data == null) {
            return -1;
        }
        for (int position = 0; position < data.size(); position++) {
            if (data.get(position).getDataType() == 12) {
                return position;
            }
        }
        return -1;
    }

    /**
     * 添加相关问题
     */
    public void appendSimilarData(List<CarReportSimilar> carReportQaBeans) {
        // A null or empty page returns early, so no zero-length insert is reported.
        if (CollectionUtils.isEmpty(carReportQaBeans)) {
            return;
        }
        // count is the first new data index, and adding the header count turns it into the adapter
        // position from which the whole list is reported inserted.
        int count = data.size();
        data.addAll(carReportQaBeans);
        notifyItemRangeInserted(count + getHeaderCount(), carReportQaBeans.size());
    }
}
