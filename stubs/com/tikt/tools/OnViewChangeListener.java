/*
 * Stand-in for the helper library's OnViewChangeListener: told the page a paged layout moved to.
 */
package com.tikt.tools;

public interface OnViewChangeListener {
    void OnViewChange(int view);
}
