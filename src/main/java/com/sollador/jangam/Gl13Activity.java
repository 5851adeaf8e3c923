/*
 * Adds nothing to GloActivity; it shows its own manifest label through TitleActivity.
 */
package com.sollador.jangam;

public class Gl13Activity extends GloActivity {
}
