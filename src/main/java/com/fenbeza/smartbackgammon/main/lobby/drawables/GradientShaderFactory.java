/*
 * Gives a ShapeDrawable a vertical linear gradient, first color of the pair at the top and second
 * at the bottom, rebuilt for each new height; both pair values must be Numbers.
 */
package com.fenbeza.smartbackgammon.main.lobby.drawables;

import kotlin.Pair;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {

    private final Pair colors;

    public GradientShaderFactory(Pair colors) {

        super();
        this.colors = colors;
    }

    @Override
    public Shader resize(int width, int height) {

        return new LinearGradient(0.0F, 0.0F, 0.0F, height, ((Number) colors.getFirst()).intValue(), ((Number) colors.getSecond()).intValue(), Shader.TileMode.MIRROR);
    }
}
