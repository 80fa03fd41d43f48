// Stand-in for Minecraft's literal TextComponent.
package net.minecraft.network.chat;

public class TextComponent extends Component {
    private final String text;

    public TextComponent(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }
}
