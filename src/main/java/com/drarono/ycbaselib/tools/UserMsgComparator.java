/*
 * Orders UserMsg values by the sort mode given at construction. The modes are group name, fans
 * count from largest to smallest, or group name with fans count as tie-breaker. Any other mode
 * value compares the self-media name with a Chinese-locale Collator.
 */
package com.drarono.ycbaselib.tools;

import com.drarono.ycbaselib.model.user.UserMsg;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class UserMsgComparator implements Serializable, Comparator<UserMsg>
{

    /**
     * 按首字母排序
     */
    public final static int TYPE_SPELL = 0;
    /**
     * 按粉丝数排序
     */
    public final static int TYPE_FOLLOW_COUNT = 1;
    /**
     * 按首字母排序，相同时按粉丝数排序
     */
    public final static int TYPE_SPELL_OR_FOLLOW_COUNT = 3;
    /**
     * 当前排序类型
     */
    private int sortType;

    public UserMsgComparator(int sortType)
    {
        this.sortType = sortType;
    }

    @Override
    public int compare(UserMsg another1, UserMsg another2)
    {
        int com = 0;
        if (this.sortType == TYPE_SPELL)
        {
            com = another1.getGroupName().compareTo(another2.getGroupName());
        } else if (this.sortType == TYPE_FOLLOW_COUNT)
        {
            // The reversed subtraction sorts by descending fans count. With 50 fans for the first
            // and 10 for the second, 10 - 50 = -40, so the first is placed ahead.
            com = another2.fansCount - another1.fansCount;
        } else if (this.sortType == TYPE_SPELL_OR_FOLLOW_COUNT)
        {
            com = another1.getGroupName().compareTo(another2.getGroupName());
            if (com == 0)
                com = another2.fansCount - another1.fansCount;
        } else
        {
            // Reached for any sortType other than 0, 1 or 3, for example 2. A Collator is fetched
            // on every comparison.
            Collator collator = Collator.getInstance(Locale.CHINA);
            com = collator.compare(another1.selfMedia.name, another2.selfMedia.name);
        }
        return com;
    }

}
