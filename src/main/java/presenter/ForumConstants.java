/*
 * Integer codes grouped into nested interfaces plus one top-level REQUEST_CODE_BASE. In every
 * group, each VALUE_n name equals n (VALUE_NEGATIVE_1 is -1), though declaration order differs
 * from numeric order.
 */
package presenter;

public interface ForumConstants {

    int REQUEST_CODE_BASE = 17072;

    interface StatusCode {
        int VALUE_0 = 0;
        int VALUE_NEGATIVE_1 = -1;
        int VALUE_1 = 1;
    }

    interface ReplyTypeCode {
        int VALUE_1 = 1;
        int VALUE_3 = 3;
        int VALUE_2 = 2;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
    }

    interface FilterTypeCode {
        int VALUE_4 = 4;
        int VALUE_0 = 0;
    }

    interface SortTypeCode {
        int VALUE_3 = 3;
        int VALUE_2 = 2;
        int VALUE_1 = 1;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
    }

    interface PostTypeCode {
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_1 = 1;
        int VALUE_5 = 5;
    }

}
