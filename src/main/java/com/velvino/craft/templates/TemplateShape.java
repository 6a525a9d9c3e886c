/*
 * The template shapes; WALL_BEAM is the only one.
 */
package com.velvino.craft.templates;

public enum TemplateShape { WALL_BEAM }
