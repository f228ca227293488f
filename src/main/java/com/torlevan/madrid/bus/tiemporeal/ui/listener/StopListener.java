/*
 * Callback contract that hands back the stop the user clicked.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.listener;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopInterface;

public interface StopListener {
    void onItemClick(StopInterface stop);
}
