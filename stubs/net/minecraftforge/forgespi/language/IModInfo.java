// Stand-in for Forge's IModInfo: the mod's version as its mods.toml gives it.
package net.minecraftforge.forgespi.language;

import org.apache.maven.artifact.versioning.ArtifactVersion;

public interface IModInfo {
    ArtifactVersion getVersion();
}
