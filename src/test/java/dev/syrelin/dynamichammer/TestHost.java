package dev.syrelin.dynamichammer;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.StandInHost;

/**
 * The mod loads once a JVM, as in the game, so every test shares one host in a fresh game folder.
 */
public final class TestHost {
    public static final Path GAME_DIR;
    public static final StandInHost HOST;

    static {
        try {
            GAME_DIR = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "test-game");
            HOST = StandInHost.load(GAME_DIR);
        } catch (Exception exception) {
            throw new ExceptionInInitializerError(exception);
        }
    }

    private TestHost() {
    }
}
