/* Stand-in for an outside SDK that the code names only by its shrunk name (com.b.a.a.a_2): AutoEasyApplication starts it in the main process with a ServiceConfiguration. Not identifiable, so not served: lets the call run and starts nothing. */
package com.b.a.a;

import android.content.Context;

public class a_2 {

    private a_2() {
    }

    public static a_2 a(Context context, Object configuration) {
        return new a_2();
    }

    public void b() {
    }
}
