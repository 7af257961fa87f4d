/*
 * Callback for list item taps, giving the adapter position and an action code.
 */
package com.norveria.hornandsirensounds.Interface;

public interface ItemClickListener {
    public void onClick(int position, int action);
}
