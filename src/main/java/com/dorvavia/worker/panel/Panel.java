/*
 * Lets a screen report its panel ID and its hosting Activity.
 */
package com.dorvavia.worker.panel;

import android.app.Activity;

public abstract interface Panel
{
    public abstract int getPanelID();

    public abstract Activity getActivity();
}
