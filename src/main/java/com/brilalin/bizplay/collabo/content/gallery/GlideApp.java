/*
 * Non-instantiable final class; the private constructor blocks creating any instance.
 */
package com.brilalin.bizplay.collabo.content.gallery;

public final class GlideApp {
    private GlideApp() { }
}
