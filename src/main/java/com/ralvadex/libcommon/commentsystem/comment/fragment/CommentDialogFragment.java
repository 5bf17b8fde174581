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

/**
 * A bottom dialog of the given height that holds a comment list. Once its view exists it tells
 * its host (the parent fragment or the activity, when it is an OnViewLoadListener), which then
 * hands it the CommentFragment to show through initView.
 */
public class CommentDialogFragment extends DialogFragment {

    private static final String HEIGHT = "height";

    private int height;

    public interface OnViewLoadListener {
        void onViewLoaded();
    }

    public static CommentDialogFragment newInstance(int height) {
        CommentDialogFragment fragment = new CommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(HEIGHT, height);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.component_comment_bottom_dialog);
        height = getArguments() != null ? getArguments().getInt(HEIGHT) : 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comment_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OnViewLoadListener listener = null;
        if (getParentFragment() instanceof OnViewLoadListener) {
            listener = (OnViewLoadListener) getParentFragment();
        } else if (getActivity() instanceof OnViewLoadListener) {
            listener = (OnViewLoadListener) getActivity();
        }
        if (listener != null) {
            listener.onViewLoaded();
        }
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

    /**
     * Shows the comment list in the dialog.
     */
    public void initView(CommentFragment commentFragment) {
        if (commentFragment == null || !isAdded()) {
            return;
        }
        commentFragment.setDialogHeight(height);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.comment_dialog_fl, commentFragment)
                .commitAllowingStateLoss();
    }
}
