/*
 * Callback contract that hands back the MapModel item the user clicked.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.listener;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.MapModel;

public interface MapListener {
    void onItemClick(MapModel item);
}
