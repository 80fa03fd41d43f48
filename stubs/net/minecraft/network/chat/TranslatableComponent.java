// Stand-in for Minecraft's TranslatableComponent: the loaded language's text with its %s arguments.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public class TranslatableComponent extends Component {
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String key;
    private final Object[] args;

    public TranslatableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    // A missing key shows the key itself, as the game does.
    @Override
    public String getString() {
        return LANGUAGE.containsKey(key) ? String.format(LANGUAGE.get(key), args) : key;
    }
}
