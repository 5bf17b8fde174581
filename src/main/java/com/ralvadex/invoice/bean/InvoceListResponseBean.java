package com.ralvadex.invoice.bean;

/**
 * The answer of InvoiceApi's invoice list request, which no screen sends; nothing reads it.
 */
public class InvoceListResponseBean {
}
