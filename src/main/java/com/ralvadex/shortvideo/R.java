package com.ralvadex.shortvideo;

public final class R {

    public final static class style {
        public static final int ActivityCommonAnimation = 2131689472;

        public static final int YCAppBaseTheme = 2131689926;
        public static final int YCAppTheme                = 2131689927;

        public static final int App_Button                               = 2131689479;

        public static final int cheyou_publish_dialog_anim               = 2131689981;
        public static final int ShareDialog                              = 2131689724;
        public static final int dialog_appCompat                         = 2131690010;
        public static final int NoTitle                                  = 2131689675;
        public static final int txt_app_biaoti                           = 2131690127;
        public static final int txt_app_common                           = 2131690128;
        public static final int txt_app_fuzhu                            = 2131690129;

        public static final int shortvideo_ConfirmDialogStyle=2131690097;
        public static final int shortvideo_DialogFragmentStyle=2131690098;
        public static final int shortvideo_action_sheet_animation=2131690099;
        public static final int shortvideo_dialog_bottom=2131690101;
        public static final int shortvideo_dialog=2131690100;
        public static final int shortvideo_loading_dialog=2131690102;


    }

    public final static class styleable {

        public static final int[] VipIcon = new int[] {
                android.R.attr.textStyle, 2130969369, 2130969373,
                2130969374, 2130969942
        };
        public static final int VipIcon_android_textStyle = 0;
        public static final int VipIcon_nameColor        = 1;
        public static final int VipIcon_needAlignCenter  = 2;
        public static final int VipIcon_neesWhite        = 3;
        public static final int VipIcon_textSize         = 4;

        public static final int[] base_TCActivityTitle = new int[] {
                2130968656, 2130968657,
                2130968658, 2130968659
        };
        public static final int base_TCActivityTitle_base_backText  = 0;
        public static final int base_TCActivityTitle_base_canBack   = 1;
        public static final int base_TCActivityTitle_base_moreText  = 2;
        public static final int base_TCActivityTitle_base_titleText = 3;

        public static final int[] publish_RangeSlider = new int[] {
                2130969555, 2130969556, 2130969557,
                2130969558, 2130969559, 2130969560,
                2130969561, 2130969562, 2130969567,
                2130969568
        };
        public static final int publish_RangeSlider_publish_leftThumbDrawable  = 0;
        public static final int publish_RangeSlider_publish_leftThumbIndex     = 1;
        public static final int publish_RangeSlider_publish_lineColor          = 2;
        public static final int publish_RangeSlider_publish_lineHeight         = 3;
        public static final int publish_RangeSlider_publish_maskColor           = 4;
        public static final int publish_RangeSlider_publish_midThumbDrawable   = 5;
        public static final int publish_RangeSlider_publish_rightThumbDrawable = 6;
        public static final int publish_RangeSlider_publish_rightThumbIndex    = 7;
        public static final int publish_RangeSlider_publish_thumbWidth         = 8;
        public static final int publish_RangeSlider_publish_tickCount          = 9;

        public static final int[] publish_TCReversalSeekBar = new int[] {
                2130969563, 2130969564, 2130969565,
                2130969566
        };
        public static final int publish_TCReversalSeekBar_publish_rs_backgroundColor    = 0;
        public static final int publish_TCReversalSeekBar_publish_rs_pointerBackground  = 1;
        public static final int publish_TCReversalSeekBar_publish_rs_progress           = 2;
        public static final int publish_TCReversalSeekBar_publish_rs_progressColor      = 3;

        public static final int[] publish_circleProgressBarWithImage = new int[] {
                2130969553, 2130969554, 2130969693,
                2130969694, 2130969695
        };
        public static final int publish_circleProgressBarWithImage_publish_image_betaAngle          = 0;
        public static final int publish_circleProgressBarWithImage_publish_image_circleWidth        = 1;
        public static final int publish_circleProgressBarWithImage_shortvideo_round_progress_color   = 2;
        public static final int publish_circleProgressBarWithImage_shortvideo_round_progress_radius = 3;
        public static final int publish_circleProgressBarWithImage_shortvideo_round_progress_width  = 4;

        public static final int[] shortvideo_AvatarImageView = new int[] {
                2130969660, 2130969661, 2130969662,
                2130969663, 2130969664, 2130969665
        };
        public static final int shortvideo_AvatarImageView_shortvideo_aiv_BoarderColor     = 0;
        public static final int shortvideo_AvatarImageView_shortvideo_aiv_BoarderWidth     = 1;
        public static final int shortvideo_AvatarImageView_shortvideo_aiv_CornerRadius     = 2;
        public static final int shortvideo_AvatarImageView_shortvideo_aiv_TextColor        = 3;
        public static final int shortvideo_AvatarImageView_shortvideo_aiv_TextMaskRatio    = 4;
        public static final int shortvideo_AvatarImageView_shortvideo_aiv_TextSizeRatio    = 5;

