package com.ralvadex.taoche.bean;

import com.drarono.ssp.ad.bean.AdBean;

/** One ad of the used-car pages: the ad itself, with the pid of the slot it answered. */
public class TaoCheAdDetailBean extends AdBean {
}
