// Stand-in for YetAnotherConfigLib's CyclingListControllerBuilder: one of its values, typed as the screen shows it.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CyclingListControllerBuilder<T> implements ControllerBuilder<T> {
    private List<? extends T> values;
    private Function<T, Component> formatter;

    public static <T> CyclingListControllerBuilder<T> create(Option<T> option) {
        return new CyclingListControllerBuilder<>();
    }

    public CyclingListControllerBuilder<T> values(List<? extends T> values) {
        this.values = values;
        return this;
    }

    public CyclingListControllerBuilder<T> formatValue(Function<T, Component> formatter) {
        this.formatter = formatter;
        return this;
    }

    public Component format(T value) {
        return formatter.apply(value);
    }

    /**
     * Matches typed text against each value's formatted text, such as "true"; unknown text throws.
     */
    public T parse(String text) {
        return values.stream().filter(value -> format(value).getString().equals(text)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("not one of the values"));
    }
}
