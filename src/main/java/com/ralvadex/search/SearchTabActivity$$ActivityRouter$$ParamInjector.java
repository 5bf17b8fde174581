/*
 * Copies the launch Intent's extras into the matching fields of a SearchTabActivity. Each field is
 * read in its own try block, so a failed cast or a null extras bundle only logs a stack trace and
 * leaves that one field as it was, while the others are still read.
 */
package com.ralvadex.search;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class SearchTabActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
  @Override
  public void inject(final Object target) {
    SearchTabActivity activity = (SearchTabActivity) target;
    Bundle bundle = activity.getIntent().getExtras();
    try {
      activity.searchKey =  (String) bundle.get("key");
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      activity.searchWord =  (String) bundle.get("searchWord");
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      activity.forumName =  (String) bundle.get("forumName");
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      activity.forumId =  (String) bundle.get("forumId");
    } catch(Exception e) {
      e.printStackTrace();
    }
    // The used-car flag can arrive as a Boolean or as the text "true"/"false". A missing value
    // unboxes null, throws, and keeps the previous flag.
    try {
      Object obj = bundle.get("usedCarKey");
      if (obj instanceof String) {
        activity.usedCarKey =  Boolean.parseBoolean((String) obj);
      } else {
        activity.usedCarKey =  (Boolean) obj;
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      // The extra key is spelled "carouseWord", the same spelling that launch in SearchTabActivity
      // writes.
      activity.carouselWord =  (String) bundle.get("carouseWord");
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
}
