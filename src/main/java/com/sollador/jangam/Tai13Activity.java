/*
 * Adds nothing to TaiwActivity; it shows its own manifest label through TitleActivity.
 */
package com.sollador.jangam;

public class Tai13Activity extends TaiwActivity {
}
