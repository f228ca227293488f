/*
 * Callback contract that hands back the stop information entry the user clicked.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.listener;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopInformationInterface;

public interface StopInformationListener {
    void onItemClick(StopInformationInterface stopInformation);
}
