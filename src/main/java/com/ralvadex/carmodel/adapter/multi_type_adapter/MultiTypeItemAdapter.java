package com.ralvadex.carmodel.adapter.multi_type_adapter;

import com.ralvadex.carmodel.common.base.adapter.multitype.MultiTypeAdapter;

/**
 * The multi-type adapter the promotion detail page gets from MultiTypeAdapterFactory; its binders
 * are registered by the page.
 */
public class MultiTypeItemAdapter extends MultiTypeAdapter {
}
