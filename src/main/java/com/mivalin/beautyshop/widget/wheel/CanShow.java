/*
 * Contract for a widget that can be shown, hidden, given a type and queried for visibility.
 */
package com.mivalin.beautyshop.widget.wheel;

public interface CanShow {
    boolean isShow();
    void setType(int type);
    void show();
    void hide();
}
