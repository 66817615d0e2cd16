/*
 * Pairs a fixed tile reference with a mutable load state that callers read and update.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import br.com.normerio.revquatrorodasnoandroid3.model.Tile;

/**
 * Guarda o estado de carga de um tile
 */
public class FixedLayoutTileHelper {
    public final Tile tile;
    private TileLoadState _loadState = TileLoadState.NONE;
    
    public FixedLayoutTileHelper(final Tile tile) {
        this.tile = tile;
    }

    public TileLoadState getLoadState() {
        return _loadState;
    }
    
    public void setLoadState(final TileLoadState loadState){
        this._loadState = loadState;
    }
    
    /**
     * getLoadState returns NONE until setLoadState is first called; TILE_ASSETS_AND_OVERLAYS is
     * the only other value.
     */
    public static enum TileLoadState {
        NONE,
        TILE_ASSETS_AND_OVERLAYS,
    }
}
