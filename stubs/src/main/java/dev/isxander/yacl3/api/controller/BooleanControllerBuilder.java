// Stand-in for YetAnotherConfigLib's BooleanControllerBuilder: a cycling list of true and false.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.util.List;

import net.minecraft.network.chat.Component;

public class BooleanControllerBuilder {
    public static CyclingListControllerBuilder<Boolean> create(Option<Boolean> option) {
        return CyclingListControllerBuilder.create(option).values(List.of(true, false)).formatValue(value -> Component.literal(value.toString()));
    }
}
