package com.drarono.autoeasy.module.login;

import android.support.annotation.IdRes;

/**
 * ButterKnife's final copy of this module's R: the resources that the module's @BindView and @OnClick
 * annotations name. The numbers only feed the annotations; the _ViewBinding classes read R by name.
 */
public final class R2 {
	public static final class id {
		@IdRes
		public static final int btn_get_msg_code = 0x7f0c0001;

		@IdRes
		public static final int btn_login = 0x7f0c0002;

		@IdRes
		public static final int circle_img_user = 0x7f0c0003;

		@IdRes
		public static final int et_dynamic_pwd = 0x7f0c0004;

		@IdRes
		public static final int et_phone_number = 0x7f0c0005;

		@IdRes
		public static final int focus_view = 0x7f0c0006;

		@IdRes
		public static final int group_third = 0x7f0c0007;

		@IdRes
		public static final int iv_big_v = 0x7f0c0008;

		@IdRes
		public static final int iv_clear_dynamic_pwd = 0x7f0c0009;

		@IdRes
		public static final int iv_clear_phone_number = 0x7f0c000a;

		@IdRes
		public static final int iv_qqlogin = 0x7f0c000b;

		@IdRes
		public static final int iv_safe = 0x7f0c000c;

		@IdRes
		public static final int iv_wblogin = 0x7f0c000d;

		@IdRes
		public static final int iv_wxlogin = 0x7f0c000e;

		@IdRes
		public static final int tv_change_login = 0x7f0c000f;

		@IdRes
		public static final int tv_desc = 0x7f0c0010;

		@IdRes
		public static final int tv_forget_pwd = 0x7f0c0011;

		@IdRes
		public static final int tv_name = 0x7f0c0012;

		@IdRes
		public static final int tv_text = 0x7f0c0013;

		@IdRes
		public static final int tv_title = 0x7f0c0014;

		@IdRes
		public static final int user_policy = 0x7f0c0015;

		@IdRes
		public static final int view_safe = 0x7f0c0016;
	}
}
