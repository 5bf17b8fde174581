/*
 * Marks seven personal-centre activities as needing the interceptor named uri_login_interceptor,
 * keyed by Class object rather than by the string keys of the route table. That name must equal
 * the key LoginInterceptorTable registers.
 */
package com.drarono.router;

import com.ralvadex.personalcenter.activity.CarCoinActivity;
import com.ralvadex.personalcenter.activity.CollectionActivity;
import com.ralvadex.personalcenter.activity.DraftboxActivity;
import com.ralvadex.personalcenter.activity.FeedbackSubmitActivity;
import com.ralvadex.personalcenter.activity.FootprintsActivity;
import com.ralvadex.personalcenter.activity.PersonalMyOrderActivity;
import com.ralvadex.personalcenter.activity.TakePrizeActivity;

import java.util.Map;

public class PersoncenterTargetInterceptors implements TargetInterceptors {

    @Override
    public void handle(Map<Class<?>, String[]> interceptorsMap) {
        // Each put builds a fresh one-element array, so no two entries share an array. A second
        // put for the same class would replace its names, not merge them.
        interceptorsMap.put(PersonalMyOrderActivity.class, new String[]{"uri_login_interceptor"});
        interceptorsMap.put(FootprintsActivity.class, new String[]{"uri_login_interceptor"});
        interceptorsMap.put(FeedbackSubmitActivity.class, new String[]{"uri_login_interceptor"});
        interceptorsMap.put(DraftboxActivity.class, new String[]{"uri_login_interceptor"});
        interceptorsMap.put(CollectionActivity.class, new String[]{"uri_login_interceptor"});
        interceptorsMap.put(TakePrizeActivity.class, new String[]{"uri_login_interceptor"});
        interceptorsMap.put(CarCoinActivity.class, new String[]{"uri_login_interceptor"});
    }

}
