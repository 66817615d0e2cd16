package br.com.normerio.revquatrorodasnoandroid3.model;

/**
 * One tile of a fixed-layout page, whose load state FixedLayoutTileHelper keeps.
 */
public class Tile {
}
