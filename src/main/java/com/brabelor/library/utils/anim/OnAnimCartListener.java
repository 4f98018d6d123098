/*
 * Callback CartAnimUtils invokes when a flying-image animation reaches its end.
 */
package com.brabelor.library.utils.anim;

public interface OnAnimCartListener {
    void addSuccess();
}
