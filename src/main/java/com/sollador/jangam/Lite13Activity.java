/*
 * Adds nothing to LiteActivity; it shows its own manifest label through TitleActivity.
 */
package com.sollador.jangam;

public class Lite13Activity extends LiteActivity {
}
