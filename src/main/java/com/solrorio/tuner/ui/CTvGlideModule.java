package com.solrorio.tuner.ui;

import d.c.a.p.a;

/**
 * Glide module of the application.
 */
public final class CTvGlideModule extends a {
}
