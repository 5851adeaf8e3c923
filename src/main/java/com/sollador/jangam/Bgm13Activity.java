/*
 * Adds nothing to BgmiActivity; it shows its own manifest label through TitleActivity.
 */
package com.sollador.jangam;

public class Bgm13Activity extends BgmiActivity {
}
