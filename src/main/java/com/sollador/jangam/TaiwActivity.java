/*
 * A TitleActivity with nothing added, so it only shows its manifest label.
 */
package com.sollador.jangam;

public class TaiwActivity extends TitleActivity {
}
