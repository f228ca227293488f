/*
 * Callback contract that reports a clicked list row by its position.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.listener;

public interface MainListener {
    void onItemClick(int position);
}
