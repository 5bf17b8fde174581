package com.ralvadex.welfare.activity;

/**
 * 申请退货页的基类：与其他商城页一样在onCreate中注入路由参数
 */
class BaseWelfareActivity extends BaseRouterActivity {
}
