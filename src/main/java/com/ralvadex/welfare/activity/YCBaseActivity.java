package com.ralvadex.welfare.activity;

/**
 * 下单页的基类：与其他商城页一样在onCreate中注入路由参数
 */
class YCBaseActivity extends BaseRouterActivity {
}
