/*
 * MainAdapter calls this from each row's click handler.
 */
package com.dorraria.gtgtool.View.Mainadapter;

import android.view.View;

/**
 * Told of a tap on the home grid's item at position p.
 */
public interface OnClick {
    void OnClicks(View v, int p);
}
