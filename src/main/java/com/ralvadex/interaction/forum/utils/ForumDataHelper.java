/*
 * Compares yyyy-MM-dd date strings and builds a fixed sample list of forum groups. isSameDay
 * parses both strings to midnight of their day with one formatter and passes them to isSameDate,
 * which requires equal millisecond values, so only the same calendar day matches.
 * getPolymerizationList builds four groups with hard-coded names, type codes 1 to 4 and image, id
 * and name detail entries.
 */
package com.ralvadex.interaction.forum.utils;

import com.ralvadex.interaction.forum.model.PolymerizationBean;
import com.ralvadex.interaction.forum.model.PolymerizationDetailBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ForumDataHelper {

    /**
     * Only ParseException is caught, and it yields false; any other exception from parsing
     * propagates to the caller.
     */
    public static boolean isSameDay(String today, String organziedTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // DateFormat.parse(String) stops after the pattern, so text following the date is
            // ignored and both values land on midnight of their day.
            Date today1 = sdf.parse(today);
            Date organiazedDate = sdf.parse(organziedTime);
            return isSameDate(today1, organiazedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only when both getTime values are exactly equal; a difference of a single
     * millisecond in either direction gives false, which is why callers pass dates already
     * truncated to midnight.
     */
    public static boolean isSameDate(Date today1, Date organiazedDate) {
        if (today1.getTime() < organiazedDate.getTime()) {
            return false;
        } else {
            if (today1.getTime() > organiazedDate.getTime()) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * The four groups get 1, 3, 2 and 3 detail items in order, with type codes 1, 2, 3 and 4
     * matching their position plus one.
     */
    public static List<PolymerizationBean> getPolymerizationList() {
        List<PolymerizationBean> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            PolymerizationBean bean = new PolymerizationBean();
            List<PolymerizationDetailBean> lista = new ArrayList<>();
            if (i == 0) {
                bean.typeName = "常用论坛";
                bean.type = 1;
                PolymerizationDetailBean detailBean = new PolymerizationDetailBean();
                detailBean.imageUrl = "https://img3.baa.bitautotech.com/img/V2img3.baa.bitautotech.com/usergroup/2019/12/04/1b8023447d7e490fa0687271bd1901ea_800_0_max_jpg_92.jpg";
                detailBean.id = "12";
                detailBean.name = "北京论坛";
                lista.add(detailBean);

            } else if (i == 1) {
                bean.typeName = "收藏论坛";
                bean.type = 2;
                for (int i1 = 0; i1 < 3; i1++) {
                    PolymerizationDetailBean detailBean = new PolymerizationDetailBean();
                    detailBean.imageUrl = "https://img3.baa.bitautotech.com/img/V2img3.baa.bitautotech.com/usergroup/2019/12/04/1b8023447d7e490fa0687271bd1901ea_800_0_max_jpg_92.jpg";
                    // "1" + i1 is string concatenation, giving ids "10", "11", "12"; the same ids
                    // repeat in the next two groups, and group 0 also uses "12".
                    detailBean.id = "1" + i1;
                    detailBean.name = "奥迪A6" + i1;
                    lista.add(detailBean);
                }

            } else if (i == 2) {
                bean.typeName = "猜你喜欢";
                bean.type = 3;
                for (int i1 = 0; i1 < 2; i1++) {
                    PolymerizationDetailBean detailBean = new PolymerizationDetailBean();
                    detailBean.imageUrl = "https://img3.baa.bitautotech.com/img/V2img3.baa.bitautotech.com/usergroup/2019/12/04/1b8023447d7e490fa0687271bd1901ea_800_0_max_jpg_92.jpg";
                    detailBean.id = "1" + i1;
                    detailBean.name = "宝马论坛" + i1;
                    lista.add(detailBean);
                }
            } else if (i == 3) {
                bean.typeName = "热门论坛";
                bean.type = 4;
                for (int i1 = 0; i1 < 3; i1++) {
                    PolymerizationDetailBean detailBean = new PolymerizationDetailBean();
                    detailBean.imageUrl = "https://img3.baa.bitautotech.com/img/V2img3.baa.bitautotech.com/usergroup/2019/12/04/1b8023447d7e490fa0687271bd1901ea_800_0_max_jpg_92.jpg";
                    detailBean.id = "1" + i1;
                    detailBean.name = "测试论坛" + i1;
                    lista.add(detailBean);
                }
            }
            // A new detail list is created on each pass, so no two groups share a list.
            bean.forums = lista;
            list.add(bean);
        }
        return list;
    }

    public static void compareDate(Date today1, Date organiazedDate) {
    }

}
