/*
 * Adds nothing to KrvActivity; it shows its own manifest label through TitleActivity.
 */
package com.sollador.jangam;

public class Kr13Activity extends KrvActivity {
}
