// Stand-in for Forge's ModContainer: a loaded mod's info.
package net.minecraftforge.fml;

import net.minecraftforge.forgespi.language.IModInfo;

import org.apache.maven.artifact.versioning.ArtifactVersion;

public class ModContainer {
    private final ArtifactVersion version;

    ModContainer(ArtifactVersion version) {
        this.version = version;
    }

    public IModInfo getModInfo() {
        return () -> version;
    }
}
