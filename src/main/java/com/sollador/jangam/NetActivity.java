/*
 * Shows its manifest label through TitleActivity; the home opens it when offline.
 */
package com.sollador.jangam;

public class NetActivity extends TitleActivity {
}
