/*
 * Orders UserMsg items by a sort type fixed in the constructor. The types sort by group name, by
 * fans count descending, or by group name then fans count. Any other type sorts by the self-media
 * name under the Chinese collator.
 */
package com.drarono.autoeasy.tool;

import com.drarono.ycbaselib.model.user.UserMsg;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class UserMsgComparator implements Serializable, Comparator<UserMsg> {
    public static final int TYPE_SPELL = 0;//按拼音
    public static final int TYPE_FOLLOW_COUNT = 1;//按关注数
    public static final int TYPE_SPELL_OR_FOLLOW_COUNT = 3;//按拼音，相同拼音再按关注数

    private int sortType;

    public UserMsgComparator(int sortType) {
        this.sortType = sortType;
    }

    @Override
    public int compare(UserMsg data1, UserMsg data2) {
        if (sortType == TYPE_SPELL) {
            return data1.getGroupName().compareTo(data2.getGroupName());
        } else if (sortType == TYPE_FOLLOW_COUNT) {
            // Subtraction puts the larger fansCount first; e.g. 10 against 30 gives 20, so data2
            // sorts ahead.
            return data2.fansCount - data1.fansCount;
        } else if (sortType == TYPE_SPELL_OR_FOLLOW_COUNT) {
            int result = data1.getGroupName().compareTo(data2.getGroupName());
            if (result == 0) {
                return data2.fansCount - data1.fansCount;
            }
            return result;
        } else {
            // A collator for Locale.CHINA is fetched on every comparison.
            Comparator<Object> cmp = Collator.getInstance(Locale.CHINA);
            return cmp.compare(data1.selfMedia.name, data2.selfMedia.name);
        }
    }
}
