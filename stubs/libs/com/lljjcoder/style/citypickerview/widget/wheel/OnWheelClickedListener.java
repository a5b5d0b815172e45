// Stand-in for citypicker's OnWheelClickedListener: told when a row of a WheelView is tapped.
package com.lljjcoder.style.citypickerview.widget.wheel;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}
