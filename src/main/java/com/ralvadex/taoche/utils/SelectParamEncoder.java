/*
 * Turns a list of filter selections into seven JSON strings, one slot per supported type, in a
 * fixed order: user identity (type 4), then types 5, 6, 9, 10, 11 and 12. Slots for absent types
 * stay "", and a null or empty list yields seven empty strings. Type 4 entries are merged into one
 * TaoCheCarParamBean. Each other listed type is serialized whole, and when a type repeats, its
 * last occurrence wins.
 */
package com.ralvadex.taoche.utils;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.taoche.bean.TaoCheCarParamBean;
import com.ralvadex.taoche.bean.TaoCheSelectBean;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SelectParamEncoder {

    public static String[] toParamJsonArray(List<TaoCheSelectBean> selectBeanList) {
        String userIdentityJson = "",
                sellerFilterJson = "",
                techFilterJson = "",
                modelFilterJson = "",
                manufactureYearJson = "",
                yearPatsJson = "",
                levelJson = "";

        List<TaoCheSelectBean> userIdentityList = new ArrayList<>();

        if (!CollectionUtils.isEmpty(selectBeanList)) {
            for (int i = 0; i < selectBeanList.size(); i++) {
                // Types other than 4, 5, 6, 9, 10, 11 and 12 fall through every branch and are
                // dropped.
                if (selectBeanList.get(i).getType() == 4) {
                    userIdentityList.add(selectBeanList.get(i));
                } else if (selectBeanList.get(i).getType() == 5) {
                    // A fresh Gson from GsonProvider is built for each match, and the selection
                    // bean itself is serialized rather than a param bean.
                    sellerFilterJson = NBSGsonInstrumentation.toJson(GsonProvider.newGson(), selectBeanList.get(i));
                } else if (selectBeanList.get(i).getType() == 6) {
                    techFilterJson = NBSGsonInstrumentation.toJson(GsonProvider.newGson(), selectBeanList.get(i));
                } else if (selectBeanList.get(i).getType() == 9) {
                    modelFilterJson = NBSGsonInstrumentation.toJson(GsonProvider.newGson(), selectBeanList.get(i));
                } else if (selectBeanList.get(i).getType() == 10) {
                    manufactureYearJson = NBSGsonInstrumentation.toJson(GsonProvider.newGson(), selectBeanList.get(i));
                } else if (selectBeanList.get(i).getType() == 11) {
                    yearPatsJson = NBSGsonInstrumentation.toJson(GsonProvider.newGson(), selectBeanList.get(i));
                } else if (selectBeanList.get(i).getType() == 12) {
                    levelJson = NBSGsonInstrumentation.toJson(GsonProvider.newGson(), selectBeanList.get(i));
                }
            }

            //把用户角色转为json
            if (!CollectionUtils.isEmpty(userIdentityList)) {
                TaoCheCarParamBean paramBean = new TaoCheCarParamBean();
                paramBean.paramKey = "usertype";
                // Names and values are joined with commas in list order. For example, two entries
                // named A and B with values 1 and 2 give name "A,B" and paramValue "1,2" under
                // paramKey "usertype".
                for (int j = 0; j < userIdentityList.size(); j++) {
                    if (j == 0) {
                        paramBean.name = userIdentityList.get(j).getName();
                        paramBean.paramValue = userIdentityList.get(j).getValue();
                    } else {
                        paramBean.name = paramBean.name + "," + userIdentityList.get(j).getName();
                        paramBean.paramValue = paramBean.paramValue + "," + userIdentityList.get(j).getValue();
                    }
                }
                userIdentityJson = NBSGsonInstrumentation.toJson(GsonProvider.newGson(), paramBean);
            }
        }
        // Reordering these slots changes what each index returns to every caller.
        return new String[]{userIdentityJson, sellerFilterJson, techFilterJson, modelFilterJson
                , manufactureYearJson, yearPatsJson, levelJson};
    }

}
