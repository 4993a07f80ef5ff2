// Stand-in for YetAnotherConfigLib's ButtonOption.
package dev.isxander.yacl3.api;

public class ButtonOption extends Option<Object> {
    /**
     * Returns the option itself, where YetAnotherConfigLib returns a separate Builder.
     */
    public static ButtonOption createBuilder() {
        return new ButtonOption();
    }
}
