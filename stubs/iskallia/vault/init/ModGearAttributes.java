// Stand-in for the vault mod's gear attributes: the two hammer ones.
package iskallia.vault.init;

import iskallia.vault.gear.attribute.VaultGearAttribute;

public final class ModGearAttributes {
    public static final VaultGearAttribute<Boolean> HAMMERING = new VaultGearAttribute<>("hammering");
    public static final VaultGearAttribute<Integer> HAMMER_SIZE = new VaultGearAttribute<>("hammer_size");

    private ModGearAttributes() {
    }
}
