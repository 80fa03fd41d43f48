// Stand-in for the vault mod's gear attribute: a name its values are kept under.
package iskallia.vault.gear.attribute;

public record VaultGearAttribute<T>(String name) {
}
