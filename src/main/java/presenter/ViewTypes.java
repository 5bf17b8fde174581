/*
 * Declares integer view-type codes 0 to 24 and 101, together with the two calls an implementing
 * object must answer: getViewType() returns its code, and createView() returns the view for a
 * position, given a convertView, a LayoutInflater and an extra object.
 */
package presenter;

import android.view.LayoutInflater;
import android.view.View;

public interface ViewTypes {

    int TYPE_0 = 0;
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
    int TYPE_4 = 4;
    int TYPE_5 = 5;
    int TYPE_6 = 6;
    int TYPE_7 = 7;
    int TYPE_8 = 8;
    int TYPE_9 = 9;
    int TYPE_10 = 10;
    int TYPE_11 = 11;
    int TYPE_12 = 12;
    int TYPE_13 = 13;
    int TYPE_14 = 14;
    int TYPE_15 = 15;
    int TYPE_16 = 16;
    int TYPE_17 = 17;
    int TYPE_18 = 18;
    int TYPE_19 = 19;
    int TYPE_20 = 20;
    int TYPE_21 = 21;
    int TYPE_22 = 22;
    int TYPE_23 = 23;
    int TYPE_24 = 24;

    int TYPE_101 = 101;

    int getViewType();

    View createView(View convertView, LayoutInflater inflater, int position, Object extra);

}
