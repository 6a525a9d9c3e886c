/*
 * The three catalog tabs; their order sets the order of the creative tabs.
 */
package com.velvino.craft.item.catalog;

public enum VelvinoCatalogTab { BUILDING, DECOR, TOOLS }
