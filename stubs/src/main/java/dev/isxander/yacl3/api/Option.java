// Stand-in for YetAnotherConfigLib's Option: a button, or a value bound to a getter and a setter, given on save.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class Option<T> {
    public Component name;
    public OptionDescription description;
    private Supplier<T> getter;
    private Consumer<T> setter;
    private ControllerBuilder<T> controller;
    private T pending;
    private BiConsumer<YetAnotherConfigLib, ButtonOption> action;

    public static Option<Object> createBuilder() {
        return new Option<>();
    }

    public Option<T> name(Component name) {
        this.name = name;
        return this;
    }

    public Option<T> description(OptionDescription description) {
        this.description = description;
        return this;
    }

    // The binding fixes the option's type.
    @SuppressWarnings("unchecked")
    public <U> Option<U> binding(U defaultValue, Supplier<U> getter, Consumer<U> setter) {
        // The defaultValue is ignored here; YetAnotherConfigLib keeps it for resetting.
        Option<U> option = (Option<U>) this;
        option.getter = getter;
        option.setter = setter;
        option.pending = getter.get();
        return option;
    }

    public Option<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
        // The ControllerBuilder is kept as the controller itself; YetAnotherConfigLib builds a
        // Controller from it.
        this.controller = controller.apply(this);
        return this;
    }

    public Option<T> action(BiConsumer<YetAnotherConfigLib, ButtonOption> action) {
        this.action = action;
        return this;
    }

    public Option<T> build() {
        return this;
    }

    public Component value() {
        return action != null ? Component.literal("button") : controller.format(pending);
    }

    /**
     * Stands for editing the control: only the pending value changes.
     */
    public void set(String text) {
        if (action != null) {
            throw new IllegalArgumentException("a button takes no value");
        }
        pending = controller.parse(text);
    }

    public void click(YetAnotherConfigLib screen) {
        if (action == null) {
            throw new IllegalArgumentException("not a button");
        }
        action.accept(screen, (ButtonOption) this);
    }

    void apply() {
        if (action == null && !pending.equals(getter.get())) {
            setter.accept(pending);
        }
    }
}
