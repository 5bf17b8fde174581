/*
 * Defines the contract for a floating window. Subclasses must implement sizing, content,
 * placement, show and dismiss. The position setters do nothing and the getters return 0 unless a
 * subclass overrides them.
 */
package com.drarono.android.ychp.floatwindow;

import android.view.View;

abstract class FloatView {
    abstract void setSize(int width, int height);

    abstract void setView(View view);

    abstract void setGravityAndPosition(int gravity, int x, int y);

    abstract void show();

    abstract void dismiss();

    void setPosition(int x, int y) {
    }

    void setX(int x) {
    }

    void setY(int y) {
    }

    int getX() {
        return 0;
    }

    int getY() {
        return 0;
    }
}
