// Stand-in for the vault mod's item registry: its tool.
package iskallia.vault.init;

import iskallia.vault.item.tool.ToolItem;

public final class ModItems {
    public static final ToolItem TOOL = new ToolItem();

    private ModItems() {
    }
}
