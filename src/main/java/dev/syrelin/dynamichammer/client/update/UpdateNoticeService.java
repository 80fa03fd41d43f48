package dev.syrelin.dynamichammer.client.update;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.TextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModList;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

/**
 * Checks the update manifest once, off the client thread, and shows a newer version once in chat.
 * The manifest is a JSON object such as {"version": "1.1.0", "critical": true}. Anything that
 * cannot be fetched or read keeps no notice: checks fail closed.
 */
public final class UpdateNoticeService {
    private static final Duration TIMEOUT = Duration.ofSeconds(5);

    private static String modId;
    private static String displayName;
    private static String manifestUrl;
    private static String pageUrl;
    private static volatile boolean enabled;
    private static volatile UpdateNoticeFilter filter = UpdateNoticeFilter.CRITICAL;
    private static boolean listening;
    // Null until a check starts, so enabling later starts the first one. Tests wait on it.
    static CompletableFuture<Void> check;
    // Written by the check's thread, shown and cleared on the client thread.
    private static volatile Notice notice;

    private record Notice(String version, boolean critical) {
    }

    private UpdateNoticeService() {
    }

    public static void initialize(String modId, String displayName, String manifestUrl, String pageUrl,
            boolean enabled, UpdateNoticeFilter filter) {
        UpdateNoticeService.modId = modId;
        UpdateNoticeService.displayName = displayName;
        UpdateNoticeService.manifestUrl = manifestUrl;
        UpdateNoticeService.pageUrl = pageUrl;
        UpdateNoticeService.filter = filter;
        notice = null;
        check = null;
        if (!listening) {
            MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ClientTickEvent.class,
                    event -> showNotice());
            listening = true;
        }
        setEnabled(enabled);
    }

    /**
     * Enabling starts the first check if none has run; disabling only stops notices from showing.
     */
    public static void setEnabled(boolean enabled) {
        UpdateNoticeService.enabled = enabled;
        if (enabled && check == null) {
            // The URL is read now, so a check that starts late still asks the manifest it was started for.
            String url = manifestUrl;
            check = CompletableFuture.runAsync(() -> fetch(url));
        }
    }

    public static void setFilter(UpdateNoticeFilter filter) {
        UpdateNoticeService.filter = filter;
    }

    private static void fetch(String url) {
        try {
            HttpResponse<String> response = HttpClient.newBuilder().connectTimeout(TIMEOUT).build().send(
                    HttpRequest.newBuilder(URI.create(url)).timeout(TIMEOUT).build(),
                    HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() != 200) {
                return;
            }
            JsonObject manifest = JsonParser.parseString(response.body()).getAsJsonObject();
            ArtifactVersion latest = new DefaultArtifactVersion(manifest.get("version").getAsString());
            ArtifactVersion installed = ModList.get().getModContainerById(modId).orElseThrow().getModInfo().getVersion();
            if (latest.compareTo(installed) > 0) {
                notice = new Notice(latest.toString(), manifest.get("critical").getAsBoolean());
            }
        } catch (Exception exception) {
            // Fail closed: no answer, or a manifest that cannot be read, keeps no notice.
        }
    }

    /**
     * Runs every client tick. A notice the filter holds back stays kept, so a later ALL shows it.
     */
    private static void showNotice() {
        Notice pending = notice;
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (!enabled || pending == null || player == null
                || !(pending.critical() || filter == UpdateNoticeFilter.ALL)) {
            return;
        }
        notice = null;
        player.m_5661_(new TextComponent("[" + displayName + "] Update " + pending.version() + " is available: "
                + pageUrl).m_130940_(pending.critical() ? ChatFormatting.RED : ChatFormatting.AQUA), false);
    }
}
