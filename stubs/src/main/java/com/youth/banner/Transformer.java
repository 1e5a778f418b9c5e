/* Stand-in for the Banner library's page animations (see com.youth.banner.Banner); the stand-in draws none. */
package com.youth.banner;

public final class Transformer {
    public static final Class<?> ZoomOutSlide = Transformer.class;

    private Transformer() {
    }
}
