/*
 * Callback contract that hands back the search hit the user clicked.
 */
package com.torlevan.madrid.bus.tiemporeal.ui.listener;

import com.torlevan.madrid.bus.tiemporeal.data.rest.model.SearchModel;

public interface SearchListener {
    void onItemClick(SearchModel.Hit item);
}
