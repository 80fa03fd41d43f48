/*
 * Runs UpdateNoticeService against a local HTTP server whose status and body each test sets. The
 * check helper sets the answer, initializes the service again and waits on its check future, so
 * the next client tick sees whatever notice the fetch left. Tests then read the host player's chat
 * and the saved client config.
 */
package dev.syrelin.dynamichammer.client.update;

import static dev.syrelin.dynamichammer.TestHost.HOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import dev.syrelin.dynamichammer.TestHost;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.ChatFormatting;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UpdateNoticeServiceTest {
    private static final String PAGE = "https://mods.example/dynamic-hammer";
    private static HttpServer server;
    /**
     * Volatile because the server's handler thread reads them while the test thread sets them.
     */
    private static volatile int status;
    private static volatile String manifest;

    // A local manifest server stands for the update site.
    @BeforeAll
    static void startManifestServer() throws Exception {
        // Port 0 takes a free port, which check reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/update.json", exchange -> {
            byte[] body = manifest.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @AfterAll
    static void stopManifestServer() {
        server.stop(0);
    }

    @Test
    void aCriticalNewerVersionIsShownOnceAfterATick() {
        HOST.join();
        check(200, "{\"version\": \"1.1.0\", \"critical\": true}", true);
        HOST.tick();
        HOST.tick();
        // The second tick adds nothing, since a shown notice is cleared.
        assertEquals(1, HOST.player.chat.size());
        assertEquals("[Dynamic Hammer] Update 1.1.0 is available: " + PAGE, HOST.player.chat.get(0).getString());
        assertEquals(ChatFormatting.RED, HOST.player.chat.get(0).style);
    }

    @Test
    void commandsSaveTheConfigAndChangeTheRunningService() throws Exception {
        HOST.join();
        check(200, "{\"version\": \"2.0.0\", \"critical\": false}", true);
        HOST.type("dynamichammer updates");
        // The bare updates command reports the current state.
        assertEquals("[Dynamic Hammer] Update checks enabled; filter=CRITICAL", chat(0));
        try {
            HOST.type("dynamichammer updates off");
            HOST.type("dynamichammer updates all");
            assertTrue(config().contains("checkForUpdates = false") && config().contains("updateTypes = \"ALL\""));
            // With checks off, the non-critical 2.0.0 notice found earlier shows nothing on this
            // tick.
            HOST.tick();
            HOST.type("dynamichammer updates status");
            assertEquals(List.of("[Dynamic Hammer] Update checks disabled immediately.",
                    "[Dynamic Hammer] Update notice filter set to ALL immediately.",
                    "[Dynamic Hammer] Update checks disabled; filter=ALL"), List.of(chat(1), chat(2), chat(3)));
            assertThrows(IllegalArgumentException.class, () -> HOST.type("dynamichammer updates sometimes"));
            // The unknown word throws before any chat line, leaving the four.
            assertEquals(4, HOST.player.chat.size());

            // A normal notice waits for ALL and for the checks to be on.
            HOST.type("dynamichammer updates critical");
            HOST.type("dynamichammer updates on");
            HOST.tick();
            HOST.type("dynamichammer updates all");
            HOST.tick();
            assertEquals("[Dynamic Hammer] Update 2.0.0 is available: " + PAGE, chat(7));
        } finally {
            // Every test shares the host and its config file, so the defaults go back even on
            // failure; the loading test expects them in the file.
            HOST.type("dynamichammer updates on");
            HOST.type("dynamichammer updates critical");
        }
    }

    @Test
    void checksThatFailOrFindNothingNewerShowNothing() {
        HOST.join();
        for (String[] answer : new String[][] {{"404", "{\"version\": \"9.0.0\", \"critical\": true}"},
                {"200", "{\"version\": \"1.0.0\", \"critical\": true}"}, {"200", "[\"9.0.0\"]"}}) {
            // Each answer must leave no notice: a 404 status, a version not newer than the
            // installed one, and a JSON array, which is no object.
            check(Integer.parseInt(answer[0]), answer[1], true);
            HOST.tick();
        }
        // The check against port 1 must end without an answer; filter ALL rules out the filter as
        // the reason nothing shows.
        UpdateNoticeService.initialize("dynamichammer", "Dynamic Hammer", "http://127.0.0.1:1/update.json", PAGE,
                true, UpdateNoticeFilter.ALL);
        // fetch catches every exception, so this join returns normally even when the request
        // fails.
        UpdateNoticeService.check.join();
        HOST.tick();
        assertEquals(List.of(), HOST.player.chat);
    }

    @Test
    void aDisabledServiceChecksNothingUntilEnabled() {
        HOST.join();
        check(200, "{\"version\": \"1.1.0\", \"critical\": true}", false);
        // Initializing disabled starts no check, so check stays null.
        assertNull(UpdateNoticeService.check);
        HOST.tick();
        assertEquals(List.of(), HOST.player.chat);
        // Enabling later starts the first check, for the URL set at initialize.
        UpdateNoticeService.setEnabled(true);
        UpdateNoticeService.check.join();
        HOST.tick();
        assertEquals(1, HOST.player.chat.size());
    }

    private static void check(int answerStatus, String answer, boolean enabled) {
        status = answerStatus;
        manifest = answer;
        UpdateNoticeService.initialize("dynamichammer", "Dynamic Hammer",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/update.json", PAGE, enabled,
                UpdateNoticeFilter.CRITICAL);
        if (enabled) {
            // Waiting here makes the fetch finish before the caller's next tick; a disabled
            // service has no check to wait on.
            UpdateNoticeService.check.join();
        }
    }

    private static String chat(int line) {
        return HOST.player.chat.get(line).getString();
    }

    private static String config() throws Exception {
        return Files.readString(TestHost.GAME_DIR.resolve("config/dynamichammer-client.toml"));
    }
}
