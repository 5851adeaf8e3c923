/*
 * Adds nothing to VngActivity; it shows its own manifest label through TitleActivity.
 */
package com.sollador.jangam;

public class Vn13Activity extends VngActivity {
}
