/*
 * Registers six invoice-area screens in a shared route table and takes them out again. handle puts
 * one RouteInfo per screen, keyed by a Chinese title. Each RouteInfo is built from the activity
 * class, that class's fully qualified name, a deep-link URI and that same title. remove deletes
 * exactly those six keys.
 */
package com.drarono.router;

import com.ralvadex.invoice.view.InvoiceDetailActivity;
import com.ralvadex.invoice.view.InvoiceHomeActivity;
import com.ralvadex.invoice.view.InvoicePriceListActivity;
import com.ralvadex.invoice.view.InvoicePriceSerialListActivity;
import com.ralvadex.invoice.view.InvoicePublishActivity;
import com.ralvadex.invoice.view.TransactionPriceActivity;
import com.alvovik.route.annotation.model.RouteInfo;

import java.util.Map;

public class InvoiceRouteInfoTable implements RouteInfoTable {
	@Override
	public void handle(Map<String, RouteInfo> infoMap) {
		// Map.put replaces any entry already under an equal key, so if another table uses this
		// title, whichever handle runs last wins. This URI uses the dotted drarono.app/xuanche.x
		// form, while the five below use draronoApp/xuanche/x.
		infoMap.put(
				"车主成交价",
				RouteInfo.build(TransactionPriceActivity.class,
						"com.ralvadex.invoice.view.TransactionPriceActivity",
						"ralvadex.yicheapp://drarono.app/xuanche.transactionprice",
						"车主成交价"));
		infoMap.put(
				"新的发票列表页",
				RouteInfo.build(InvoicePriceListActivity.class,
						"com.ralvadex.invoice.view.InvoicePriceListActivity",
						"ralvadex.yicheapp://draronoApp/xuanche/openInvoiceList",
						"新的发票列表页"));
		infoMap.put(
				"裸车价详情页",
				RouteInfo.build(InvoiceDetailActivity.class,
						"com.ralvadex.invoice.view.InvoiceDetailActivity",
						"ralvadex.yicheapp://draronoApp/xuanche/InvoiceDetail",
						"裸车价详情页"));
		infoMap.put(
				"车系发票列表页",
				RouteInfo.build(InvoicePriceSerialListActivity.class,
						"com.ralvadex.invoice.view.InvoicePriceSerialListActivity",
						"ralvadex.yicheapp://draronoApp/xuanche/InvoiceSerialVC",
						"车系发票列表页"));
		infoMap.put(
				"发票价首页",
				RouteInfo.build(InvoiceHomeActivity.class,
						"com.ralvadex.invoice.view.InvoiceHomeActivity",
						"ralvadex.yicheapp://draronoApp/xuanche/invoiceHomePage",
						"发票价首页"));
		infoMap.put(
				"上传发票页",
				RouteInfo.build(InvoicePublishActivity.class,
						"com.ralvadex.invoice.view.InvoicePublishActivity",
						"ralvadex.yicheapp://draronoApp/xuanche/UploadInvoice",
						"上传发票页"));
	}

	/**
	 * The keys must match handle's literals one for one, since a key put there but not listed here
	 * stays in the map.
	 */
	@Override
	public void remove(Map<String, RouteInfo> infoMap) {
		infoMap.remove("车主成交价");
		infoMap.remove("新的发票列表页");
		infoMap.remove("裸车价详情页");
		infoMap.remove("车系发票列表页");
		infoMap.remove("发票价首页");
		infoMap.remove("上传发票页");
	}
}
