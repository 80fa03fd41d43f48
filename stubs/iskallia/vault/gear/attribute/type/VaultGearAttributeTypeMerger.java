// Stand-in for the vault mod's attribute merger: folds every value the gear holds into one.
package iskallia.vault.gear.attribute.type;

import java.util.function.BiFunction;

public record VaultGearAttributeTypeMerger<T>(T identity, BiFunction<T, Integer, T> merge) {
    public static VaultGearAttributeTypeMerger<Boolean> anyTrue() {
        return new VaultGearAttributeTypeMerger<>(false, (merged, value) -> merged || value != 0);
    }

    public static VaultGearAttributeTypeMerger<Integer> intSum() {
        return new VaultGearAttributeTypeMerger<>(0, Integer::sum);
    }
}
