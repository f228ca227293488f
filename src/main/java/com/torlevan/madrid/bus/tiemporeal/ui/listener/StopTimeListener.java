/*
 * Callback that StopTimeAdapter calls with the arrival row whose item view was clicked.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.listener;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.interfaces.StopTimeInterface;

public interface StopTimeListener {
    void OnItemClick(StopTimeInterface stopTimeItem);


}