        public static final int[] shortvideo_BannerLayout = new int[] {
                2130969666, 2130969668, 2130969679,
                2130969682, 2130969683, 2130969686,
                2130969687, 2130969697
        };
        public static final int shortvideo_BannerLayout_shortvideo_autoPlaying   = 0;
        public static final int shortvideo_BannerLayout_shortvideo_centerScale   = 1;
        public static final int shortvideo_BannerLayout_shortvideo_indicator_h   = 2;
        public static final int shortvideo_BannerLayout_shortvideo_interval      = 3;
        public static final int shortvideo_BannerLayout_shortvideo_itemSpace     = 4;
        public static final int shortvideo_BannerLayout_shortvideo_moveSpeed     = 5;
        public static final int shortvideo_BannerLayout_shortvideo_orientation   = 6;
        public static final int shortvideo_BannerLayout_shortvideo_showIndicator = 7;

        public static final int[] shortvideo_ExpandableTextView = new int[] {
                2130969685
        };
        public static final int shortvideo_ExpandableTextView_shortvideo_max_lines = 0;

        public static final int[] shortvideo_MRadioButton = new int[] {
                2130969678, 2130969680, 2130969681
        };
        public static final int shortvideo_MRadioButton_shortvideo_indicator_color  = 0;
        public static final int shortvideo_MRadioButton_shortvideo_indicator_height = 1;
        public static final int shortvideo_MRadioButton_shortvideo_indicator_width  = 2;

        public static final int[] shortvideo_ReactLoading = new int[] {
                2130969684
        };
        public static final int shortvideo_ReactLoading_shortvideo_loading_color = 0;

        public static final int[] shortvideo_RecyclerViewBannerBase = new int[] {
                2130969666, 2130969671, 2130969672,
                2130969673, 2130969674, 2130969675,
                2130969676, 2130969677, 2130969682,
                2130969687, 2130969697
        };
        public static final int shortvideo_RecyclerViewBannerBase_shortvideo_autoPlaying                = 0;
        public static final int shortvideo_RecyclerViewBannerBase_shortvideo_indicatorGravity           = 1;
        public static final int shortvideo_RecyclerViewBannerBase_shortvideo_indicatorMarginBottom      = 2;
        public static final int shortvideo_RecyclerViewBannerBase_shortvideo_indicatorMarginLeft        = 3;
        public static final int shortvideo_RecyclerViewBannerBase_shortvideo_indicatorMarginRight       = 4;
        public static final int shortvideo_RecyclerViewBannerBase_shortvideo_indicatorSelectedSrc       = 5;
        public static final int shortvideo_RecyclerViewBannerBase_shortvideo_indicatorSpace             = 6;
        public static final int shortvideo_RecyclerViewBannerBase_shortvideo_indicatorUnselectedSrc     = 7;
        public static final int shortvideo_RecyclerViewBannerBase_shortvideo_interval                   = 8;
        public static final int shortvideo_RecyclerViewBannerBase_shortvideo_orientation                = 9;
        public static final int shortvideo_RecyclerViewBannerBase_shortvideo_showIndicator              = 10;

        public static final int[] shortvideo_RoundImageView = new int[] {
                2130969691
        };
        public static final int shortvideo_RoundImageView_shortvideo_radius = 0;

        public static final int[] shortvideo_RoundRectProgressBar = new int[] {
                2130969688, 2130969689, 2130969690
        };
        public static final int shortvideo_RoundRectProgressBar_shortvideo_progress_color  = 0;
        public static final int shortvideo_RoundRectProgressBar_shortvideo_progress_radius = 1;
        public static final int shortvideo_RoundRectProgressBar_shortvideo_progress_width  = 2;

        public static final int[] shortvideo_RoundRecyclerView = new int[] {
                2130969692
        };
        public static final int shortvideo_RoundRecyclerView_shortvideo_recycler_radius = 0;

        public static final int[] shortvideo_circleProgressBar = new int[] {
                2130969667, 2130969669, 2130969670,
                2130969696
        };
        public static final int shortvideo_circleProgressBar_shortvideo_betaAngle   = 0;
        public static final int shortvideo_circleProgressBar_shortvideo_circleWidth = 1;
        public static final int shortvideo_circleProgressBar_shortvideo_firstColor  = 2;
        public static final int shortvideo_circleProgressBar_shortvideo_secondColor = 3;
    }
}
