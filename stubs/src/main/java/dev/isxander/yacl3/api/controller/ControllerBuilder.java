// Stand-in for YetAnotherConfigLib's ControllerBuilder, which here is the controller: it shows a value and reads one.
package dev.isxander.yacl3.api.controller;

import net.minecraft.network.chat.Component;

public interface ControllerBuilder<T> {
    Component format(T value);

    T parse(String text);
}
