// Stand-in for YetAnotherConfigLib's FloatSliderControllerBuilder: a number in its range, on its step.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class FloatSliderControllerBuilder implements ControllerBuilder<Float> {
    private float min;
    private float max;
    private float step;
    private Function<Float, Component> formatter;

    public static FloatSliderControllerBuilder create(Option<Float> option) {
        return new FloatSliderControllerBuilder();
    }

    public FloatSliderControllerBuilder range(float min, float max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public FloatSliderControllerBuilder step(float step) {
        this.step = step;
        return this;
    }

    public FloatSliderControllerBuilder formatValue(Function<Float, Component> formatter) {
        this.formatter = formatter;
        return this;
    }

    public Component format(Float value) {
        return formatter.apply(value);
    }

    public Float parse(String text) {
        float value = Float.parseFloat(text);
        if (value < min || value > max) {
            throw new IllegalArgumentException("out of range");
        }
        // Typed values outside the range throw; others snap to the step: with min 0 and step 0.1,
        // "0.47" gives 0.5.
        return min + Math.round((value - min) / step) * step;
    }
}
