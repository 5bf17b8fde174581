package com.ralvadex.libcommon.commentsystem.comment.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ralvadex.lib.func.comment.R;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.been.DetailNewComment;
import com.ralvadex.libcommon.commentsystem.comment.listener.OnNewCommentListener;
import com.ralvadex.libcommon.commentsystem.observer.CommentObservable;
import com.ralvadex.libcommon.commentsystem.util.ModelServiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies of a comment in a bottom dialog of the given height (the list was itself in a
 * dialog). When it closes, the replies written or deleted here are handed to the list through
 * CommentObservable, as the reply page does.
 */
public class CommentDetailDialogFragment extends DialogFragment implements OnNewCommentListener {

    private static final String COMMENT_BEAN = "commentBean";
    private static final String THEME = "theme";
    private static final String POS = "pos";
    private static final String HEIGHT = "height";

    private CommentDetailFragment detailFragment;
    private int height;

    public static CommentDetailDialogFragment newInstance(CommonCommentBean commentBean, int theme, int pos, int height) {
        CommentDetailDialogFragment fragment = new CommentDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(COMMENT_BEAN, commentBean);
        bundle.putInt(THEME, theme);
        bundle.putInt(POS, pos);
        bundle.putInt(HEIGHT, height);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.component_comment_bottom_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comment_detail_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        height = args.getInt(HEIGHT);
        CommonCommentBean commentBean = (CommonCommentBean) args.getSerializable(COMMENT_BEAN);
        detailFragment = CommentDetailFragment.newInstance(commentBean, args.getInt(THEME), args.getInt(POS), true);
        detailFragment.setOnNewCommentListener(this);
        detailFragment.setOnBackListener(new CommentDetailFragment.OnBackListener() {
            @Override
            public void back() {
                dismissAllowingStateLoss();
            }
        });
        getChildFragmentManager().beginTransaction()
                .replace(R.id.comment_dialog_fl, detailFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        if (detailFragment != null) {
            detailFragment.getNewComment();
        }
        super.onDestroyView();
    }

    @Override
    public void onNewComment(CommonCommentBean commonCommentBean, String content, List<DetailNewComment> detailNewComment,
                             int position, int size) {
        if (commonCommentBean == null) {
            return;
        }
        if (detailNewComment != null && ModelServiceUtil.isLogin()) {
            List<CommonCommentBean.Replies> replies = commonCommentBean.getReplies();
            if (replies == null) {
                replies = new ArrayList<>();
                commonCommentBean.setReplies(replies);
            }
            for (DetailNewComment newComment : detailNewComment) {
                CommonCommentBean.Replies reply = new CommonCommentBean.Replies();
                reply.setShowName(ModelServiceUtil.getNickName());
                reply.setUserId(ModelServiceUtil.getUserId() + "");
                reply.setContent(newComment.content);
                reply.setId(newComment.id);
                replies.add(0, reply);
            }
            int change = detailNewComment.size() - size;
            commonCommentBean.setReplyCount(commonCommentBean.getReplyCount() + change);
            commonCommentBean.setNewCommentCount(change);
        }
        commonCommentBean.setPostion(position);
        commonCommentBean.setClickType("COMMENT_DETAIL_REPLY");
        CommentObservable.getInstance().addData(commonCommentBean);
    }
}
